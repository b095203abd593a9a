/*
 * Lists the hash choices for the eID HMAC, each with a description and an index code: "10" for
 * SHA1, "11" for SHA256 and "12" for SM3.
 */
package com.telvotec.dev.constant;

/**
 * eidHmac算法
 */
public enum EEidHmacAlgorithm {

    SHA1("使用SHA1算法做eID hmac运算", "10"),
    SHA256("使用SHA256算法做eID hmac运算", "11"),
    SM3("使用SM3算法做eID hmac运算", "12");

    private String val;
    private String index;

    private EEidHmacAlgorithm(String val, String index) {
        this.val = val;
        // Going through setIndex has the same effect as a direct field write.
        this.setIndex(index);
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

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

}
