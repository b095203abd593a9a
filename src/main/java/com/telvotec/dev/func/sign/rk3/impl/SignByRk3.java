/*
 * Signs data with a device key chosen from the RK3 index, or the test index when the test switch
 * is on, dispersed by an application key factor and a sign factor. The single method validates
 * input, then selects and checks the key index. It joins the two decoded factors and delegates to
 * SignFunc, copying back the result code, and the signature only on success.
 */
package com.telvotec.dev.func.sign.rk3.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.sign.pojo.SignResult;
import com.telvotec.dev.func.sign.rk3.ISignByRk3;
import com.telvotec.dev.func.sign.util.ISignFunc;
import com.telvotec.dev.func.sign.util.impl.SignFunc;
import com.telvotec.dev.pojo.sign.rk3.AppkeySignParameters;
import com.telvotec.dev.pojo.sign.rk3.AppkeySignResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

public class SignByRk3 implements ISignByRk3 {

	private ISignFunc signFunc = new SignFunc();

	/**
	 * 用设备识别码子密钥分散因子分散出数字签名密钥，计算数据的数字签名
	 * 
	 * @return AppkeySignResult
	 */
	public AppkeySignResult signByAppkey(Device device, AppkeySignParameters params) {
		AppkeySignResult result = new AppkeySignResult();

		// 检查参数是否为空
		if (params == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class AppkeySignParameters null");
			return result;
		}

		// 设置中间变量
		String appkeyFactor = params.getAppkeyFactor();
		String signFactor = params.getSignFactor();
		byte[] data = params.getData();
		EDeviceSignType signType = params.getSignType();

		// No appid is taken here, unlike the RK2 application path, so the dispersion factor has
		// two parts instead of three.
		if (FuncUtil.isNull(appkeyFactor, signFactor) || FuncUtil.isNull(data)
				|| signType == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}

		if (!(appkeyFactor.length() == PL.APPKEY_FACTOR_LEN_HEX && signFactor.length() == PL.SIGN_FACTOR_LEN_HEX)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}

		if (!FuncUtil.isHexStr(appkeyFactor, signFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}

		// 分散因子，为16字节appkeyFactor和16字节signDispersionKey
		byte[] appkeyDispersionKey;
		byte[] signDispersionKey;

		// 分散密钥索引
		int keyIndex = 0;

		// 测试
		if (FuncUtil.isTestSwitchOn()) {
			// INDEX_RK_RK3 is used outside test mode; an invalid index in either mode returns
			// PROPERTY_ERROR before any factor is decoded.
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK3)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK3 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK3;
		}

		// 拼接分散因子
		appkeyDispersionKey = Bytes.hexStr2ByteArr(appkeyFactor);
		// Sign factor bytes go through reverseAndMerge before joining, while the application key
		// factor is only decoded.
		signDispersionKey = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(signFactor));

		// The sign part starts right after the application key bytes, at offset
		// appkeyDispersionKey.length.
		byte[] discFactor = new byte[appkeyDispersionKey.length + signDispersionKey.length];
		System.arraycopy(appkeyDispersionKey, 0, discFactor, 0, appkeyDispersionKey.length);
		System.arraycopy(signDispersionKey, 0, discFactor, appkeyDispersionKey.length, signDispersionKey.length);

		SignResult tempResult = signFunc.genSignByDevice(device, keyIndex, data, discFactor, signType);
		result.setResult(tempResult.getResult());
		// Sign is left unset on failure.
		if (RC.SUCCESS.equals(tempResult.getResult())) {
			result.setSign(tempResult.getSign());
		}

		return result;
	}

}
