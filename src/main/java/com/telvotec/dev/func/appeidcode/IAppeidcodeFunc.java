/*
 * Contract for computing an appeidcode on a given Device from the inputs in
 * GenAppeidcodeParameters. The outcome is reported through GenAppeidcodeResult.
 */
package com.telvotec.dev.func.appeidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeResult;

public interface IAppeidcodeFunc {

	GenAppeidcodeResult genAppeidcode(Device dev, GenAppeidcodeParameters params);
	
}
