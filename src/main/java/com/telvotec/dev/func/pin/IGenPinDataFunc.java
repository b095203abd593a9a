package com.telvotec.dev.func.pin;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenPinDataParameters;
import com.telvotec.dev.pojo.GenPinDataResult;

/**
 * 生成PinData相关功能接口
 */
public interface IGenPinDataFunc {

	/**
	 * 生成PinData
	 * 
	 * @param device 设备信息
	 * @param parameters 输入参数
	 * @return 生成结果
	 */
	public GenPinDataResult genPinData(Device device, GenPinDataParameters parameters);
	
}
