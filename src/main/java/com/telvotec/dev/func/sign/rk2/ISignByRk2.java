package com.telvotec.dev.func.sign.rk2;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignResult;
import com.telvotec.dev.pojo.sign.rk2.IdspkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.IdspkeySignResult;

public interface ISignByRk2 {
	/**
	 * 机构服务器签名服务接口
	 * @param device - 连接的加密机
	 * @param params - 签名参数
	 * @return 签名结果
	 */
	public IdspkeySignResult signByIdspkey(Device device, IdspkeySignParameters params);

	/**
	 * 应用服务器签名服务接口
	 * @param device - 连接的加密机
	 * @param params - 签名参数
	 * @return 签名结果
	 */
	public AppkeySignResult signByAppkey(Device device, AppkeySignParameters params);
}
