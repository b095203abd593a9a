package com.telvotec.dev.func.h;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Result;

/**
 * 使用HRK2解密并使用HRK2重新加密
 * 
 */
public interface IDtEncryptByHRK2Func {
	
	/**
	 * 使用HRK2解密并使用HRK2重新加密
	 * 
	 * @param device socket 连接
	 * @param params 解密的密文、解密的DISCFACTOR、加密的DISCFACTOR
	 * @return 加密密文
	 */
	DtEncryptByHRK2Result dtEncryptByHRK2(Device device, DtEncryptByHRK2Parameters params);
	
}
