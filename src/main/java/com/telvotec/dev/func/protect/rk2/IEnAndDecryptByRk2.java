package com.telvotec.dev.func.protect.rk2;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptResult;

/**
 * RK2加解密接口
 */
public interface IEnAndDecryptByRk2 {

	/**
	 * 密钥用于加密
	 * @param device 设备对象
	 * @param param idspkey加密入参数对象
	 * @return idspkey加密结果对象
	 */
	public IdspkeyEncryptResult encryptByIdspkey(Device device,IdspkeyEncryptParameters param);

	
	/**
	 * 密钥用于解密
	 * @param device 设备对象
	 * @param param idspkey解密入参对象
	 * @return idspkey解密结果对象
	 */
	public IdspkeyDecryptResult decryptByIdspkey(Device device,IdspkeyDecryptParameters param);
	
}
