package com.telvotec.dev.func.h;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Result;

/**
 * 使用HRK1解密之后再使用HRK2加密
 * 
 */
public interface IDtEncryptByHRK1HRK2Func {
	
	/**
	 * 使用HRK1解密之后再使用HRK2加密
	 * 
	 * @param device socket 连接
	 * @param params 解密的密文、解密的DISCFACTOR、加密的DISCFACTOR
	 * @return 再加密的密文
	 */
	DtEncryptByHRK1HRK2Result dtEncryptByHRK1HRK2(Device device, DtEncryptByHRK1HRK2Parameters params);

}
