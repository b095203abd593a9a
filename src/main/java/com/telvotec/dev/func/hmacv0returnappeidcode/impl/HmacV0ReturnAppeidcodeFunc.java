/*
 * Validates an HMAC v0 request, turns its Base64 and text fields into byte arrays, and has a
 * Device run one X5 command whose reply becomes the appeidcode. The public hmacV0 runs its checks
 * in a fixed order: nulls, text lengths, Base64 pattern, configured key indexes, then decoded
 * sizes. The first failing check returns a result holding only an error code. Only when every
 * check passes does it call the private hmacV0ByDevice, which fills the X5 object, sends it
 * through device.execSocket and maps the reply. No state is kept between calls.
 */
package com.telvotec.dev.func.hmacv0returnappeidcode.impl;

import com.telvotec.dev.cmd.swxa.X5;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.dict.HmacAlgorDict;
import com.telvotec.dev.func.hmacv0returnappeidcode.IHmacV0ReturnAppeidcodeFunc;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Parameters;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Result;
import com.telvotec.dev.util.EidhmacUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

public class HmacV0ReturnAppeidcodeFunc implements IHmacV0ReturnAppeidcodeFunc {

    /**
     * 获取AppEIDcode(输入hash v0)
     * 1、判断入参非空
     * 2、判断入参数据的长度
     * 2、转码，转BA
     * 3、对idsoId做sm3并异或,得到解密用数据
     * <p>
     * 1、解密carrier-random
     * 2、验签eidhmac
     * 3、派生appeidcode
     */
    @Override
    public HmacV0Result hmacV0(Device device, HmacV0Parameters param) {

        // Every early return hands back this result with only its code set, so callers must check
        // the code before reading the appeidcode.
        HmacV0Result result = new HmacV0Result();

        // 判空
        if (param == null) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("class HmacV0Parameters null");
            return result;
        }

