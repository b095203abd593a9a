package com.telvotec.dev.func.carrierrandomcipherv0;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Parameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Result;

/**
 * Description:
 * gw v0版本加密随机数接口
 */
public interface ICarrierRandomCipherV0Func {

    /**
     * gw v0版本加密接口
     * @param device 设备
     * @param params 参数对象 为空会返回错误码01
     * @return 加密结果（00时返回密文结果）
     */
    GenCarrierRandomCipherV0Result genCarrierRandomCipherV0(Device device, GenCarrierRandomCipherV0Parameters params);

}
