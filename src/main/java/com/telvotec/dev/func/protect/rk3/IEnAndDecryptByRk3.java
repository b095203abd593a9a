/*
 * Declares encryption of data and decryption of cipher on a given Device under an app-key factor,
 * each direction with its own parameter and result types.
 */
package com.telvotec.dev.func.protect.rk3;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptResult;

public interface IEnAndDecryptByRk3 {

	AppkeyEncryptResult encryptByAppkey(Device device, AppkeyEncryptParameters params);
	
	AppkeyDecryptResult decryptByAppkey(Device device, AppkeyDecryptParameters params);
}
