package com.telvotec.dev.func.sign.rk1;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignResult;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignResult;

public interface ISignByRk1 {
	/**
	 * 服务器使用Rk1保护数据服务接口
	 * @param device - 连接的加密机
	 * @param params - 签名参数
	 * @return 签名结果
	 */
	public IdsokeySignResult signByIdsokey(Device device, IdsokeySignParameters params);

	/**
	 * 应用服务器使用Rk1保护数据服务接口
	 * @param device - 连接的加密机
	 * @param params - 签名参数
	 * @return 签名结果
	 */
	public IdspkeySignResult signByIdspkey(Device device, IdspkeySignParameters params);
}
