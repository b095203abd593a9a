/*
 * Holds the parameters of the XN command as byte arrays: a key slot, context data, HMAC text and
 * an HMAC value. Each payload setter also records a four-digit decimal length. The algorithm field
 * is fixed at construction.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class XN extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XN".getBytes();
    /**
     * Has no setter, so every instance carries "1".
     */
    private byte[] cryptoAlgor = "1".getBytes();
    //对称密钥类型
    private byte[] keyType;
    //对称密钥索引号
    private byte[] keyIndex;
    //上下文信息长度
    private byte[] idcarrierLength;
    //上下文信息
    private byte[] idcarrier;
    //HMAC算法
    /**HMAC算法
     * 1-SM3，
     * 2-SHA1，
     * 3-SHA256
     * */
    private byte[] HashAlgor;
    //HMAC-Text长度
    private byte[] eidHmacTextLength;
    //HMAC-Text
    private byte[] eidHmacText;
    //HMAC长度
    private byte[] eidHmacLength;
    //HMAC
    private byte[] eidHmac;


    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }

    public void setKeyIndex(int index) {
        // Three lowercase hex digits after K, so 26 becomes "K01a".
        this.keyIndex = String.format("K%03x", index).getBytes();
    }
    public void setIdcarrier(byte[] idcarrier) {
        this.idcarrier = idcarrier;
        // A null array throws NullPointerException here; 32 bytes give "0032".
        this.idcarrierLength = String.format("%04d", this.idcarrier.length).getBytes();
    }
    public void setHashAlgor(String hashAlgor) {
        this.HashAlgor = hashAlgor.getBytes();
    }
    public void setEidHmacText(byte[] eidHmacText) {
        this.eidHmacText = eidHmacText;
        this.eidHmacTextLength = String.format("%04d", this.eidHmacText.length).getBytes();
    }
    public void setEidHmac(byte[] eidHmac) {
        this.eidHmac = eidHmac;
        this.eidHmacLength = String.format("%04d", this.eidHmac.length).getBytes();
    }
}
