package com.telvotec.dev.func.sign.rk3;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.sign.rk3.AppkeySignParameters;
import com.telvotec.dev.pojo.sign.rk3.AppkeySignResult;

/**
 * 使用主设备子密钥RK3计算相关数据的数字签名
 */
public interface ISignByRk3 {

	/**
	 * 用设备识别码子密钥分散因子分散出数字签名密钥，计算数据的数字签名
	 * 
	 * @return AppkeySignResult
	 */
	AppkeySignResult signByAppkey(Device device, AppkeySignParameters appkeySignParameters);

}
