/*
 * Signs data through a device key dispersed from caller factors, for two inputs: an identity
 * factor, or an application id plus an application key factor, each paired with a sign factor.
 * Both methods follow the same order. They reject null, missing, wrong-length or non-hex input
 * with PARAM_ERROR, then pick the configured key index by the test switch, answering
 * PROPERTY_ERROR if it is invalid. They join the factors into one dispersion factor and pass it
 * with the data to the shared SignFunc. Once the device is called, its result code is copied back,
 * and the signature only on success.
 */
package com.telvotec.dev.func.sign.rk2.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.sign.pojo.SignResult;
import com.telvotec.dev.func.sign.rk2.ISignByRk2;
import com.telvotec.dev.func.sign.util.ISignFunc;
import com.telvotec.dev.func.sign.util.impl.SignFunc;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignResult;
import com.telvotec.dev.pojo.sign.rk2.IdspkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.IdspkeySignResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

public class SignByRk2 implements ISignByRk2 {

	private ISignFunc signFunc = new SignFunc();

	/**
	 * 用识别码子密钥分散因子分散出数字签名密钥，计算数据的数字签名
	 * 
	 * @return IdspkeySignResult
	 */
	public IdspkeySignResult signByIdspkey(Device device, IdspkeySignParameters params) {
		IdspkeySignResult result = new IdspkeySignResult();

		// 检查参数是否为空
		if (params == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class AskeySignParameters null");
			return result;
		}

		// 设置中间变量
		String idspkeyFactor = params.getIdspkeyFactor();
		String signFactor = params.getSignFactor();
		byte[] data = params.getData();
		EDeviceSignType signType = params.getSignType();

		// Done before the length and hex checks, which dereference the factor strings; the strings
		// go through one isNull call and the data array through another.
		if (FuncUtil.isNull(idspkeyFactor, signFactor) || FuncUtil.isNull(data)
				|| signType == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}

		// Lengths are counted in hex characters, not bytes, and must match the PL constants
		// exactly; the hex pattern is checked only after this passes.
		if (!(idspkeyFactor.length() == PL.KEY_FACTOR_LEN_HEX && signFactor.length() == PL.SIGN_FACTOR_LEN_HEX)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}

		if (!FuncUtil.isHexStr(idspkeyFactor, signFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}

		// 分散因子，为16字节identityDispersionKey和16字节signDispersionKey
		byte[] identityDispersionKey;
		byte[] signDispersionKey;

		// 分散密钥索引
		int keyIndex = 0;

		// 测试
		if (FuncUtil.isTestSwitchOn()) {
			// With the test switch on, the test key index replaces the RK2 index; either index is
			// checked against configuration before any device call, and a bad one yields
			// PROPERTY_ERROR rather than PARAM_ERROR.
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK2)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK2;
		}

		// 拼接分散因子
		identityDispersionKey = Bytes.hexStr2ByteArr(idspkeyFactor);
		// The identity factor is only decoded, while the decoded sign factor also passes through
		// reverseAndMerge before joining.
		signDispersionKey = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(signFactor));

		// Identity bytes come first, then sign bytes; with 16 bytes each, discFactor is 32 bytes
		// and the sign part starts at offset 16.
		byte[] discFactor = new byte[identityDispersionKey.length + signDispersionKey.length];
		System.arraycopy(identityDispersionKey, 0, discFactor, 0, identityDispersionKey.length);
		System.arraycopy(signDispersionKey, 0, discFactor, identityDispersionKey.length, signDispersionKey.length);

		// SignFunc chooses single-shot or chunked signing by data size; only its result code and
		// signature are used here.
		SignResult tempResult = signFunc.genSignByDevice(device, keyIndex, data, discFactor, signType);
		result.setResult(tempResult.getResult());
		// On failure the sign stays unset, so callers must check the result code before reading
		// it.
		if (RC.SUCCESS.equals(tempResult.getResult())) {
			result.setSign(tempResult.getSign());
		}

		return result;
	}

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
		String appid = params.getAppid();
		String appkeyFactor = params.getAppkeyFactor();
		String signFactor = params.getSignFactor();
		byte[] data = params.getData();
		EDeviceSignType signType = params.getSignType();

		// appid is required here, unlike in signByIdspkey, because it feeds the first part of the
		// dispersion factor.
		if (FuncUtil.isNull(appid, appkeyFactor, signFactor) || FuncUtil.isNull(data)
				|| signType == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}

		// The application key factor has its own length constant; appid gets no length or hex
		// check, since it is hashed rather than decoded.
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

		// 分散因子，由appidDispersionKey、appkeyDispersionKey和signDispersionKey拼接而成
		byte[] appidDispersionKey;
		byte[] appkeyDispersionKey;
		byte[] signDispersionKey;

		// 分散密钥索引
		int keyIndex = 0;

		// 测试
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK2)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK2;
		}

		// 拼接分散因子
		// 用SM3摘要算法计算应用ID的哈希值并做异或处理
		appidDispersionKey = FuncUtil.sm3AndXor(appid);
		appkeyDispersionKey = Bytes.hexStr2ByteArr(appkeyFactor);
		signDispersionKey = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(signFactor));

		// Three parts in order: appid digest, application key bytes, sign bytes; each arraycopy
		// offset is the sum of the lengths before it, so the sign part starts at the appid length
		// plus the appkey length.
		byte[] discFactor = new byte[appidDispersionKey.length + appkeyDispersionKey.length
				+ signDispersionKey.length];
		System.arraycopy(appidDispersionKey, 0, discFactor, 0, appidDispersionKey.length);
		System.arraycopy(appkeyDispersionKey, 0, discFactor, appidDispersionKey.length, appkeyDispersionKey.length);
		System.arraycopy(signDispersionKey, 0, discFactor, appidDispersionKey.length + appkeyDispersionKey.length,
				signDispersionKey.length);

		SignResult tempResult = signFunc.genSignByDevice(device, keyIndex, data, discFactor, signType);
		result.setResult(tempResult.getResult());
		if (RC.SUCCESS.equals(tempResult.getResult())) {
			result.setSign(tempResult.getSign());
		}

		return result;
	}

}
