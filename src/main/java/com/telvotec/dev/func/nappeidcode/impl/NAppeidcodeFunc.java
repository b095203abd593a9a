/*
 * Issues an app electronic identity code. ngenAppeidcode validates the parameter object, chooses a
 * key index, and decodes the incoming appeidcode and regcode into byte arrays.
 * ngenAppeidcodeByDevice then sends them in one XW command and builds the returned code from the
 * device output and the decoded apptoken. Every failure returns a result holding only an error
 * code, and the device is called only after all inputs and configuration pass.
 */
package com.telvotec.dev.func.nappeidcode.impl;

import com.telvotec.dev.cmd.swxa.XW;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.nappeidcode.INAppeidcodeFunc;
import com.telvotec.dev.pojo.NGenAppeidcodeParameters;
import com.telvotec.dev.pojo.NGenAppeidcodeResult;
import com.telvotec.dev.util.EidcodeUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.pojo.AppeidcodeDecodeItem;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 签发电子身份码实现类
 */
public class NAppeidcodeFunc implements INAppeidcodeFunc {

	@Override
	public NGenAppeidcodeResult ngenAppeidcode(Device device,
			NGenAppeidcodeParameters para) {
		NGenAppeidcodeResult result = new NGenAppeidcodeResult();

		// 参数有效性检查
		if (para == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class NGenAppeidcodeParameters null");
			return result;
		}
		String appid = para.getAppid();
		String regcode = para.getRegcode();
		String appeidcode = para.getAppeidcode();
		if (FuncUtil.isNull(appid, regcode, appeidcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter null");
			return result;
		}
		// Lengths are checked against fixed constants before the Base64 pattern test. A
		// wrong-length string therefore reports the length error even if its characters are also
		// invalid.
		if (appid.length() != PL.APPID_LEN_COMMON || regcode.length() != PL.REGCODE_LEN_BASE64
				|| appeidcode.length() != PL.APPEIDCODE_LEN_BASE64) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter length error");
			return result;
		}
		if (!FuncUtil.isBase64Str(regcode, appeidcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter pattern error");
			return result;
		}
		
		// Test mode swaps in the test key index. Whichever index is chosen must pass
		// FuncUtil.isKeyIndexValid, or the call ends with PROPERTY_ERROR.
		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
			
			keyIndex = Config.INDEX_RK_APPEIDCODE;
		}

		// 解出appeid
		AppeidcodeDecodeItem item = EidcodeUtil.decodeAppeidcode(appeidcode);
		byte[] eidcode32ET = item.getEidcode32ET();
		byte[] apptoken = item.getApptoken();
		// A null field in the decoded item is reported as a malformed appeidcode parameter.
		if (eidcode32ET == null || apptoken == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter appeidcode error");
			return result;
		}

		byte[] regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		if (regcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return result;
		}
		
		// The appid is converted to bytes with the platform default charset.
		return ngenAppeidcodeByDevice(
				device, appid.getBytes(), eidcode32ET, regcodeBA, apptoken, keyIndex);
	}

	/**
	 * 签发appeidcode
	 * 
	 * @param device 设备信息
	 * @param appid appid
	 * @param eidcode32ET eid
	 * @param regcodeBA regcode
	 * @param apptoken apptoken
	 * @param keyIndex keyIndex
	 * @return 签发结果
	 */
	private NGenAppeidcodeResult ngenAppeidcodeByDevice(
			Device device, byte[] appid, byte[] eidcode32ET, 
			byte[] regcodeBA, byte[]apptoken, int keyIndex) {
		NGenAppeidcodeResult ret = new NGenAppeidcodeResult();

		// 构造指令请求参数串
		XW cmd = new XW();
		cmd.setAppeidcode(eidcode32ET);
		cmd.setAppid(appid);
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setRegcode(regcodeBA);

		// 发送请求并处理结果
		CommonResult cr = device
				.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			ret.setResult(cr.getResult());
			return ret;
		}

		// 根据设备返回结果组装appeidcode
		ret.setResult(RC.SUCCESS);
		// Only the device data and the apptoken decoded from the input build the returned code.
		// eidcode32ET is sent to the device but not reused here.
		String eidcode = EidcodeUtil.getEidcode(cr.getData(), apptoken);
		ret.setEidcode(eidcode);

		return ret;
	}

}
