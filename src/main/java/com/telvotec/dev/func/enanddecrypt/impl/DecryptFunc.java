/*
 * Decrypts a byte array on the device with SM4 in ECB mode and the EID padding tag. decrypt
 * rejects null input with PARAM_ERROR. It picks INDEX_RK_TEST when the test switch is on and
 * INDEX_RK_ENANDDECRYPT otherwise, returning PROPERTY_ERROR if that index is not valid.
 * decryptByDevice then sends the XI command and returns the plain bytes, or only the device's
 * result code on failure.
 */
package com.telvotec.dev.func.enanddecrypt.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.enanddecrypt.IDecryptFunc;
import com.telvotec.dev.pojo.DecryptResult;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 解密数据
 */
public class DecryptFunc implements IDecryptFunc {

	@Override
	public DecryptResult decrypt(Device device, byte[] cipherText) {

		DecryptResult result = new DecryptResult();

		if (FuncUtil.isNull(cipherText)) {
			Config.LOG.info("parameters null");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}

		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				keyIndex = Config.INDEX_RK_TEST;
			}
			else {
				Config.LOG.info("property RK_TEST error");
				result.setResult(RC.PROPERTY_ERROR);
				return result;
			}
		}
		else {
			if (FuncUtil.isKeyIndexValid(Config.INDEX_RK_ENANDDECRYPT)) {
				keyIndex = Config.INDEX_RK_ENANDDECRYPT;
			}
			else {
				Config.LOG.info("property RK_ENANDDECRYPT error");
				result.setResult(RC.PROPERTY_ERROR);
				return result;
			}
		}

		// This replaces the local result, so from here only the device outcome is returned.
		result = decryptByDevice(device, cipherText, keyIndex);
		return result;
	}

	/**
	 * 使用硬件设备解密数据
	 */
	private DecryptResult decryptByDevice(Device device, byte[] data, int keyIndex) {

		DecryptResult result = new DecryptResult();

		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_DECRYPT);
		cmd.setData(data);
		cmd.setDiscFactor(null);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		// Algorithm, mode, key type, key index and padding tag all match EncryptFunc, and they
		// must stay in step for its ciphertext to decrypt here.
		cmd.setPaddingTag(CMDElements.PADDING_TAG_EID);
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

		if (RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(RC.SUCCESS);
			result.setData(cr.getData());
			return result;
		}
		else {
			result.setResult(cr.getResult());
			return result;
		}
	}
}
