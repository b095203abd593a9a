/*
 * Declares the operation that issues a user's appxidcode for one application, from a raw
 * identifier and that application's registration code, with all cryptography done by the given
 * Device.
 */
package com.telvotec.dev.func.appxidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeResult;

public interface IGenAppxidcodeFunc {

	/**
	 * 生成用户appxidcode<br>
	 * 1) 设备解密获得regcodePlain<br>
	 * 2) 设备生成xid32XOR=hash(id)<br>
	 * 3) 设备生成appxidcode=encrypt(xi, xid32XOR)<br>
	 * 4) 返回appxidcode<br>
	 */
	GenAppxidcodeResult genAppxidcode(Device device,
			GenAppxidcodeParameters param);

}
