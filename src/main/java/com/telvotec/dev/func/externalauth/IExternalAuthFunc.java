package com.telvotec.dev.func.externalauth;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenExternalAuthDataParameters;
import com.telvotec.dev.pojo.GenExternalAuthDataResult;

/**
 * 生成外部认证数据
 * 
 */
public interface IExternalAuthFunc {
	
	/**
	 * 外部认证根据idcarrier和随机数生成数据
	 * 
	 * @param device socket 连接
	 * @param para idcarrier和随机数entity
	 * @return 包含外部认证数据的result
	 */
	GenExternalAuthDataResult genExternalAuthData(Device device, GenExternalAuthDataParameters para);
}
