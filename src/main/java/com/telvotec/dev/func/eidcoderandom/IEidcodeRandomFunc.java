/*
 * Declares the call that produces the random segment of an EID code from a device and a parameter
 * object.
 */
package com.telvotec.dev.func.eidcoderandom;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenEidcodeRandomParameters;
import com.telvotec.dev.pojo.GenEidcodeRandomResult;

public interface IEidcodeRandomFunc {

	/**
	 * 生成EID Code的随机段
	 *
	 * @param device
	 * @param para
	 */
	GenEidcodeRandomResult genEidcodeRandom(Device device, GenEidcodeRandomParameters para);
}
