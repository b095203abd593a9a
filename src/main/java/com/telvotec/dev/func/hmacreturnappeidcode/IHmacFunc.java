/*
 * Declares the single entry point that takes a Device and HmacParameters and returns an
 * HmacResult.
 */
package com.telvotec.dev.func.hmacreturnappeidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.HmacParameters;
import com.telvotec.dev.pojo.HmacResult;

public interface IHmacFunc {
	/**
	 * 计算hmac成Appeidcode入口函数
	 * 
	 * @param device
	 * @param para
	 * @return
	 */
	HmacResult hmac(Device device, HmacParameters para);
}