        // Checking the nested object separately stops the getter calls below from being made on
        // null.
        GenAppeidcodeParameters gap = param.getGenAppeidcodeParameters();
        if (gap == null) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("class GenAppeidcodeParameters null");
            return result;
        }

        String appid = gap.getAppid();
        String regcode = gap.getRegcode();
        String derivedeidcode = gap.getDerivedeidcode();
        String eidHmacText = param.getEidHmacText();
        String eidHmac = param.getEidHmac();
        EEidHmacAlgorithm eidHmacAlgorithm = param.getEidHmacAlgorithm();
        String idsoId = param.getIdsoId();
        String carrierRandomCipher = param.getCarrierRandomCipher();

        // The seven strings and the algorithm enum are all required; the enum goes through its own
        // isNull call.
        if (FuncUtil.isNull(appid, regcode, derivedeidcode, eidHmacText, eidHmac, idsoId, carrierRandomCipher) || FuncUtil.isNull(eidHmacAlgorithm)) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameters null");
            return result;
        }

        // 长度
        if (!(appid.length() == PL.APPID_LEN_COMMON && regcode.length() == PL.REGCODE_LEN_BASE64 && derivedeidcode.length() == PL.DERIVEDEIDCODE_LEN_BASE64)) {
            // Reached when any of the three fixed text lengths differs; the HMAC fields are sized
            // later, after decoding, against the chosen algorithm.
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameters length error");
            return result;
        }

        // 格式
        if (!FuncUtil.isBase64Str(regcode, eidHmacText, eidHmac, carrierRandomCipher, derivedeidcode)) {
            // appid and idsoId are not in the Base64 list: appid is sent as raw bytes and idsoId
            // is consumed as text by sm3AndXor.
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameters pattern error");
            return result;
        }


        // With the test switch on, only INDEX_RK_TEST is checked; otherwise the three indexes that
        // hmacV0ByDevice reads are checked in turn, and the first invalid one returns
        // PROPERTY_ERROR.
        if (FuncUtil.isTestSwitchOn()) {
            if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_TEST error");
                return result;
            }
        } else {
            if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_APPEIDCODE error");
                return result;
            }
            if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_H_RK2)) {
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_H_RK2 error");
                return result;
            }

            if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_DERIVEDEIDCODE)) {
                result.setResult(RC.PROPERTY_ERROR);
                Config.LOG.info("property RK_DERIVEDEIDCODE error");
                return result;
            }
        }

        // A null return from RegcodeUtil is reported as PARAM_ERROR.
        byte[] regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
        if (regcodeBA == null) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter regcode error");
            return result;
        }

        byte[] derivedeidcodeBA = Base64.decodeBase64(derivedeidcode.getBytes());
        // A fixed text length does not fix the byte count: 24 Base64 characters decode to 18, 17
        // or 16 bytes for zero, one or two '=' pads, so the decoded length is checked as well.
        if (derivedeidcodeBA.length != PL.DERIVEDEIDCODE_LEN_COMMON) {
            result.setResult(RC.PARAM_ERROR);
            Config.LOG.info("parameter derivedeidcode error");
            return result;
        }

        // A null return from either EidhmacUtil call is treated as a parameter error just below.
        byte[] eidHmacBA = EidhmacUtil.getEidhmac(eidHmac);
        byte[] eidHmacTextBA = EidhmacUtil.getEidhmacText(eidHmacText);

        // The HMAC byte length must equal the output length HmacAlgorDict gives for the selected
        // algorithm, so a mismatched value is rejected before the device is contacted.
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

        // carrierRandomCipher already passed the pattern check, so it is decoded directly into
        // ciphertext bytes.
        byte[] crandomCipher = Base64.decodeBase64(carrierRandomCipher.getBytes());

        // The value derived from idsoId goes to the command as crandomDecryptDisc, alongside the
        // cipher decoded above.
        byte[] crandomDecryptDisc = FuncUtil.sm3AndXor(idsoId);

        // The algorithm is passed as the string HmacAlgorDict.getIndex maps the enum index to, and
        // appid as the default-charset bytes of its text.
        return hmacV0ByDevice
                (device,
                        appid.getBytes(),
                        derivedeidcodeBA,
                        regcodeBA,
                        eidHmacBA,
                        eidHmacTextBA,
                        HmacAlgorDict.getIndex(eidHmacAlgorithm.getIndex()),
                        crandomDecryptDisc,
                        crandomCipher);

    }

    /**
     * Does no validation of its own and relies on hmacV0 having checked every input; it builds one
     * X5 object, sends it once and maps the reply.
     */
    private HmacV0Result hmacV0ByDevice(
            Device device,
            byte[] appid,
            byte[] derivedeidcode,
            byte[] regcode,
            byte[] eidHmac,
            byte[] eidHmacText,
            String eidHmacAlgor,
            byte[] crandomDecryptDisc,
            byte[] crandomCipher) {

        HmacV0Result result = new HmacV0Result();

        X5 cmd = new X5();
        // Both the appeidcode and carrier-random parts use SM4 in ECB mode with ZMK-type keys, and
        // each index comes from FuncUtil.getKeyIndex on its Config entry.
        cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
        cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
        cmd.setAppeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd.setAppeidcodeKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_APPEIDCODE));

        cmd.setHashAlgor(eidHmacAlgor);
        cmd.setCrandomDecryptAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
        cmd.setCrandomDecryptAlgorMode(ECryptoAlgorMode.ECB.getIndex());
        cmd.setCrandomKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd.setCrandomKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_H_RK2));

        cmd.setCrandomDecryptDisc(crandomDecryptDisc);
        cmd.setCrandomCipher(crandomCipher);
        cmd.setEidHmacText(eidHmacText);
        cmd.setEidHmac(eidHmac);

        cmd.setAppid(appid);
        cmd.setRegcode(regcode);
        cmd.setDerivedeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
        cmd.setDerivedeidcodeKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_DERIVEDEIDCODE));
        cmd.setDerivedeidcode(derivedeidcode);

        // The command bytes and name go to the device in one exchange; the CommonResult carries
        // both the status code and any reply data.
        CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

        // Comparing from the SUCCESS constant makes a null code count as failure; a failure code
        // passes through with no appeidcode, while success returns the reply data as Base64.
        if (!RC.SUCCESS.equals(cr.getResult())) {
            result.setResult(cr.getResult());
            return result;
        } else {
            result.setResult(RC.SUCCESS);
            result.setAppeidcode(cr.getDataBase64Str());
            return result;
        }


    }
}
