/*
 * Declares the operation that turns a user's appxidcode for one application into one for another
 * application. A Device is used to check both applications' registration codes and to re-encrypt
 * the identifier. The caller gets the status and the output together in a ConvertAppxidcodeResult.
 */
package com.telvotec.dev.func.appxidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeResult;

public interface IConvertAppxidcodeFunc {

	/**
	 * 转换用户appxidcode<br>
	 * 1) 设备解密srcXRegcode, 获得srcAppid和srcAppcode<br>
	 * 2) 验证srcAppid与srcAppid是否一致<br>
	 * 3) 设备解密destXRegcode, 获得destAppid和destAppcode<br>
	 * 4) 验证destAppid与destAppid是否一致<br>
	 * 5) 设备解密srcAppxidcode,获得xid32<br>
	 * 6) 设备加密xid32,获得destAppxidcode<br>
	 * 7) 返回destAppxidcode<br>
	 */
	ConvertAppxidcodeResult convertAppxidcode(Device device,
			ConvertAppxidcodeParameters param);

}
