/*
 * Converts an appxidcode bound to a source application into one bound to a destination
 * application. convertAppxidcode checks the inputs and the configured key indexes, turns both
 * regcodes into bytes, and then calls convertAppxidcodeByDevice. That method sends four device
 * commands in order: decrypt the source regcode, decrypt the destination regcode, decrypt the
 * 32-byte ciphertext under the source appcode, and re-encrypt it under the destination appcode.
 * Each checked failure returns at once with a result code and no appxidcode. The id-type prefix
 * and the four trailing bytes of the source code pass into the output unchanged, so only the
 * ciphertext changes.
 */
package com.telvotec.dev.func.appxidcode.impl.eid;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.appxidcode.IConvertAppxidcodeFunc;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

import java.nio.ByteBuffer;

public class ConvertAppxidcodeFunc implements IConvertAppxidcodeFunc {

	@Override
	public ConvertAppxidcodeResult convertAppxidcode(Device device,
			ConvertAppxidcodeParameters params) {
		ConvertAppxidcodeResult result = new ConvertAppxidcodeResult();

		if (params == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class ConvertAppxidcodeParameters null");
			return result;
		}

		String id = params.getId();
		String srcAppid = params.getSrcAppid();
		String srcXRegcode = params.getSrcXRegcode();
		String srcAppxidcode = params.getSrcAppxidcode();
		String destAppid = params.getDestAppid();
		String destXRegcode = params.getDestXRegcode();

		// All six inputs are required. The id is not length-checked and is only used to build the
		// regcode diversification factor.
		if (FuncUtil.isNull(id, srcAppid, srcXRegcode,
				srcAppxidcode, destAppid, destXRegcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}

		// Lengths are checked on the encoded strings before any decoding, so inputs of the wrong
		// size never reach the device.
		if (srcXRegcode.length() != PL.REGCODE_LEN_BASE64 || destXRegcode.length() != PL.REGCODE_LEN_BASE64
				|| srcAppid.length() != PL.APPID_LEN_COMMON || destAppid.length() != PL.APPID_LEN_COMMON
				|| srcAppxidcode.length() != PL.APPXIDCODE_LEN_BASE64) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("appid or regcode length error");
			return result;
		}

		// Only the Base64 fields get a pattern check. The appids are instead compared later
		// against the decrypted regcodes.
		if (!FuncUtil.isBase64Str(srcXRegcode, destXRegcode, srcAppxidcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("regcode pattern error");
			return result;
		}

		// In test mode only the RK_TEST index is checked. Otherwise both key indexes used by the
		// device commands below must be valid. A bad index gives PROPERTY_ERROR, which is kept
		// apart from input errors.
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_XREGCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_XREGCODE error");
				return result;
			}
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPXIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPXIDCODE error");
				return result;
			}
		}

		// A null from getRegcodeBA is reported as PARAM_ERROR. Both regcodes must convert before
		// any device call is made.
		byte[] srcXRegcodeBA = RegcodeUtil.getRegcodeBA(srcXRegcode);
		if (srcXRegcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter srcRegcode error");
			return result;
		}
		byte[] destXRegcodeBA = RegcodeUtil.getRegcodeBA(destXRegcode);
		if (destXRegcodeBA == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter destRegcode error");
			return result;
		}

		return convertAppxidcodeByDevice(device, id, srcAppid, srcXRegcodeBA,
				srcAppxidcode, destAppid, destXRegcodeBA);
	}

	private ConvertAppxidcodeResult convertAppxidcodeByDevice(Device device,
			String id, String srcAppid, byte[] srcXRegcodeBA,
			String srcAppxidcode, String destAppid, byte[] destXRegcodeBA) {
		ConvertAppxidcodeResult result = new ConvertAppxidcodeResult();

		// One XI command decrypts both regcodes: SM4 in ECB mode under the RK_XREGCODE key,
		// diversified by the sm3AndXor digest of id, with EID padding. Only its data is swapped
		// for the second call, so both regcodes must decrypt under the same id-derived key.
		XI cmdXi = new XI();
		cmdXi.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmdXi.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmdXi.setCryptoTag(CMDElements.CRYPTO_TAG_DECRYPT);
		cmdXi.setData(srcXRegcodeBA);
		cmdXi.setDiscFactor(FuncUtil.sm3AndXor(id));
		cmdXi.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_XREGCODE));
		cmdXi.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmdXi.setPaddingTag(CMDElements.PADDING_TAG_EID);

		CommonResult crXi = device.execSocket(cmdXi.getCmdBytes(),
				cmdXi.getCmdName());
		if (!RC.SUCCESS.equals(crXi.getResult())) {
			result.setResult(crXi.getResult());
			Config.LOG.info("decode srcXRegcode error");
			return result;
		}
		// The decrypted regcode starts with the appid as APPID_LEN_COMMON bytes, read with the
		// platform default charset. System.arraycopy throws IndexOutOfBoundsException if the
		// device returns fewer bytes.
		byte[] srcXRegcodeDA = crXi.getData();
		byte[] srcAppidInRegcode = new byte[PL.APPID_LEN_COMMON];
		System.arraycopy(srcXRegcodeDA, 0, srcAppidInRegcode, 0, PL.APPID_LEN_COMMON);
		// A mismatch means the regcode belongs to another application. It gives VERIFY_ERROR
		// before any appxidcode work is done.
		if (!srcAppid.equals(new String(srcAppidInRegcode))) {
			result.setResult(RC.VERIFY_ERROR);
			Config.LOG.info("verify srcAppid error");
			return result;
		}

		cmdXi.setData(destXRegcodeBA);
		crXi = device.execSocket(cmdXi.getCmdBytes(), cmdXi.getCmdName());
		if (!RC.SUCCESS.equals(crXi.getResult())) {
			result.setResult(crXi.getResult());
			Config.LOG.info("decode destXRegcode error");
			return result;
		}
		byte[] destXRegcodeDA = crXi.getData();
		byte[] destAppidInRegcode = new byte[PL.APPID_LEN_COMMON];
		System.arraycopy(destXRegcodeDA, 0, destAppidInRegcode, 0, PL.APPID_LEN_COMMON);
		if (!destAppid.equals(new String(destAppidInRegcode))) {
			result.setResult(RC.VERIFY_ERROR);
			Config.LOG.info("verify destAppid error");
			return result;
		}

		// The bytes after the appid form the appcode, which diversifies the appxidcode key. A
		// decrypted regcode exactly APPID_LEN_COMMON long gives an empty appcode.
		byte[] srcAppcode = new byte[srcXRegcodeDA.length - PL.APPID_LEN_COMMON];
		System.arraycopy(srcXRegcodeDA, PL.APPID_LEN_COMMON, srcAppcode, 0, srcAppcode.length);

		byte[] destAppcode = new byte[destXRegcodeDA.length - PL.APPID_LEN_COMMON];
		System.arraycopy(destXRegcodeDA, PL.APPID_LEN_COMMON, destAppcode, 0, destAppcode.length);

		// An appxidcode is the id-type prefix followed by the Base64 of 32 bytes of ciphertext
		// plus 4 trailing bytes. For example, 36 bytes encode to exactly 48 Base64 characters, so
		// anything that decodes to another length is refused with VERIFY_ERROR.
		String idType = srcAppxidcode.substring(0, PL.ID_TYPE_LEN_COMMON);
		byte[] temp = Base64.decodeBase64(srcAppxidcode.substring(PL.ID_TYPE_LEN_COMMON));
		if (temp.length != 36) {
			result.setResult(RC.VERIFY_ERROR);
			Config.LOG.info("decode srcAppxidcode error");
			return result;
		}
		byte[] cipher = new byte[32]; // encrypted xid32
		byte[] anticol = new byte[4];
		System.arraycopy(temp, 0, cipher, 0, 32);
		System.arraycopy(temp, 32, anticol, 0, 4);

		// Decrypts with SM4/ECB under RK_APPXIDCODE, diversified by the source appcode, with no
		// padding. 32 bytes already fill two 16-byte SM4 blocks.
		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_DECRYPT);
		cmd.setData(cipher);
		cmd.setDiscFactor(srcAppcode);
		cmd.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_APPXIDCODE));
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);

		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			Config.LOG.info("decript cipher error");
			return result;
		}
		byte[] xid32 = cr.getData();

		// The same command is switched to encryption with the destination appcode as its factor.
		// The key index and padding stay as set above, so only the application binding of the
		// ciphertext changes.
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(xid32);
		cmd.setDiscFactor(destAppcode);

		cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			Config.LOG.info("encrypt xid32 error");
			return result;
		}
		cipher = cr.getData();

		// The new ciphertext is followed by the original 4 trailing bytes, which are never
		// recomputed here.
		ByteBuffer bf = ByteBuffer.allocate(cipher.length + anticol.length);
		bf.put(cipher);
		bf.put(anticol);

		// Reusing the source prefix means the output keeps the source's id type.
		String destAppxidcode = idType + Bytes.bytes2Base64Str(bf.array());

		result.setResult(RC.SUCCESS);
		result.setAppxidcode(destAppxidcode);

		return result;
	}

}
