/*
 * Lists HMAC signing choices, each with a description and the index string of the matching
 * EHashAlgor constant.
 */
package com.telvotec.dev.constant;

import com.telvotec.dev.constant.cmd.EHashAlgor;

/**
 * 签名算法枚举
 */
public enum EDeviceSignType {

    /**
     * The index is read from EHashAlgor when this enum initializes; reassigning it later through
     * setXeHashAlgorIndex changes only this constant, not EHashAlgor.
     */
    HMAC_SHA1("使用HMAC_SHA1算法签名",
            EHashAlgor.SGD_SHA1.getIndex()),
    HMAC_SHA256("使用HMAC_SHA256算法签名",
            EHashAlgor.SGD_SHA256.getIndex()),
    HMAC_MD5("使用HMAC_MD5算法签名",
            EHashAlgor.SGD_MD5.getIndex()),
    HMAC_SM3("使用HMAC_SM3算法签名",
            EHashAlgor.SGD_SM3.getIndex());


    private String val;
    private String xeHashAlgorIndex;

    private EDeviceSignType(String val, String xeHashAlgorIndex) {
        this.val = val;
        this.xeHashAlgorIndex = xeHashAlgorIndex;
    }

    /**
     * @return the val
     */
    public String getVal() {
        return val;
    }

    /**
     * @param val the val to set
     */
    public void setVal(String val) {
        this.val = val;
    }

    /**
     * @return the index
     */
    public String getXeHashAlgorIndex() {
        return xeHashAlgorIndex;
    }

    /**
     * @param xeHashAlgorIndex the index to set
     */
    public void setXeHashAlgorIndex(String xeHashAlgorIndex) {
        // Like the other setters, this mutates the shared enum instance for every caller.
        this.xeHashAlgorIndex = xeHashAlgorIndex;
    }


}
