/*
 * Declares the decryption entry point: a device and a parameter object go in, and a result code
 * with decrypted data comes out.
 */
package com.telvotec.dev.func.commondecryption;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.CommonDecryptionParameters;
import com.telvotec.dev.pojo.CommonDecryptionResult;

public interface ICommonDecryption {
	public CommonDecryptionResult commonDecrypt(Device device, CommonDecryptionParameters param);
}
