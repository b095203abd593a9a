/*
 * Declares the encryption entry point: a device and a parameter object go in, and a result code
 * with cipher bytes comes out.
 */
package com.telvotec.dev.func.commonencryption;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.CommonEncryptionParameters;
import com.telvotec.dev.pojo.CommonEncryptionResult;

public interface ICommonEncryption {
	public CommonEncryptionResult commonEncrypt(Device device, CommonEncryptionParameters param);
}
