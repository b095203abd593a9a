/*
 * Issues an appxidcode for one application from a raw identifier. genAppxidcode checks the inputs
 * and key indexes and turns the regcode into bytes. genAppxidcodeByDevice then decrypts the
 * regcode and checks its appid. It derives xid32 as a device-keyed SM3 hash of the id and encrypts
 * xid32 under a key diversified by the appcode. It then takes 4 bytes from a keyed SHA-256 hash of
 * the same id. Both hashes go through the hash helper. The output has the layout that
 * ConvertAppxidcodeFunc reads: an id-type prefix, then the Base64 of the ciphertext and the 4
 * bytes.
 */
package com.telvotec.dev.func.appxidcode.impl.eid;

import com.telvotec.dev.cmd.swxa.XE;
import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceIdType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EHashAlgor;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.constant.cmd.EStepTag;
import com.telvotec.dev.func.appxidcode.IGenAppxidcodeFunc;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.pojo.CommonResult;

import java.nio.ByteBuffer;

public class GenAppxidcodeFunc implements IGenAppxidcodeFunc {

	@Override
	public GenAppxidcodeResult genAppxidcode(Device device,
			GenAppxidcodeParameters params) {
		GenAppxidcodeResult result = new GenAppxidcodeResult();

		if (params == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppxidcodeParameters null");
			return result;
		}

		EDeviceIdType idType = params.getIdType();
		byte[] id = params.getId();
		String appid = params.getAppid();
		String regcode = params.getRegcode();

		// idType is also required, because its getIdType string becomes the output prefix.
		if (FuncUtil.isNull(appid, regcode, id, idType)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}

		// Only the regcode and appid lengths are checked. The id is a raw byte array of any length
		// and goes unchanged into both hashes.
		if (regcode.length() != PL.REGCODE_LEN_BASE64 || appid.length() != PL.APPID_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("appid or regcode length error");
			return result;
		}

		if (!FuncUtil.isBase64Str(regcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("regcode pattern error");
			return result;
		}

		// In test mode only RK_TEST is checked. Otherwise each of the three key indexes used by
		// the device commands must be valid, or the result is PROPERTY_ERROR.
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_XID32)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_XID32 error");
				return result;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPXIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPXIDCODE error");
				return result;
			}
		}

		// A null from getRegcodeBA is treated as a malformed regcode.
		byte[] regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		if (regcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return result;
		}

		return genAppxidcodeByDevice(device, appid, regcodeBA, id,
				idType.getIdType());
	}

	private GenAppxidcodeResult genAppxidcodeByDevice(Device device,
			String appid, byte[] regcode, byte[] id, String idType) {
		GenAppxidcodeResult result = new GenAppxidcodeResult();

		// The regcode is decrypted with SM4/ECB under RK_APPEIDCODE with EID padding. The key is
		// diversified by the sm3AndXor digest of the appid, not of the user id.
		XI cmdXi = new XI();
		cmdXi.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmdXi.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmdXi.setCryptoTag(CMDElements.CRYPTO_TAG_DECRYPT);
		cmdXi.setData(regcode);
		cmdXi.setDiscFactor(FuncUtil.sm3AndXor(appid));
		cmdXi.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_APPEIDCODE));
		cmdXi.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmdXi.setPaddingTag(CMDElements.PADDING_TAG_EID);

		CommonResult crXi = device.execSocket(cmdXi.getCmdBytes(),
				cmdXi.getCmdName());
		if (!RC.SUCCESS.equals(crXi.getResult())) {
			result.setResult(crXi.getResult());
			Config.LOG.info("decode regcode error");
			return result;
		}
		// The leading APPID_LEN_COMMON bytes, read with the platform default charset, must equal
		// the requested appid. This check runs before any hashing, so a mismatched regcode costs
		// only one device call.
		byte[] regcodeDA = crXi.getData();
		byte[] appidInRegcode = new byte[PL.APPID_LEN_COMMON];
		System.arraycopy(regcodeDA, 0, appidInRegcode, 0, PL.APPID_LEN_COMMON);
		if (!appid.equals(new String(appidInRegcode))) {
			result.setResult(RC.VERIFY_ERROR);
			Config.LOG.info("verify appid error");
			return result;
		}

		// The appcode is everything after the first 20 bytes of the decrypted regcode, and it
		// later diversifies the appxidcode key.
		byte[] appcode = new byte[regcodeDA.length - 20];
		System.arraycopy(regcodeDA, 20, appcode, 0, appcode.length);

		// xid32 is the device's SM3 hash of id under the RK_XID32 key, diversified by the
		// sm3AndXor digest of id.
		CommonResult crXid = hash(device, id, EHashAlgor.SGD_SM3.getIndex(),
				FuncUtil.getKeyIndex(Config.INDEX_RK_XID32),
				FuncUtil.sm3AndXor(id));
		if (!RC.SUCCESS.equals(crXid.getResult())) {
			result.setResult(crXid.getResult());
			Config.LOG.info("generate xid32 error");
			return result;
		}
		byte[] xid32 = crXid.getData();

		// Encrypts xid32 with SM4/ECB under RK_APPXIDCODE, diversified by the appcode, with no
		// padding. ConvertAppxidcodeFunc decrypts with these same settings, so changing any of
		// them stops codes issued here from converting.
		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(xid32);
		cmd.setDiscFactor(appcode);
		cmd.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_APPXIDCODE));
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);

		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			Config.LOG.info("encrypt xid32 error");
			return result;
		}
		byte[] cipher = cr.getData();

		// A second keyed hash of the same id, using SHA-256 with the same key and factor, supplies
		// the trailing bytes. Only its first 4 bytes are kept.
		CommonResult crAnticol = hash(device, id,
				EHashAlgor.SGD_SHA256.getIndex(),
				FuncUtil.getKeyIndex(Config.INDEX_RK_XID32),
				FuncUtil.sm3AndXor(id));
		if (!RC.SUCCESS.equals(crAnticol.getResult())) {
			result.setResult(crAnticol.getResult());
			Config.LOG.info("generate anticol error");
			return result;
		}

		byte[] anticol = new byte[4];
		System.arraycopy(crAnticol.getData(), 0, anticol, 0, anticol.length);

		// If the device returns a 32-byte ciphertext, the combined 36 bytes encode to 48 Base64
		// characters. That is the payload size ConvertAppxidcodeFunc accepts.
		ByteBuffer temp = ByteBuffer.allocate(cipher.length + anticol.length);
		temp.put(cipher);
		temp.put(anticol);

		String appxidcode = idType + Bytes.bytes2Base64Str(temp.array());

		result.setResult(RC.SUCCESS);
		result.setAppxidcode(appxidcode);

		return result;
	}

	/**
	 * Builds a single-step XE hash command over id with the given algorithm, using a ZMK key at
	 * keyIndex that is SM4-diversified by factor. The CommonResult is returned unchecked, so
	 * callers test its result code before reading its data.
	 */
	private CommonResult hash(Device device, byte[] id, String hashAlgorIndex,
			int keyIndex, byte[] factor) {
		XE cmdXe = new XE();
		cmdXe.setHashAlgor(hashAlgorIndex);
		cmdXe.setDiscAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmdXe.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmdXe.setData(id);
		cmdXe.setStepTag(EStepTag.ONCE.getIndex());
		cmdXe.setKeyIndex(keyIndex);
		cmdXe.setDiscFactor(factor);

		return device.execSocket(cmdXe.getCmdBytes(), cmdXe.getCmdName());
	}

}
