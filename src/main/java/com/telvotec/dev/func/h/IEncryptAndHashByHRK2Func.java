package com.telvotec.dev.func.h;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Result;

/**
 * 使用HRK2加密并哈希
 * 
 */
public interface IEncryptAndHashByHRK2Func {
	
	/**
	 * 使用HRK2加密并哈希
	 * 
	 * @param device socket 连接
	 * @param params 加密原文和DISCFACTOR
	 * @return 加密哈希数据
	 */
	EncryptAndHashByHRK2Result encryptAndHashByHRK2(Device device, EncryptAndHashByHRK2Parameters params);

}
