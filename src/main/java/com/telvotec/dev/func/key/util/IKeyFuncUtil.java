package com.telvotec.dev.func.key.util;

import com.telvotec.dev.conf.Device;

/**
 * 离线密钥相关功能接口
 */
public interface IKeyFuncUtil {

	/**
	 * 通过设备以SM4 ECB方式加密数据
	 * 
	 * @param device 设备信息
	 * @param keyIndex 密钥索引
	 * @param data 待加密数据
	 * @param discFactor 分散因子
	 * @return 设备执行结果数组
	 *          第一个为结果码，00表示成功，否则为设备返回的错误码
	 *          第二个为成功时数据的十六进制串
	 */
	public String[] genKeyByDevice(Device device, int keyIndex, byte[] data, byte[] discFactor);
	
}
