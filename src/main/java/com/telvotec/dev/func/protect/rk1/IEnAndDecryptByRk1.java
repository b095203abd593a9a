package com.telvotec.dev.func.protect.rk1;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptResult;

/**
 * RK1加解密接口
 */
public interface IEnAndDecryptByRk1 {

	/**
	 * idso密钥用于加密
	 * @param device 设备对象
	 * @param param idso加密入参数对象
	 * @return idso加密结果对象
	 */
	public IdsokeyEncryptResult encryptByIdsokey(Device device,IdsokeyEncryptParameters param);

	
	/**
	 * idso密钥用于解密
	 * @param device 设备对象
	 * @param param idso解密入参对象
	 * @return idso解密结果对象
	 */
	public IdsokeyDecryptResult decryptByIdsokey(Device device,IdsokeyDecryptParameters param);
	
	/**
	 * appkey密钥用于加密
	 * @param device 设备对象
	 * @param param appkey加密入参数对象
	 * @return appkey加密结果对象
	 */
	public AppkeyEncryptResult encryptByAppkey(Device device,AppkeyEncryptParameters param);
	
	/**
	 * appkey密钥用于解密
	 * @param device 设备对象
	 * @param param appkey解密入参对象
	 * @return appkey解密结果对象
	 */
	public AppkeyDecryptResult decryptByAppkey(Device device,AppkeyDecryptParameters param);
}
