package com.telvotec.dev.func.nappeidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.NGenAppeidcodeParameters;
import com.telvotec.dev.pojo.NGenAppeidcodeResult;

/**
 * 签发电子身份码（App）功能
 */
public interface INAppeidcodeFunc {

	/**
	 * 签发电子身份码
	 * 
	 * @param device Device class th. device stores the info used for connecting fisec device
	 * @param parameters The input parameters need for the appeidcode encode
	 * @return Result The result of appeidcode encode function
	 */
	public NGenAppeidcodeResult ngenAppeidcode(
			Device device, 
			NGenAppeidcodeParameters parameters);
	
}
