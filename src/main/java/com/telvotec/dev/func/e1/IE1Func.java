/*
 * Declares E1 generation from a device and a hash string.
 */
package com.telvotec.dev.func.e1;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenE1Result;

public interface IE1Func {

	/**
	 * 生成E1
	 */
	GenE1Result genE1(Device device, String hash);
	
}
