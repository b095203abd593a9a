package com.telvotec.dev.func.mac;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenMacResult;

/**
 * 生成MAC功能接口
 */
public interface IMacFunc {

	/**
	 * 生成MAC功能的主方法
	 * 
	 * @param device 设备信息
	 * @param data 待计算MAC数据
	 * @return MAC结果
	 */
	public GenMacResult genMac(Device device, byte[] data);
	
}
