package com.telvotec.dev.func.carrierrandomciphermac;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacParameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacResult;

/**
 * Description:
 * 生成随机数密文及mac产品逻辑层接口
 */
public interface ICarrierRandomCipherMacFunc {

    /**
     * 生成随机数密文及mac
     * @param device 设备
     * @param para 参数对象（为空会返回错误码01）
     * @return 随机数生成结果（包含错误码）
     */
    GenCarrierRandomCipherMacResult genCarrierRandomCipherMac(Device device, GenCarrierRandomCipherMacParameters para);

}
