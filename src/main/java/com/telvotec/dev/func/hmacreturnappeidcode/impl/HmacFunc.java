/*
 * Checks the fields of HmacParameters and its nested GenAppeidcodeParameters, converts them to
 * bytes, and sends one YF command through a Device, returning the appeidcode in an HmacResult.
 * hmac runs null, length, Base64, key-index and decode checks in that order. It stops at the first
 * failure with RC.PARAM_ERROR or RC.PROPERTY_ERROR and logs which check failed. hmacByDevice then
 * fills the command with SM4 in ECB mode, ZMK key types and key indexes from FuncUtil.getKeyIndex,
 * and maps the device reply to the result.
 */
package com.telvotec.dev.func.hmacreturnappeidcode.impl;

import com.telvotec.dev.cmd.swxa.YF;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.dict.HmacAlgorDict;
import com.telvotec.dev.func.hmacreturnappeidcode.IHmacFunc;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.HmacParameters;
import com.telvotec.dev.pojo.HmacResult;
import com.telvotec.dev.util.EidhmacUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

public class HmacFunc implements IHmacFunc {

	public HmacResult hmac(Device device, HmacParameters para) {
		HmacResult gwpResult = new HmacResult();

		if (para == null) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class HmacParameters null");
			return gwpResult;
		}

		// 解析参数
		GenAppeidcodeParameters gap = para.getGenAppeidcodeParameters();
		// The nested object is checked on its own because appid, regcode and derivedeidcode are
		// read from it, and a null here would fail on those getters.
		if (gap == null) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppeidcodeParameters null");
			return gwpResult;
		}

		String appid = gap.getAppid();
		String regcode = gap.getRegcode();
		String derivedeidcode = gap.getDerivedeidcode();

		// eidHmacText and eidHmac get no fixed string length. Instead, their byte length is
		// checked after conversion, against the length HmacAlgorDict gives for the chosen
		// algorithm.
		String idcarrier = para.getIdcarrier();
		String eidHmacText = para.getEidHmacText();
		String eidHmac = para.getEidHmac();
		EEidHmacAlgorithm eidHmacAlgorithm = para.getEidHmacAlgorithm();

		// 检查参数空
		if (FuncUtil.isNull(appid, regcode, derivedeidcode,
				idcarrier, eidHmacText, eidHmac)
				|| FuncUtil.isNull(eidHmacAlgorithm)) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter null");
			return gwpResult;
		}

		// 参数长度检查
		if (appid.length() != PL.APPID_LEN_COMMON || regcode.length() != PL.REGCODE_LEN_BASE64
				|| derivedeidcode.length() != PL.DERIVEDEIDCODE_LEN_BASE64 || idcarrier.length() != PL.IDCARRIER_LEN_BASE64) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter length error");
			return gwpResult;
		}

		// appid is left out of the Base64 check and is later sent as its raw String.getBytes()
		// bytes, so only its length is enforced.
		if (!FuncUtil.isBase64Str(regcode, derivedeidcode, eidHmac,
				eidHmacText, idcarrier)) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter pattern error");
			return gwpResult;
		}

		// With the test switch on, only INDEX_RK_TEST is validated. Otherwise the three indexes
		// that hmacByDevice reads are each validated, so a bad one is reported before any
		// conversion.
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				gwpResult.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TESTerror");
				return gwpResult;
			}
		} else {
			// 检查密钥索引
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				gwpResult.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return gwpResult;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_HMAC)) {
				gwpResult.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_HMAC error");
				return gwpResult;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_DERIVEDEIDCODE)) {
				gwpResult.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_DERIVEDEIDCODE error");
				return gwpResult;
			}
		}

		// 参数转换
		byte[] regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		// A null from RegcodeUtil.getRegcodeBA is treated as a bad regcode.
		if (regcodeBA == null) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return gwpResult;
		}

		byte[] derivedeidcodeBA = Base64.decodeBase64(derivedeidcode
				.getBytes());
		// A fixed Base64 string length does not fix the decoded length because of padding, so the
		// byte count is compared with PL.DERIVEDEIDCODE_LEN_COMMON.
		if (derivedeidcodeBA.length != PL.DERIVEDEIDCODE_LEN_COMMON) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter derivedeidcode error");
			return gwpResult;
		}

		byte[] eidHmacBA = EidhmacUtil.getEidhmac(eidHmac);
		byte[] eidHmacTextBA = EidhmacUtil.getEidhmacText(eidHmacText);

		// The eidHmac bytes must match the result length for the algorithm. For example, if
		// HmacAlgorDict.getResLength gave 32 for the chosen index, a 20-byte value would be
		// refused here.
		if (eidHmacBA == null
				|| eidHmacBA.length != HmacAlgorDict
						.getResLength(eidHmacAlgorithm.getIndex())) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter eidHmac length error");
			return gwpResult;
		}

		if (eidHmacTextBA == null) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter eidHmacText error");
			return gwpResult;
		}

		// The enum index is mapped through HmacAlgorDict.getIndex to the string that YF takes as
		// its hash algorithm.
		String eidHmacAlgorithmIndex = HmacAlgorDict.getIndex(eidHmacAlgorithm
				.getIndex());

		// 调用设备接口，处理业务逻辑
		return hmacByDevice(device, appid.getBytes(), derivedeidcodeBA,
				regcodeBA, eidHmacBA, eidHmacTextBA, eidHmacAlgorithmIndex,
				Base64.decodeBase64(idcarrier.getBytes()));
	}

	/**
	 * 调用设备，计算hmac
	 * 
	 * @return
	 */
	private HmacResult hmacByDevice(Device device, byte[] appid,
			byte[] derivedeidcode, byte[] regcode, byte[] eidHmac,
			byte[] eidHmacText, String eidHmacAlgor, byte[] idcarrier) {
		HmacResult gwpResult = new HmacResult();

		YF cmd = new YF();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());

		cmd.setAppeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setAppeidcodeKeyIndex(FuncUtil
				.getKeyIndex(Config.INDEX_RK_APPEIDCODE));

		cmd.setDerivedeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setDerivedeidcodeKeyIndex(FuncUtil
				.getKeyIndex(Config.INDEX_RK_DERIVEDEIDCODE));

		cmd.setHashAlgor(eidHmacAlgor);
		cmd.setHashKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setHashKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_HMAC));

		// idcarrier arrives decoded from Base64, with only its string length checked and not its
		// byte length.
		cmd.setIdcarrier(idcarrier);
		cmd.setEidHmacText(eidHmacText);
		cmd.setEidHmac(eidHmac);

		cmd.setAppid(appid);
		cmd.setRegcode(regcode);
		cmd.setDerivedeidcode(derivedeidcode);

		CommonResult cr = device.execSocket(cmd.getCmdBytes(),
				cmd.getCmdName());
		// A device failure returns its result code with appeidcode unset. On success, appeidcode
		// is the string from cr.getDataBase64Str().
		if (!RC.SUCCESS.equals(cr.getResult())) {
			gwpResult.setResult(cr.getResult());
			return gwpResult;
		}

		// 返回处理结果
		gwpResult.setResult(RC.SUCCESS);
		String appeidcode = cr.getDataBase64Str();
		gwpResult.setAppeidcode(appeidcode);
		return gwpResult;
	}

}
