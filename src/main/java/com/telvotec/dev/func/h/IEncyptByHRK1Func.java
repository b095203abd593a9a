package com.telvotec.dev.func.h;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.h.EncryptByHRK1Parameters;
import com.telvotec.dev.pojo.h.EncryptByHRK1Result;

/**
 * 使用HRK1加密
 * 
 */
public interface IEncyptByHRK1Func {
	
	/**
	 * 使用HRK1加密
	 * 
	 * @param device socket 连接
	 * @param params 加密原文和加密的DISCFACTOR
	 * @return 加密密文
	 */
	EncryptByHRK1Result encryptByHRK1(Device device, EncryptByHRK1Parameters params);

}
