/*
 * Encrypts a byte array on the device with SM4 in ECB mode and the EID padding tag. It is keyed by
 * INDEX_RK_TEST when the test switch is on and by INDEX_RK_ENANDDECRYPT otherwise. encrypt rejects
 * null input with PARAM_ERROR and an invalid key index with PROPERTY_ERROR before any device call.
 * encryptByDevice sends the XI command and returns the raw cipher bytes; on failure it returns
 * only the device's result code, with no cipher set.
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
import com.telvotec.dev.func.enanddecrypt.IEncryptFunc;
import com.telvotec.dev.pojo.EncryptResult;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 加密实现类
 */
public class EncryptFunc implements IEncryptFunc {

	@Override
	public EncryptResult encrypt(Device device, byte[] explicitText) {

		EncryptResult result = new EncryptResult();

		if (FuncUtil.isNull(explicitText)) {
			Config.LOG.info("parameter null");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}

		// 检查配置的索引是否可用
		int keyIndex = 0;
		// This is the same switch-and-index choice as DecryptFunc, so ciphertext decrypts there
		// only while the switch is in the same state.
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

		result = encryptByDevice(device, explicitText, keyIndex);
		return result;
	}

	/**
	 * 使用硬件设备加密数据
	 */
	private EncryptResult encryptByDevice(Device device, byte[] data, int keyIndex) {

		EncryptResult result = new EncryptResult();

		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(data);
		cmd.setDiscFactor(null);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_EID);
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

		// A failed device call passes its own result code through unchanged.
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}

		result.setResult(RC.SUCCESS);
		result.setCipher(cr.getData());
		return result;
	}
}
