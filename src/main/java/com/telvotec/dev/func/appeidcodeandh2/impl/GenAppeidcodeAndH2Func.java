/*
 * Checks the two parameter objects for a combined appeidcode and H2 request and, if every check
 * passes, sends one X0 command to the device. The public method is a chain of guards: null
 * objects, null fields, fixed string lengths, Base64 pattern, configured key indexes, then decoded
 * byte lengths. The first failure returns a result that holds only PARAM_ERROR or PROPERTY_ERROR.
 * Once every guard passes, the private overload builds the command from the decoded byte arrays
 * and the configured key indexes. The device reply is mapped back: its code on failure, or two
 * Base64 strings on success.
 */
package com.telvotec.dev.func.appeidcodeandh2.impl;

import com.telvotec.dev.cmd.swxa.X0;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EHashAlgor;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.appeidcodeandh2.IGenAppeidcodeAndH2Func;
import com.telvotec.dev.pojo.GenAppeidcodeAndH2Result;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * <p>生成应用身份码ET密文和身份码哈希密文</p>
 *
 */
public class GenAppeidcodeAndH2Func implements IGenAppeidcodeAndH2Func {


	/**
	 * Every path returns a new result object. Callers should read getResult first, because
	 * appeidcode and H2 are set only on success.
	 */
	@Override
	public GenAppeidcodeAndH2Result genAppeidcodeAndH2(Device device,
			GenAppeidcodeParameters genAppeidcodeParams,
			GenH2Parameters genH2Params) {
		GenAppeidcodeAndH2Result result = new GenAppeidcodeAndH2Result();
		
		// 1 入参相关逻辑判断
		if(genAppeidcodeParams == null || genH2Params == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppeidcodeParameters or GenH2Parameters null");
			return result;
		}
		
		String appid = genAppeidcodeParams.getAppid();
		String regcode =genAppeidcodeParams.getRegcode();
		String derivedeidcode = genAppeidcodeParams.getDerivedeidcode();
		String e1 = genH2Params.getE1();
		String appSalt = genH2Params.getAppSalt();
		
		// 1.1 appeidcode/H2 非空
		if(FuncUtil.isNull(appid, regcode, derivedeidcode, e1, appSalt)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// 1.2 appeidcode/H2 长度
		if(appid.length() != PL.APPID_LEN_COMMON
				|| regcode.length() != PL.REGCODE_LEN_BASE64
				|| derivedeidcode.length() != PL.DERIVEDEIDCODE_LEN_BASE64
				|| e1.length() != PL.E1_LEN_BASE64) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
        // 1.3 base64
		if(!FuncUtil.isBase64Str(regcode, e1, derivedeidcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		// 1.4 密钥序号
		if(FuncUtil.isTestSwitchOn()) {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_E1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_E1 error");
				return result;
			}
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_DERIVEDEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_DERIVEDEIDCODE error");
				return result;
			}
		}
		byte[] e1dba = null;
		byte[] regcodeBA = null;
		byte[] derivedeidcodeBA = null;
		// The encoded length is already fixed, but the decoded length also depends on the '='
		// padding, so the byte count is checked again against E1_LEN_COMMON.
		e1dba = Base64.decodeBase64(e1.getBytes());
		if(e1dba.length != PL.E1_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter e1 error");
			return result;
		}
		// 1.5 regcode 转换为字节数组并校验
		regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		if(regcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return result;
		}
		// 1.6 解密-要解密先去base64编码变成字节数组
		derivedeidcodeBA = Base64.decodeBase64(derivedeidcode.getBytes());
		// As with E1, the decoded byte count is checked on its own, because the same encoded
		// length can decode to a different number of bytes.
		if(derivedeidcodeBA.length != PL.DERIVEDEIDCODE_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter derivedeidcode error");
			return result;
		}
 		// appid and appSalt are turned into bytes with the platform default charset. The other
 		// three arguments are the decoded, length-checked arrays, in the order the private
 		// overload expects.
 		return genAppeidcodeAndH2(device, appid.getBytes(), derivedeidcodeBA, regcodeBA, e1dba, appSalt.getBytes());
	}
	
	/**
	 * <p>生成认证身份码ET密文和身份码哈希密文
	 *
	 * @param device
	 * @param appid
	 * @param derivedeidcode
	 * @param regcode
	 * @param e1dba
	 * @param appSalt
	 * @return
	 */
	private GenAppeidcodeAndH2Result genAppeidcodeAndH2(Device device, byte[] appid, byte[] derivedeidcode, byte[] regcode, byte[] e1dba, byte[] appSalt) {
		GenAppeidcodeAndH2Result result = new GenAppeidcodeAndH2Result();
		
		// One X0 command carries both jobs. The appeidcode part uses SM4 in ECB mode under the
		// RK_APPEIDCODE and RK_DERIVEDEIDCODE indexes. The H2 part uses SM4 with SM3 hashing under
		// the RK_E1 index. All three keys are of ZMK type.
		X0 cmd = new X0();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setAppeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setAppeidcodeKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_APPEIDCODE));
		cmd.setDerivedeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setDerivedeidcodeKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_DERIVEDEIDCODE));
		cmd.setAppid(appid);
		cmd.setDerivedeidcode(derivedeidcode);
		cmd.setRegcode(regcode);
		cmd.setH2CryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setH2HashAlgor(EHashAlgor.SGD_SM3.getIndex());
		cmd.setH2KeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setH2KeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_E1));
		cmd.setH2DiscFactor(null);
		cmd.setAppSalt(appSalt);
		cmd.setE1dba(e1dba);
		// The command is sent as bytes, together with its name. The returned CommonResult carries
		// a status and up to two data fields.
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		
		// A non-success code from the device is passed through unchanged, and appeidcode and H2
		// stay unset.
		if(!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		
		result.setResult(RC.SUCCESS);
		// The first reply data field becomes appeidcode and the second becomes H2, both returned
		// as Base64 strings.
		result.setAppeidcode(cr.getDataBase64Str());
		result.setH2(cr.getData2Base64Str());
		return result;
	}
}
