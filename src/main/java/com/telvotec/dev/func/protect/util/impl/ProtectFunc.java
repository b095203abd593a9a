/*
 * Performs one encrypt or decrypt on the Device. It fills an XL command with the caller's key
 * index, data, factors and direction, executes it, and maps the device's result code and returned
 * bytes into an EnAndDecryptResult.
 */
package com.telvotec.dev.func.protect.util.impl;

import com.telvotec.dev.cmd.swxa.XL;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.protect.pojo.EnAndDecryptResult;
import com.telvotec.dev.func.protect.util.IProtectFunc;
import com.telvotec.dev.util.pojo.CommonResult;

public class ProtectFunc implements IProtectFunc {

	@Override
	public EnAndDecryptResult protectByDevice(Device device, int keyIndex, byte[] data, byte[] factor,
			byte[] discFactor, boolean isEncrypt, EDeviceEncryptType encryptType) {
		
		EnAndDecryptResult result = new EnAndDecryptResult();
		
		XL cmd = new XL();
		// Algorithm and padding come from encryptType. The mode is fixed to ECB, and both the
		// disc-factor and factor algorithms are fixed to CRYPTO_SM4.
		cmd.setCryptoAlgor(encryptType.getCryptAlgor());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(isEncrypt ? CMDElements.CRYPTO_TAG_ENCRYPT : CMDElements.CRYPTO_TAG_DECRYPT);
		cmd.setData(data);
		cmd.setDiscAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setDiscFactor(discFactor);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setFactorAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setFactor(factor);
		cmd.setPaddingTag(encryptType.getPaddingType());
		
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		
		// A non-success device code is returned unchanged, with neither cipher nor data set.
		if(!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		
		result.setResult(RC.SUCCESS);
		
		// The returned bytes go into cipher when encrypting and into data when decrypting,
		// matching the fields each caller reads.
		if(isEncrypt) {
			result.setCipher(cr.getData());
		}
		else {
			result.setData(cr.getData());
		}
		
		return result;
	}

}
