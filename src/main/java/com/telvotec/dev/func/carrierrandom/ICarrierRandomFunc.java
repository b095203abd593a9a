package com.telvotec.dev.func.carrierrandom;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenCarrierRandomParameters;
import com.telvotec.dev.pojo.GenCarrierRandomResult;

/**
 * Description:
 * gw 生成随机数产品逻辑层接口
 */
public interface ICarrierRandomFunc {

    /**
     * 生成随机数
     * @param device 设备
     * @param para 参数对象（为空会返回错误码01）
     * @return 随机数生成结果（包含错误码）
     */
    GenCarrierRandomResult genCarrierRandom(Device device, GenCarrierRandomParameters para);

}
