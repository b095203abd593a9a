/*
 * Encrypts a caller-supplied carrier random, given as hex text, with one XI command whose
 * diversification factor is derived from an id string. genCarrierRandomCipherV0 checks that the
 * parameter object exists, that both strings are present and that the random is hex. It also
 * checks the key-index property chosen by the test switch. It then converts the random to bytes
 * and derives the factor with FuncUtil.sm3AndXor. Finally, encryptCarrierRandomByDevice sends XI
 * with the CRYPTO_SM4 and ECB settings and no padding, and returns the cipher as Base64 text.
 */
package com.telvotec.dev.func.carrierrandomcipherv0.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.carrierrandomcipherv0.ICarrierRandomCipherV0Func;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Parameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * Description:
 * gw v0版本加密随机数接口实现
 */
public class CarrierRandomCipherV0Func implements ICarrierRandomCipherV0Func {

    @Override
    public GenCarrierRandomCipherV0Result genCarrierRandomCipherV0(Device device, GenCarrierRandomCipherV0Parameters params) {

            GenCarrierRandomCipherV0Result result = new GenCarrierRandomCipherV0Result();

            if (params == null) {
                result.setResult(RC.PARAM_ERROR);
                Config.LOG.info("class GenCarrierRandomCipherV0Parameters null");
                return result;
            }

            //--------------- 组装分散因子 ----------------
            String idsoId = params.getIdsoId();
            String carrierRandom = params.getCarrierRandom();
            //---参数为空---
            if (FuncUtil.isNull(idsoId, carrierRandom)) {

                result.setResult(RC.PARAM_ERROR);
                Config.LOG.info("parameters null");
                return result;
            }

            //---参数不是hex字符串---
            if( ! FuncUtil.isHexStr(carrierRandom)) {

                result.setResult(RC.PARAM_ERROR);
                Config.LOG.info("parameters pattern error");
                return result;
            }

            // With the switch on, a valid RK_TEST index is required; with it off, a valid RK_H_RK2
            // index is required. Either failure returns RC.PROPERTY_ERROR.
            if(FuncUtil.isTestSwitchOn()){//有测试密钥

                //---测试密钥为非法值---
                if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {

                    result.setResult(RC.PROPERTY_ERROR);
                    Config.LOG.info("property RK_TEST error");
                    return result;
                }

            }else { //没有测试密钥

                //---非测试密钥为非法值---
                if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_H_RK2)) {

                    result.setResult(RC.PROPERTY_ERROR);
                    Config.LOG.info("property RK_H_RK2 error");
                    return result;
                }
            }

            //组装请求数据
            byte[] data = Bytes.hexStr2ByteArr(carrierRandom);
            //由idsoId经sm3和异或得到分散因子
            byte[] disc = FuncUtil.sm3AndXor(idsoId);

            // 全部参数检查通过，调用设备指令
            return encryptCarrierRandomByDevice(device, data, disc);
        }

        /**
         * PADDING_TAG_NO_PADDING sends the bytes exactly as given, so any length rule is enforced
         * by the device, and its error code is passed back unchanged.
         */
        private GenCarrierRandomCipherV0Result encryptCarrierRandomByDevice(Device device, byte[] data, byte[] disc) {

            GenCarrierRandomCipherV0Result result = new GenCarrierRandomCipherV0Result();

            // 指令： XI
            XI cmd3 = new XI();
            cmd3.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
            cmd3.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
            cmd3.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
            cmd3.setData(data);
            cmd3.setDiscFactor(disc);
            cmd3.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_H_RK2));
            cmd3.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
            cmd3.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);

            CommonResult cr = device.execSocket(cmd3.getCmdBytes(), cmd3.getCmdName());

            if (!RC.SUCCESS.equals(cr.getResult())) {

                result.setResult(cr.getResult());
                return result;
            }

            result.setResult(RC.SUCCESS);
            // Unlike the other two flows, which return hex text and raw bytes, the cipher here is
            // returned as Base64 text through getDataBase64Str.
            result.setCarrierRandomCipher(cr.getDataBase64Str());
            return result;
        }

}
