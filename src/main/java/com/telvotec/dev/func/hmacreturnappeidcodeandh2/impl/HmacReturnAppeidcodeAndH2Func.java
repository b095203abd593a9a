/*
 * Merges the checks of the HMAC and H2 requests and sends both jobs to the Device as one X4
 * command, so appeidcode and H2 come back from a single reply. hmacReturnAppeidcodeAndH2 validates
 * both parameter objects in null, length, Base64, key-index and decode order, returning at the
 * first failure. hmacAndH2ByDevice then fills one command with the HMAC fields followed by the H2
 * fields and reads two data strings from the reply. A failure in either half stops the whole call
 * before the device is reached.
 */
package com.telvotec.dev.func.hmacreturnappeidcodeandh2.impl;

import com.telvotec.dev.cmd.swxa.X4;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EHashAlgor;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.dict.HmacAlgorDict;
import com.telvotec.dev.func.hmacreturnappeidcodeandh2.IHmacReturnAppeidcodeAndH2Func;
import com.telvotec.dev.pojo.GenAppeidcodeAndH2Result;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.pojo.HmacParameters;
import com.telvotec.dev.util.EidhmacUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 将hmac返回appeidcode和生成H2两个功能做成一个功能
 */
public class HmacReturnAppeidcodeAndH2Func implements
		IHmacReturnAppeidcodeAndH2Func {

	@Override
	public GenAppeidcodeAndH2Result hmacReturnAppeidcodeAndH2(Device device,
			HmacParameters hmacPara, GenH2Parameters h2Para) {
		GenAppeidcodeAndH2Result result = new GenAppeidcodeAndH2Result();

		// Both parameter objects are required; there is no path that runs only the HMAC half or
		// only the H2 half.
		if (hmacPara == null || h2Para == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class HmacParameters or GenH2Parameters null");
			return result;
		}

		// 解析参数
		GenAppeidcodeParameters gap = hmacPara.getGenAppeidcodeParameters();
		if (gap == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppeidcodeParameters null");
			return result;
		}

		String appid = gap.getAppid();
		String regcode = gap.getRegcode();
		String derivedeidcode = gap.getDerivedeidcode();

		String idcarrier = hmacPara.getIdcarrier();
		String eidHmacText = hmacPara.getEidHmacText();
		String eidHmac = hmacPara.getEidHmac();
		EEidHmacAlgorithm eidHmacAlgorithm = hmacPara.getEidHmacAlgorithm();

		// e1 and appSalt join the same null check as the HMAC fields. appSalt has no length or
		// Base64 check and is sent as its String.getBytes() bytes.
		String e1 = h2Para.getE1();
		String appSalt = h2Para.getAppSalt();

		// 检查参数空
		if (FuncUtil.isNull(appid, regcode, derivedeidcode,
				idcarrier, eidHmacText, eidHmac, e1, appSalt)
				|| FuncUtil.isNull(eidHmacAlgorithm)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}

		// 参数长度检查
		if (appid.length() != PL.APPID_LEN_COMMON || regcode.length() != PL.REGCODE_LEN_BASE64
				|| derivedeidcode.length() != PL.DERIVEDEIDCODE_LEN_BASE64 || idcarrier.length() != PL.IDCARRIER_LEN_BASE64
				|| e1.length() != PL.E1_LEN_BASE64) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}

		// appid and appSalt are the only string inputs not checked as Base64.
		if (!FuncUtil.isBase64Str(derivedeidcode, regcode, idcarrier,
				eidHmacText, eidHmac, e1)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}

		// In test mode only INDEX_RK_TEST is validated. Otherwise all four indexes that
		// hmacAndH2ByDevice reads, including INDEX_RK_E1 for the H2 half, must pass
		// FuncUtil.isKeyIndexValid.
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			// 检查密钥索引
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_HMAC)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_HMAC error");
				return result;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_DERIVEDEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_DERIVEDEIDCODE error");
				return result;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_E1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_E1 error");
				return result;
			}
		}

		// 参数转换
		byte[] e1dba = Base64.decodeBase64(e1.getBytes());
		// Decoded lengths are checked because padding lets a fixed-length Base64 string decode to
		// fewer bytes: 24 characters give 18 bytes, or 16 when they end in '=='.
		if (e1dba.length != PL.E1_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter e1 error");
			return result;
		}

		byte[] derivedeidcodeBA = Base64.decodeBase64(derivedeidcode
				.getBytes());
		if (derivedeidcodeBA.length != PL.DERIVEDEIDCODE_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter derivedeidcode error");
			return result;
		}

		// A null from RegcodeUtil.getRegcodeBA is treated as a bad regcode.
		byte[] regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		if (regcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return result;
		}

		byte[] eidHmacBA = EidhmacUtil.getEidhmac(eidHmac);
		byte[] eidHmacTextBA = EidhmacUtil.getEidhmacText(eidHmacText);

		// eidHmac bytes must equal HmacAlgorDict.getResLength for the chosen algorithm, while
		// eidHmacText only has to convert to a non-null array.
		if (eidHmacBA == null
				|| eidHmacBA.length != HmacAlgorDict
						.getResLength(eidHmacAlgorithm.getIndex())) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter eidHmac length error");
			return result;
		}

		if (eidHmacTextBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter eidHmacText error");
			return result;
		}

		// The algorithm enum is mapped to the string index the command expects as its HMAC
		// algorithm. idcarrier is decoded in the call below with only its string length checked.
		String eidHmacAlgorithmIndex = HmacAlgorDict.getIndex(eidHmacAlgorithm
				.getIndex());

		// 调用设备接口，处理业务逻辑
		return hmacAndH2ByDevice(device, appid.getBytes(), derivedeidcodeBA,
				regcodeBA, eidHmacBA, eidHmacTextBA, eidHmacAlgorithmIndex,
				Base64.decodeBase64(idcarrier.getBytes()), e1dba,
				appSalt.getBytes());
	}

	/**
	 * 调用设备，计算hmac和h2
	 * 
	 * @param device
	 * @param appid
	 * @param derivedeidcode
	 * @param regcode
	 * @param eidHmac
	 * @param eidHmacText
	 * @param eidHmacAlgor
	 * @param idcarrier
	 * @param e1dba
	 * @param appSalt
	 * @return
	 */
	private GenAppeidcodeAndH2Result hmacAndH2ByDevice(Device device,
			byte[] appid, byte[] derivedeidcode, byte[] regcode, byte[] eidHmac,
			byte[] eidHmacText, String eidHmacAlgor, byte[] idcarrier,
			byte[] e1dba, byte[] appSalt) {
		GenAppeidcodeAndH2Result result = new GenAppeidcodeAndH2Result();

		// Each key role (appeidcode, derivedeidcode, HMAC and H2) gets ZMK as its key type and an
		// index from FuncUtil.getKeyIndex.
		X4 cmd = new X4();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());

		cmd.setAppeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setAppeidcodeKeyIndex(FuncUtil
				.getKeyIndex(Config.INDEX_RK_APPEIDCODE));

		cmd.setDerivedeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setDerivedeidcodeKeyIndex(FuncUtil
				.getKeyIndex(Config.INDEX_RK_DERIVEDEIDCODE));

		cmd.setHmacAlgor(eidHmacAlgor);
		cmd.setHmacKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setHmacKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_HMAC));

		cmd.setIdcarrier(idcarrier);
		cmd.setEidHmacText(eidHmacText);
		cmd.setEidHmac(eidHmac);

		cmd.setAppid(appid);
		cmd.setDerivedeidcode(derivedeidcode);
		cmd.setRegcode(regcode);

		// The H2 half uses the same settings as the XD command in H2Func: SM4, SM3, a ZMK key and
		// a null disc factor. Its key index, however, comes from
		// FuncUtil.getKeyIndex(Config.INDEX_RK_E1).
		cmd.setH2CryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setH2HashAlgor(EHashAlgor.SGD_SM3.getIndex());

		cmd.setH2KeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setH2KeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_E1));
		cmd.setH2DiscFactor(null);

		cmd.setAppSalt(appSalt);
		cmd.setE1dba(e1dba);

		CommonResult cr = device.execSocket(cmd.getCmdBytes(),
				cmd.getCmdName());
		// A device failure passes its result code back with neither output set. On success,
		// appeidcode comes from getDataBase64Str and H2 from getData2Base64Str of the same reply.
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}

		// 返回处理结果
		result.setResult(RC.SUCCESS);
		result.setAppeidcode(cr.getDataBase64Str());
		result.setH2(cr.getData2Base64Str());
		return result;
	}

}
