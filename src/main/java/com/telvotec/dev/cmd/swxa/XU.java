/*
 * Holds the parameters of the XU command as byte arrays: algorithm, mode, one key slot, and three
 * payloads (appid, regcode, eidcode32). Each payload setter stores the array as given and records
 * its length as four zero-padded decimal digits. Payload setters are independent of each other, so
 * their call order does not matter.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class XU extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XU".getBytes();
    /**对称密码实现机制 AES,static*/
    private byte[] cryptoAlgor;
    /**对称加密算法模式	ECB,CBC,HMAC*/
    private byte[] cryptoAlgorMode;
    /**用于加解密的密钥类型*/
    private byte[] keyType;
    /**用于加解密的密钥索引号*/
    private byte[] keyIndex;

    /**应用信息长度*/
    private byte[] appidLength;
    /**应用信息*/
    private byte[] appid;

    /**注册码长度*/
    private byte[] regcodeLength;
    /**注册码*/
    private byte[] regcode;

    /**eidcode32长度*/
    private byte[] eidcode32Length;
    /**eidcode32*/
    private byte[] eidcode32;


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
    public void setEidcode32(byte[] eidcode32) {
        this.eidcode32 = eidcode32;
        // For a 32-byte value this gives "0032".
        this.eidcode32Length = String.format("%04d", this.eidcode32.length).getBytes();
    }
}
