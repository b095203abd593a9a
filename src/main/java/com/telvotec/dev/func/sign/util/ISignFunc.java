package com.telvotec.dev.func.sign.util;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.func.sign.pojo.SignResult;

/**
 * 公共签名逻辑能力
 */
public interface ISignFunc {

	/**
	 * 用设备识别码子密钥分散因子分散出数字签名密钥，计算数据的数字签名
	 * 
	 * @return SignResult
	 */
	SignResult genSignByDevice(Device device, int keyIndex, byte[] data, byte[] discFactor, EDeviceSignType signType);

}
