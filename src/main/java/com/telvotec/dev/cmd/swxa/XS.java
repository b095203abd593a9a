/*
 * Holds the parameters of the XS command: a fixed algorithm "1", a key slot, and data with its
 * four-digit decimal length.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class XS extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XS".getBytes();
    /**
     * Has no setter, so it is constant.
     */
    private byte[] cryptoAlgor = "1".getBytes();
    //对称密钥类型
    private byte[] keyType;
    //对称密钥索引号
    private byte[] keyIndex;
    //微八账户绑定信息长度
    private byte[] dataLength;
    //微八账户绑定信息
    private byte[] data;


    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }

    public void setKeyIndex(int index) {
        // For example, 26 becomes "K01a".
        this.keyIndex = String.format("K%03x", index).getBytes();
    }

    public void setData(byte[] data) {
        this.data = data;
        // A null array throws NullPointerException here.
        this.dataLength = String.format("%04d", this.data.length).getBytes();
    }

}
