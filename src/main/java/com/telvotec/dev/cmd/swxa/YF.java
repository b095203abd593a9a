/*
 * Holds the parameters of the YF command as byte arrays. It has three independent key slots, each
 * a key type plus a "K"-prefixed hex index: one for application data, one for the derived factor
 * and one for the HMAC. There are six payloads: context data, HMAC text, HMAC value, appid,
 * regcode and derivedeidcode. Each payload setter stores the array as given and records a
 * four-digit decimal length in the same call. No setter reads another field, so call order does
 * not change the result.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class YF extends SWXA_CMD implements ICMD {

    private byte[] cmd = "YF".getBytes();

    /**对称密码实现机制 AES,static(国密)*/
    private byte[] cryptoAlgor;
    /**对称加密算法模式	ECB,CBC*/
    private byte[] cryptoAlgorMode;
    /**应用信息加解密密钥类型*/
    private byte[] appeidcodeKeyType;
    /**应用信息加解密密钥索引号*/
    private byte[] appeidcodeKeyIndex;
    /**派生因子加解密密钥类型*/
    private byte[] derivedeidcodeKeyType;
    /**派生因子加解密密钥索引号*/
    private byte[] derivedeidcodeKeyIndex;

    //HMAC
    private byte[] hashAlgor;
    /**HMAC密钥类型*/
    private byte[] hashKeyType;
    /**HMAC密钥索引号*/
    private byte[] hashKeyIndex;
    /**上下文信息长度*/
    private byte[] idcarrierLength;
    /**上下文信息*/
    private byte[] idcarrier;
    /**HMAC-Text长度*/
    private byte[] eidHmacTextLength;
    /**HMAC-Text*/
    private byte[] eidHmacText;
    /**HMAC长度*/
    private byte[] eidHmacLength;
    /**HMAC*/
    private byte[] eidHmac;

    /**应用信息长度*/
    private byte[] appidLength;
    /**应用信息*/
    private byte[] appid;
    /**注册码长度*/
    private byte[] regcodeLength;
    /**注册码*/
    private byte[] regcode;
    /**派生因子长度*/
    private byte[] derivedeidcodeLength;
    /**派生因子*/
    private byte[] derivedeidcode;


    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }
    public void setCryptoAlgorMode(String cryptoAlgorMode) {
        this.cryptoAlgorMode = cryptoAlgorMode.getBytes();
    }
    public void setAppeidcodeKeyType(String appeidcodeKeyType) {
        this.appeidcodeKeyType = appeidcodeKeyType.getBytes();
    }
    public void setAppeidcodeKeyIndex(int appeidcodeKeyIndex) {
        // Three lowercase hex digits after K, so 26 becomes "K01a".
        this.appeidcodeKeyIndex = String.format("K%03x", appeidcodeKeyIndex).getBytes();
    }
    public void setDerivedeidcodeKeyType(String derivedeidcodeKeyType) {
        this.derivedeidcodeKeyType = derivedeidcodeKeyType.getBytes();
    }
    public void setDerivedeidcodeKeyIndex(int derivedeidcodeKeyIndex) {
        // Same format as the other slots, but stored in its own field.
        this.derivedeidcodeKeyIndex = String.format("K%03x", derivedeidcodeKeyIndex).getBytes();
    }
    public void setHashAlgor(String hashAlgor) {
        // Stored as the text's bytes, with no range check.
        this.hashAlgor = hashAlgor.getBytes();
    }
    public void setHashKeyType(String hashKeyType) {
        this.hashKeyType = hashKeyType.getBytes();
    }
    public void setHashKeyIndex(int hashKeyIndex) {
        // Third independent slot; for example, 4096 gives "K1000".
        this.hashKeyIndex = String.format("K%03x", hashKeyIndex).getBytes();
    }
    public void setIdcarrier(byte[] idcarrier) {
        this.idcarrier = idcarrier;
        // A null array throws NullPointerException here; 16 bytes give "0016".
        this.idcarrierLength = String.format("%04d", this.idcarrier.length).getBytes();
    }
    public void setEidHmacText(byte[] eidHmacText) {
        this.eidHmacText = eidHmacText;
        // The length is counted in bytes, not characters.
        this.eidHmacTextLength = String.format("%04d", this.eidHmacText.length).getBytes();
    }
    public void setEidHmac(byte[] eidHmac) {
        this.eidHmac = eidHmac;
        // For a 32-byte value this gives "0032".
        this.eidHmacLength = String.format("%04d", this.eidHmac.length).getBytes();
    }
    public void setAppid(byte[] appid) {
        this.appid = appid;
        // The length is recorded in the same call as the payload.
        this.appidLength = String.format("%04d", this.appid.length).getBytes();
    }
    public void setRegcode(byte[] regcode) {
        this.regcode = regcode;
        this.regcodeLength = String.format("%04d", this.regcode.length).getBytes();
    }
    public void setDerivedeidcode(byte[] derivedeidcode) {
        this.derivedeidcode = derivedeidcode;
        // A null array throws NullPointerException here.
        this.derivedeidcodeLength = String.format("%04d", this.derivedeidcode.length).getBytes();
    }
}
