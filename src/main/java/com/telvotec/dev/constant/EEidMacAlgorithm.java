package com.telvotec.dev.constant;

/**
 * eidmac 算法
 */
public enum EEidMacAlgorithm {

    /**
     * The codes match EEidEncryptionAlgorithm: "1" is 3DES and "3" is SM4.
     */
    TRIPLE_DES("3DES", "1"),
    SM4("SM4", "3");

    private String val;
    private String index;

    private EEidMacAlgorithm(String val, String index) {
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
