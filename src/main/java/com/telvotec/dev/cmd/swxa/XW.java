/*
 * Holds the parameters of the XW command as byte arrays: algorithm, mode, one key slot, and three
 * payloads (appid, regcode, appeidcode). Each payload setter records the array together with its
 * length as four zero-padded decimal digits.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class XW extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XW".getBytes();

    /**对称密码实现机制 AES,static(国密)*/
    private byte[] cryptoAlgor;
    /**对称加密算法模式	ECB,CBC*/
    private byte[] cryptoAlgorMode;

    /**加解密key类型*/
    private byte[] keyType;
    /**加解密key索引号*/
    private byte[] keyIndex;

    /**应用信息长度*/
    private byte[] appidLength;
    /**应用信息*/
    private byte[] appid;

    /**注册码长度*/
    private byte[] regcodeLength;
    /**注册码*/
    private byte[] regcode;

    /**应用eidcode长度*/
    private byte[] appeidcodeLength;
    /**应用eidcode*/
    private byte[] appeidcode;


    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }
    public void setCryptoAlgorMode(String cryptoAlgorMode) {
        this.cryptoAlgorMode = cryptoAlgorMode.getBytes();
    }
    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }
    public void setKeyIndex(int keyIndex) {
        // Three lowercase hex digits after K, so 26 becomes "K01a".
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }
    public void setAppid(byte[] appid) {
        this.appid = appid;
        // A null array throws NullPointerException here; 16 bytes give "0016".
        this.appidLength = String.format("%04d", this.appid.length).getBytes();
    }
    public void setRegcode(byte[] regcode) {
        this.regcode = regcode;
        // The length is counted in bytes, for example "0008" for 8 bytes.
        this.regcodeLength = String.format("%04d", this.regcode.length).getBytes();
    }
    public void setAppeidcode(byte[] appeidcode) {
        this.appeidcode = appeidcode;
        // For a 32-byte value this gives "0032".
        this.appeidcodeLength = String.format("%04d", this.appeidcode.length).getBytes();
    }
}
