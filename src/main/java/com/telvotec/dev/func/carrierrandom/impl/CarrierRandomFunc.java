/*
 * Checks a carrier-random request and then sends one XS command to the device, with the carrier id
 * as the command data. genCarrierRandom first checks the parameter object and the id. It then
 * picks the key index from the test switch: the test index when the switch is on, and the HMAC
 * index when it is off. A missing or invalid index ends the call with RC.PROPERTY_ERROR. Only
 * after every check passes does genCarrierRandomByDevice build and send the command. It returns
 * the device's own code on failure, or the returned bytes as hex text on success.
 */
package com.telvotec.dev.func.carrierrandom.impl;

import com.telvotec.dev.cmd.swxa.XS;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.carrierrandom.ICarrierRandomFunc;
import com.telvotec.dev.pojo.GenCarrierRandomParameters;
import com.telvotec.dev.pojo.GenCarrierRandomResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * Description:
 * gw 生成随机数接口实现
 */
public class CarrierRandomFunc implements ICarrierRandomFunc {

    @Override
    public GenCarrierRandomResult genCarrierRandom(Device device, GenCarrierRandomParameters para) {

        GenCarrierRandomResult result = new GenCarrierRandomResult();

        // 01 参数为空
        if(para == null) {
            // A null parameter object and a null or empty idcarrier both give RC.PARAM_ERROR, and
            // neither reaches the device.
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("class GenCarrierRandomParameters null");
            return result;
        }

        byte[] idcarrier = para.getIdcarrier();

        // 01 参数为空
        if(FuncUtil.isNull(idcarrier)) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter null");
            return result;
        }

        // 生成随机数需要分散因子用到主密钥还是测试密钥
        int keyIndex = 0;

        // 测试的话 必须是测试密钥
        if(FuncUtil.isTestSwitchOn()){

            //02 测试开关打开 且测试密钥为空或为非法值
            if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {

                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_TEST error");
                return result;
            }
            // Each branch either returns or assigns, so keyIndex always holds a validated index by
            // the time it is used, and its initial 0 is never sent.
            keyIndex = Config.INDEX_RK_TEST;

        }else { // 生产的话 必须是主密钥密钥

            // 02 测试开关关闭 且主密钥为空或为非法值
            if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_HMAC)) {

                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_HMAC error");
                return result;
            }
            keyIndex = Config.INDEX_RK_HMAC;

        }

        // 全部参数检查通过，调用设备指令
        return genCarrierRandomByDevice(device, idcarrier, keyIndex);

    }

    /**
     * 全部参数检查通过，调用设备指令生成随机数
     * @param device 设备
     * @param data idcarrier的字节数组
     * @param keyIndex 密钥索引
     * @return 随机数生成结果 00:会携带随机数
     */
    private GenCarrierRandomResult genCarrierRandomByDevice(
            Device device, byte[] data, int keyIndex) {

        GenCarrierRandomResult result = new GenCarrierRandomResult();

            // 调用产生随机数指令
        XS cmd = new XS();
        cmd.setData(data);// data为idcarrier字节数组
        cmd.setKeyIndex(keyIndex);
        cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        CommonResult cr = device.execSocket(cmd.getCmdBytes(),
                cmd.getCmdName());

        // A failure code from the device is copied into the result unchanged and no random is set,
        // so callers see the device's code rather than a mapped one.
        if (!RC.SUCCESS.equals(cr.getResult())) {

            result.setResult(cr.getResult());
            return result;
        }

        result.setResult(RC.SUCCESS);
        // Only a successful reply fills carrierRandom, and it is stored as hex text rather than
        // raw bytes.
        result.setCarrierRandom(Bytes.bytesToHexStr(cr.getData()));
        return result;

    }

}
