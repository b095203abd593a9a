package com.telvotec.dev.func.scn;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenScnParameters;
import com.telvotec.dev.pojo.GenScnResult;

public interface IScnFunc {
	/**
	 * 用discfactor加密scn明文并输出base64密文scn
	 * @param device - 连接的加密机
	 * @param params - 参数
	 * @return GenScnResult - 生成结果
	 */
	public GenScnResult genScn(Device device, GenScnParameters params);
}
