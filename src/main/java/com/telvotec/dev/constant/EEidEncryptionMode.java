package com.telvotec.dev.constant;

/**
 * eid 加密使用的加密模式
 */
public enum EEidEncryptionMode {

    /**
     * val is the mode name and index is its code. Setters below change the shared constant for all
     * callers.
     */
    ECB("ECB", "1"),
    CBC("CBC", "2");

    private String val;
    private String index;

    private EEidEncryptionMode(String val, String index) {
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
