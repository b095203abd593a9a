/*
 * Encrypts data on a device with a stored key. commonEncrypt checks the parameter object. For 3DES
 * or SM4 it also supplies a zero CBC IV when none is given, checks the IV and factor lengths, and
 * checks the data length only when no padding is requested. encrypt then builds an XL command,
 * sends it through the device socket and puts the reply into CommonEncryptionResult as the cipher.
 * Any failed check returns PARAM_ERROR straight away, and no command is sent.
 */
package com.telvotec.dev.func.commonencryption.impl;

import com.telvotec.dev.cmd.swxa.XL;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidEncryptionAlgorithm;
import com.telvotec.dev.constant.EEidEncryptionMode;
import com.telvotec.dev.constant.EEidEncryptionPadding;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.commonencryption.ICommonEncryption;
import com.telvotec.dev.pojo.CommonEncryptionParameters;
import com.telvotec.dev.pojo.CommonEncryptionResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

import java.util.List;

/**
 *  通用加密
 *
 */
public class CommonEncryption implements ICommonEncryption {

	@Override
	public CommonEncryptionResult commonEncrypt(Device device, CommonEncryptionParameters param) {
		CommonEncryptionResult result = new CommonEncryptionResult();
		
		if (param == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class CommonEncryptionParameters  null");
			return result;
		}
		EEidEncryptionAlgorithm algorithm = param.getAlgorithm();
		EEidEncryptionMode mode = param.getMode();
		EEidEncryptionPadding padding = param.getPadding();
		int keyIndex = param.getKeyIndex();
		byte[] iv = param.getIv();
		List<byte[]> factors = param.getFactors();
		byte[] data = param.getData();
		
		if (FuncUtil.isNull(algorithm, mode, padding, data)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter:algorithm, mode, padding or data null");
			return result;
		}
		
		if (!FuncUtil.isKeyIndexValid(keyIndex)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("keyIndex must be in [1,128]");
			return result;
		}
		
		if (EEidEncryptionAlgorithm.TRIPLE_DES.equals(algorithm)) {
			if (EEidEncryptionMode.CBC.equals(mode)) {
				// The IV is defaulted or checked only in CBC mode, which matches encrypt sending
				// it only for CBC.
				if (FuncUtil.isNull(iv)) {
					iv = Bytes.hexStr2ByteArr("0000000000000000");	//默认8个字节
				} else {
					if (iv.length != PL.TRIPLE_DES_UNIT_LEN_COMMON) {
						result.setResult(RC.PARAM_ERROR);
						Config.LOG.info("3DES algorithm, iv length must be 8.");
						return result;
					}
				}
			}
			
			// Every factor must equal the 3DES unit. An absent list is passed on as null, so the
			// command sees one form of "no factors".
			if (!FuncUtil.isNull(factors)) {
				for (int i=0;i<factors.size();i++) {
					if (factors.get(i).length != PL.TRIPLE_DES_UNIT_LEN_COMMON) {
						result.setResult(RC.PARAM_ERROR);
						Config.LOG.info("3DES algorithm, factor length must be 8.");
						return result;
					}
				}
			} else {
				factors = null;
			}
			
			// The length is checked only for NO_PADDING, because any other padding mode leaves it
			// to the device to fill the last block. For example, 20 bytes of 3DES data pass with
			// padding but fail without it (20 % 8 = 4).
			if (EEidEncryptionPadding.NO_PADDING.equals(padding)) {
				if (data.length % PL.TRIPLE_DES_UNIT_LEN_COMMON != 0) {
					result.setResult(RC.PARAM_ERROR);
					Config.LOG.info("3DES algorithm, the data length must be a multiple of 8.");
					return result;
				}
			}
		}
		
		// SM4 follows the same rules with a 16-byte unit. Without padding it accepts 16 or 32
		// bytes but rejects 20.
		if (EEidEncryptionAlgorithm.SM4.equals(algorithm)) {
			if (EEidEncryptionMode.CBC.equals(mode)) {
				if (FuncUtil.isNull(iv)) {
					iv = Bytes.hexStr2ByteArr("00000000000000000000000000000000");
				} else {
					if (iv.length != PL.SM4_UNIT_LEN_COMMON) {
						result.setResult(RC.PARAM_ERROR);
						Config.LOG.info("SM4 algorithm, iv length must be 16.");
						return result;
					}
				}
			}
			
			if (!FuncUtil.isNull(factors)) {
				for (int i=0;i<factors.size();i++) {
					if (factors.get(i).length != PL.SM4_UNIT_LEN_COMMON) {
						result.setResult(RC.PARAM_ERROR);
						Config.LOG.info("SM4 algorithm, factor length must be 16.");
						return result;
					}
				}
			} else {
				factors = null;
			}
			
			if (EEidEncryptionPadding.NO_PADDING.equals(padding)) {
				if (data.length % PL.SM4_UNIT_LEN_COMMON != 0) {
					result.setResult(RC.PARAM_ERROR);
					Config.LOG.info("SM4 algorithm, the data length must be a multiple of 16.");
					return result;
				}
			}
		}
		return encrypt(device, algorithm, mode, padding, keyIndex, iv, factors, data);
	}

	/**
	 * The command names a ZMK-type key by index and reuses the algorithm index for the factor
	 * step. It leaves the single factor field null, because only the factor list is used. A
	 * failure code from the device comes back without a cipher.
	 */
	private CommonEncryptionResult encrypt(Device device, EEidEncryptionAlgorithm algorithm,
			EEidEncryptionMode mode, EEidEncryptionPadding padding, int keyIndex, byte[] iv,
			List<byte[]> factors, byte[] data) {
		CommonEncryptionResult result = new CommonEncryptionResult();
		
		XL cmd = new XL();
		cmd.setCryptoAlgor(algorithm.getIndex());
		cmd.setCryptoAlgorMode(mode.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(data);
		cmd.setDiscAlgor(algorithm.getIndex());
		cmd.setDiscFactor2(factors);
		cmd.setFactor(null);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(padding.getIndex());
		if (EEidEncryptionMode.CBC.equals(mode)) {
			cmd.setIv(iv);
		}
		
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		result.setResult(RC.SUCCESS);
		result.setCipher(cr.getData());
		return result;
		
	}
	
}
