/*
 * Produces a cipher of a carrier random and a MAC over that cipher by running four device commands
 * in a fixed order, each one feeding the next. The public method checks the parameter object, both
 * byte arrays and the key-index properties chosen by the test switch, then hands off to
 * genCarrierRandomCipherMacByDevice. There, the data returned by XS is encrypted by XI under a key
 * that X7 returns as hex text. XK then computes a MAC over a fixed header plus that cipher. If any
 * step fails, the method returns at once with that step's result code and sets neither cipher nor
 * MAC.
 */
package com.telvotec.dev.func.carrierrandomciphermac.impl;

import com.telvotec.dev.cmd.swxa.X7;
import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.cmd.swxa.XK;
import com.telvotec.dev.cmd.swxa.XS;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.carrierrandomciphermac.ICarrierRandomCipherMacFunc;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacParameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.CommonResultUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;
import com.telvotec.dev.util.pojo.ExecResult;

import java.nio.ByteBuffer;

/**
 * Description:
 * gw 生成随机数密文及mac值接口实现
 */
public class CarrierRandomCipherMacFunc implements ICarrierRandomCipherMacFunc {

    @Override
    public GenCarrierRandomCipherMacResult genCarrierRandomCipherMac(
            Device device, GenCarrierRandomCipherMacParameters para) {

        GenCarrierRandomCipherMacResult result = new GenCarrierRandomCipherMacResult();

        // 01 参数对象为空
        if(para == null) {

            // Both idcarrier and random must be present, and a missing one gives RC.PARAM_ERROR
            // before any device call.
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("class GenCarrierRandomCipherAndMacParameters null");
            return result;
        }

        byte[] idcarrier = para.getIdcarrier();
        byte[] random = para.getRandom();

        // 01 参数为空
        if(FuncUtil.isNull(idcarrier, random)) {

            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter null");
            return result;
        }

        // 测试开关
        if(FuncUtil.isTestSwitchOn()){

            // 02 测试开关打开 且测试密钥为空或为非法值
            if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {

                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_TEST error");
                return result;
            }

        }else { // 测试开关关闭

            // 02 测试开关关闭 且主密钥为空或为非法值
            if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_HMAC)) {

                // With the switch off, the HMAC index and the carrier index are checked in that
                // order, so a bad HMAC index is reported even when the carrier index is also bad.
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_HMAC error");
                return result;
            }
            // 02 测试开关关闭 且随机数加密密钥为空或为非法值
            if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_CARRIER)) {

                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_CARRIER error");
                return result;
            }

        }

        // 全部参数检查通过，调用设备指令
        return genCarrierRandomCipherMacByDevice(device, idcarrier, random);


    }

    /**
     * 全部参数检查通过，调用设备指令生成随机数密文及mac值
     * @param device 设备
     * @param idcarrierBytes idcarrier字节数组
     * @param randomBytes random字节数组
     * @return 随机数生成结果 00:会携带随机数密文和mac值
     */
    private GenCarrierRandomCipherMacResult genCarrierRandomCipherMacByDevice(
            Device device, byte[] idcarrierBytes, byte[] randomBytes) {

        GenCarrierRandomCipherMacResult result = new GenCarrierRandomCipherMacResult();

        // 指令1：XS--生成随机数
        // 1.1 组装命令，发送
        XS cmd = new XS();
        cmd.setData(idcarrierBytes);
        // XS gets the carrier id as data and the HMAC key index, and the bytes it returns are what
        // XI encrypts further down.
        cmd.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_HMAC));// 分散因子密钥索引
        cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

        // 1.2 检查结果
        if (!RC.SUCCESS.equals(cr.getResult())) {

            Config.LOG.info("generate carrier random fail");
            result.setResult(cr.getResult());
            return result;
        }

        // 随机数
        byte[] cRandom= cr.getData();

        //---------------------------------------------------------

        // 指令2: X7--外部认证密钥
        // 分散因子： 固定前缀 + idcarrier 反转合并后的hex字符串

        String factor1 = "414D4B0267617373BEB2B4FD989E8C8C";
        String factor2 = Bytes.bytesToHexStr(FuncUtil.reverseAndMerge(idcarrierBytes));
        // The factor is the fixed 32-hex-digit (16-byte) prefix followed by the hex of
        // FuncUtil.reverseAndMerge applied to the carrier id.
        String eAuthKeyDiscFactor = factor1 + factor2;

        // 1.1 组装命令，发送
        X7 cmd2 = new X7();
        cmd2.setAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
        cmd2.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd2.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_CARRIER));// 随机数加密密钥
        cmd2.setTransKeyTag("0");
        cmd2.setDiscFactor(eAuthKeyDiscFactor);
        // X7 is sent without a command name and gives back an ExecResult, so its output needs a
        // second parse below before the key can be used.
        ExecResult er = device.execSocket(cmd2.getCmdBytes());

        // 1.2 检查结果
        if (!RC.SUCCESS.equals(er.getResult())) {

            Config.LOG.info("generate external auth key fail");
            result.setResult(er.getResult());
            return result;
        }

        // 解析X7返回的外部认证密钥
        CommonResult cr2 = CommonResultUtil.parseHexOutput(er.getOut(), cmd2.getCmdName());
        // Both the send status and the parsed output must be RC.SUCCESS, so a parse failure also
        // stops the chain before XI runs.
        if (!RC.SUCCESS.equals(cr2.getResult())) {

            Config.LOG.info("generate external auth key fail");
            result.setResult(cr2.getResult());
            return result;
        }
        // The parsed data is kept as text, and both XI and XK receive this same string through
        // setKey.
        String eAuthKeyHex = new String(cr2.getData());//外部认证密钥hex字符串

        //------------------------------------------------------------

        // 指令3:XI 加密随机数密文 先填充
        // 前面补80
        ByteBuffer bf = ByteBuffer.allocate(cRandom.length + 1);
        // One 0x80 byte goes before the random, so a 16-byte random becomes a 17-byte buffer. The
        // buffer is allocated to the exact size, so bf.array() holds no unused bytes.
        bf.put((byte) 0x80);
        bf.put(cRandom);

        // 1.1 组装命令，发送
        XI cmd3 = new XI();
        cmd3.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
        cmd3.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
        cmd3.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
        cmd3.setPaddingTag(CMDElements.PADDING_TAG_EID);
        cmd3.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd3.setKey(eAuthKeyHex);
        // The caller's random is the diversification factor for XI, and below it is both the
        // factor and the IV for XK.
        cmd3.setDiscFactor(randomBytes);
        cmd3.setData(bf.array());// 填充后的随机数
        CommonResult cr3 = device.execSocket(cmd3.getCmdBytes(), cmd3.getCmdName());

        // 1.2 检查结果
        if (!RC.SUCCESS.equals(cr3.getResult())) {

            Config.LOG.info("generate carrier random cipher fail");
            result.setResult(cr3.getResult());
            return result;
        }

        byte[] cRandomCipher = cr3.getData();// 随机数密文

        //-----------------------------------------------------
        // 指令4:XK 外部认证mac生成接口
        // 原始数据： 04D6000094+随机数密文

        // 1.1 组装命令，发送
        byte[] macDataHeader = Bytes.hexStr2ByteArr("04D6000094");
        // The MAC input is the 5-byte header followed by the cipher, so for example a 32-byte
        // cipher gives a 37-byte array.
        byte[] data = new byte[macDataHeader.length + cRandomCipher.length];
        System.arraycopy(macDataHeader, 0, data, 0, macDataHeader.length);
        System.arraycopy(cRandomCipher, 0, data, macDataHeader.length,
                cRandomCipher.length);

        XK cmd4 = new XK();
        cmd4.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
        cmd4.setPaddingTag(CMDElements.PADDING_TAG_MAC_PBOC);
        cmd4.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd4.setKey(eAuthKeyHex);
        cmd4.setDiscFactor(randomBytes);
        cmd4.setIv(randomBytes);
        cmd4.setData(data);
        CommonResult cr4 = device.execSocket(cmd4.getCmdBytes(), cmd4.getCmdName());

        // 1.2 检查结果
        if (!RC.SUCCESS.equals(cr4.getResult())) {

            Config.LOG.info("generate carrier random cipher mac fail");
            result.setResult(cr4.getResult());
            return result;
        }

        // 按照规则异或取mac
        byte[] mac = FuncUtil.xorPerFourBytes(cr4.getData());

        // The MAC from XK is folded by FuncUtil.xorPerFourBytes before it is returned, and the
        // cipher is returned as raw bytes rather than hex.
        result.setResult(RC.SUCCESS);
        result.setMac(mac);
        result.setCarrierRandomCipher(cRandomCipher);
        return result;

    }

}
