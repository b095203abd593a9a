/*
 * Checks an appid, eidcode and registration code, splits the eidcode into its eidcode32 and app
 * token parts, and asks the device through one XU command for the appeidcode ciphertext. The
 * public method runs its guards in order and returns PARAM_ERROR or PROPERTY_ERROR at the first
 * failure. It then chooses a single key index, depending on whether test mode is on. Only
 * eidcode32 goes to the device. The app token stays local, and EidcodeUtil joins it to the
 * returned ciphertext to form the final appeidcode string.
 */
package com.telvotec.dev.func.appeidcodebyeidcode.impl;

import com.telvotec.dev.cmd.swxa.XU;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.appeidcodebyeidcode.IAppeidcodeGenerationByEidcode;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeResult;
import com.telvotec.dev.util.EidcodeUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.pojo.CommonResult;
import com.telvotec.dev.util.pojo.EidcodeDecodeItem;

/**
 * <p>通过目的身份码（Eidcode）重新生成应用身份码（appeidcode）密文</p>
 *
 */
public class AppeidcodeGenerationByEidcode implements IAppeidcodeGenerationByEidcode {

	/**
	 * Every path returns a fresh result, and appeidcode is set only when the device call succeeds.
	 */
	@Override
	public GenAppeidcodeByEidcodeResult genAppeidcodeByEidcode(Device device,
			GenAppeidcodeByEidcodeParameters param) {
		GenAppeidcodeByEidcodeResult result = new GenAppeidcodeByEidcodeResult();
		
		// 1 入参相关逻辑判断
		if(param == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppeidcodeByEidcodeParameters null");
			return result;
		}
		
		String appid = param.getAppid();
		String eidcode = param.getEidcode();
		String regcode = param.getRegcode();
		
		// 1.1 appid/eidcode/regcode 非空
		if(FuncUtil.isNull(appid, eidcode, regcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// 1.2 appid/eidcode/regcode 长度
		if(regcode.length() != PL.REGCODE_LEN_BASE64
				|| eidcode.length() != PL.EIDCODE_LEN_BASE64
				|| appid.length() != PL.APPID_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		// 1.3 base64
		if(!FuncUtil.isBase64Str(regcode) || !FuncUtil.isEidcode(eidcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		// 1.4 密钥序号
		int keyIndex = 0;
		if(FuncUtil.isTestSwitchOn()) {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
			keyIndex = Config.INDEX_RK_APPEIDCODE;
		}

		byte[] regcodeBA = null;
		
		// 1.5 简单验证
		regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		if(regcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return result;
		}
		
		// Both decoded parts are required. If either one is null, the eidcode is rejected with
		// PARAM_ERROR.
		EidcodeDecodeItem item = EidcodeUtil.decodeEidcode(eidcode);
		
		byte[] eidcode32 = item.getEidcode32();
		byte[] appToken = item.getApptoken();
		
		if(eidcode32 == null || appToken == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter eidcode error");
			return result;
		}
		
		return genAppeidcodeBySwxa(device, appid.getBytes(), eidcode32, regcodeBA, appToken, keyIndex);
	}
	
	/**
	 * <p>通过加密机生成appeidcode密文
	 *
	 * @param device
	 * @param appid
	 * @param eidcode32
	 * @param regcode
	 * @param appToken
	 * @param keyIndex
	 * @return
	 */
	private GenAppeidcodeByEidcodeResult genAppeidcodeBySwxa(Device device, byte[] appid, byte[] eidcode32, byte[] regcode, byte[] appToken, int keyIndex) {
		GenAppeidcodeByEidcodeResult result = new GenAppeidcodeByEidcodeResult();
		// The XU command uses SM4 in ECB mode with a ZMK-type key at keyIndex. The app token is
		// not included in it.
		XU cmd = new XU();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setKeyIndex(keyIndex);
		cmd.setAppid(appid);
		cmd.setEidcode32(eidcode32);
		cmd.setRegcode(regcode);
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		
		// A failing device code is returned unchanged, and appeidcode is left unset.
		if(!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		
		result.setResult(RC.SUCCESS);
		byte[] appeidcodeET = cr.getData();
		// The raw ciphertext from the reply is combined with the app token from the decoded
		// eidcode to build the returned appeidcode string.
		String appeidcode = EidcodeUtil.getAppeidcode(appeidcodeET, appToken);
		result.setAppeidcode(appeidcode);
		return result;
	}
}
