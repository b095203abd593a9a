package com.telvotec.dev.func.h;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Result;

/**
 * 使用HRK2解密后再使用HRK2加密并将结果哈希
 * 
 */
public interface IDtEncryptAndHashByHRK2Func {
	
	/**
	 * 使用HRK2解密后再使用HRK2加密并将结果哈希
	 * 
	 * @param device socket 连接
	 * @param params 解密的密文、解密的DISCFACTOR和加密的DISCFACTOR
	 * @return 加密哈希数据
	 */
	DtEncryptAndHashByHRK2Result dtEncryptAndHashByHRK2(Device device, DtEncryptAndHashByHRK2Parameters params);

}
