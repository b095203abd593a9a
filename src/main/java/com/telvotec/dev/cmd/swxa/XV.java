/*
 * Holds the parameters of the XV command as byte arrays. It has two separate key slots, each a key
 * type plus a "K"-prefixed hex index: one for the application data and one for the derived factor.
 * The three payloads, appid, regcode and derivedeidcode, each store the array as given together
 * with a four-digit decimal length. None of the setters depend on each other, so any call order
 * gives the same fields.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class XV extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XV".getBytes();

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
        // Formatted the same way as the application key index but stored separately, so the two
        // slots may name different keys.
        this.derivedeidcodeKeyIndex = String.format("K%03x", derivedeidcodeKeyIndex).getBytes();
    }
    public void setAppid(byte[] appid) {
        this.appid = appid;
        // A null array throws NullPointerException here; 16 bytes give "0016".
        this.appidLength = String.format("%04d", this.appid.length).getBytes();
    }
    public void setRegcode(byte[] regcode) {
        this.regcode = regcode;
        // The length is counted in bytes.
        this.regcodeLength = String.format("%04d", this.regcode.length).getBytes();
    }
    public void setDerivedeidcode(byte[] derivedeidcode) {
        this.derivedeidcode = derivedeidcode;
        // For a 32-byte value this gives "0032".
        this.derivedeidcodeLength = String.format("%04d", this.derivedeidcode.length).getBytes();
    }
}
