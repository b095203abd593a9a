package com.telvotec.dev.constant;

/**
 * eid 加密使用的加密算法
 */
public enum EEidEncryptionAlgorithm {

    /**
     * The codes are "1" and "3", not consecutive. They are the same pair as EEidMacAlgorithm uses
     * for the same algorithms.
     */
    TRIPLE_DES("3DES", "1"),
    SM4("SM4", "3");

    private String val;
    private String index;

    private EEidEncryptionAlgorithm(String val, String index) {
        this.val = val;
        this.index = index;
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
    public String getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(String index) {
        this.index = index;
    }


}
