/*
 * Declares the MAC entry point: a device and a parameter object go in, and a result code with the
 * MAC comes out.
 */
package com.telvotec.dev.func.commonmac;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenCommonMacParameters;
import com.telvotec.dev.pojo.GenCommonMacResult;

public interface ICommonMac {
	public GenCommonMacResult genCommonMac(Device device, GenCommonMacParameters param);
}
