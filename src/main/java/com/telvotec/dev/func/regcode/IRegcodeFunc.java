/*
 * Declares generation of a registration code on a Device from an app id and app code.
 */
package com.telvotec.dev.func.regcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.GenRegcodeResult;

public interface IRegcodeFunc {

	GenRegcodeResult genRegcode(Device device, GenRegcodeParameters para);
}
