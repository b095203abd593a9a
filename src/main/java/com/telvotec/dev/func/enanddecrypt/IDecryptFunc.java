/*
 * Declares decryption of a cipher byte array through a given device.
 */
package com.telvotec.dev.func.enanddecrypt;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.DecryptResult;

public interface IDecryptFunc {

	/**
	 * 解密数据
	 */
	DecryptResult decrypt(Device device, byte[] cipherText);
}
