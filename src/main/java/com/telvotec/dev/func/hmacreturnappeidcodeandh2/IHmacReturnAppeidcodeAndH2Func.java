/*
 * Declares one entry point that takes a Device with both HMAC and H2 parameter objects and returns
 * appeidcode and H2 together in one result.
 */
package com.telvotec.dev.func.hmacreturnappeidcodeandh2;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenAppeidcodeAndH2Result;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.pojo.HmacParameters;

public interface IHmacReturnAppeidcodeAndH2Func {
	/**
	 * 计算hmac返回appeidcode并生成H2入口函数
	 * 
	 * @param device
	 * @param hmacPara
	 * @param h2Para
	 * @return
	 */
	GenAppeidcodeAndH2Result hmacReturnAppeidcodeAndH2(Device device,
			HmacParameters hmacPara, GenH2Parameters h2Para);
}
