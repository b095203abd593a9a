/*
 * Declares one device operation that encrypts or decrypts data under a key index, two factors and
 * an encryption type.
 */
package com.telvotec.dev.func.protect.util;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.func.protect.pojo.EnAndDecryptResult;

public interface IProtectFunc {
	
	EnAndDecryptResult protectByDevice(
			Device device, 
			int keyIndex, 
			byte[] data, 
			byte[] factor, 
			byte[] discFactor, 
			boolean isEncrypt,
			EDeviceEncryptType encryptType);
}
