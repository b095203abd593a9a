/*
 * Checks a supplied HMAC over a given text. verifyHmac validates the inputs, picks one key index
 * and decodes the fields; only then does hmacVerifyByDevice fill an XN object and send it through
 * the Device. A failed check returns at once with PARAM_ERROR or PROPERTY_ERROR; otherwise the
 * result holds only the device's code.
 */
package com.telvotec.dev.func.hmacverify.impl;

import com.telvotec.dev.cmd.swxa.XN;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.dict.HmacAlgorDict;
import com.telvotec.dev.func.hmacverify.IHmacVerifyFunc;
import com.telvotec.dev.pojo.VerifyHmacParameters;
import com.telvotec.dev.pojo.VerifyHmacResult;
import com.telvotec.dev.util.EidhmacUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

public class HmacVerifyFunc implements IHmacVerifyFunc {

    /**
     * 校验hmac
     * 1、判断入参非空
     * 2、判断入参数据的长度
     * 2、转码，转BA
     * 3、选择密钥索引
     * 4、执行XN指令
     * 5、封装校验hmac的结果并返回
     */
    @Override
    public VerifyHmacResult verifyHmac(Device device, VerifyHmacParameters param) {
        // Only the code of this result is ever set in this class.
        VerifyHmacResult result = new VerifyHmacResult();

        // 判空
        if (param == null) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("class HmacParameters null");
            return result;
        }

        String idcarrier = param.getIdcarrier();
        String eidHmacText = param.getEidHmacText();
        String eidHmac = param.getEidHmac();
        EEidHmacAlgorithm eidHmacAlgorithm = param.getEidHmacAlgorithm();

        // The algorithm enum is checked by a separate isNull call from the three strings.
        if (FuncUtil.isNull(idcarrier, eidHmacText, eidHmac) || FuncUtil.isNull(eidHmacAlgorithm)) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter null");
            return result;
        }

        // 长度
        if (idcarrier.length() != PL.IDCARRIER_LEN_BASE64) {
            // Only idcarrier has a fixed text length; the HMAC length depends on the algorithm and
            // is checked after decoding.
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter length error");
            return result;
        }


        // 格式
        if (!FuncUtil.isBase64Str(eidHmacText, eidHmac, idcarrier)) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter pattern error");
            return result;
        }

        // Both branches below either return or overwrite this 0, so it never reaches the device.
        int keyIndex = 0;

        // The test switch selects INDEX_RK_TEST when on and INDEX_RK_HMAC otherwise, and the
        // chosen index must be valid before any decoding.
        if (FuncUtil.isTestSwitchOn()) {
            if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_TEST error");
                return result;
            }
            keyIndex = Config.INDEX_RK_TEST;
        } else {
            if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_HMAC)) {
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_HMAC error");
                return result;
            }
            keyIndex = Config.INDEX_RK_HMAC;
        }


        byte[] eidHmacBA = EidhmacUtil.getEidhmac(eidHmac);
        byte[] eidHmacTextBA = EidhmacUtil.getEidhmacText(eidHmacText);

        // A decoded HMAC whose byte count differs from getResLength for the chosen algorithm is
        // rejected without contacting the device.
        if (eidHmacBA == null || eidHmacBA.length != HmacAlgorDict.getResLength(eidHmacAlgorithm.getIndex())) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter eidHmac length error");
            return result;
        }

        if (eidHmacTextBA == null) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter eidHmacText error");
            return result;
        }

        String eidHmacAlgorithmIndex = HmacAlgorDict.getIndex(eidHmacAlgorithm.getIndex());

        // idcarrier already passed the length and Base64 checks, so it is decoded inline.
        return hmacVerifyByDevice(device, eidHmacBA, eidHmacTextBA, eidHmacAlgorithmIndex, Base64.decodeBase64(idcarrier.getBytes()), keyIndex);

    }

    /**
     * The key index comes from the caller, while the key type is always ZMK.
     */
    private VerifyHmacResult hmacVerifyByDevice(Device device, byte[] eidHmac, byte[] eidHmacText, String eidHmacAlgor, byte[] idcarrier, int keyIndex) {

        VerifyHmacResult result = new VerifyHmacResult();

        //4、执行XN指令
        XN cmd = new XN();
        cmd.setIdcarrier(idcarrier);
        cmd.setHashAlgor(eidHmacAlgor);
        cmd.setKeyIndex(keyIndex);
        cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd.setEidHmac(eidHmac);
        cmd.setEidHmacText(eidHmacText);

        // Whatever code the device returns, success or failure, is copied straight into the result
        // without being checked here.
        CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

        //5、封装并返回
        result.setResult(cr.getResult());

        return result;
    }


}
