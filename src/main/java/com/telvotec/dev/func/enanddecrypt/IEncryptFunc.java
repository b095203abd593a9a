package com.telvotec.dev.func.enanddecrypt;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.EncryptResult;

/**
 * 加密接口
 */
public interface IEncryptFunc {

	/**
	 * 明文加密
	 */
	EncryptResult encrypt(Device device, byte[] explicitText);
}
