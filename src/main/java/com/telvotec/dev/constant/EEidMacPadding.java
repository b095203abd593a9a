package com.telvotec.dev.constant;

/**
 * eidmac 使用的填充模式
 */
public enum EEidMacPadding {

    /**
     * "0" sends the data as it is; the others are the MAC padding tags of CMDElements.
     */
    NO_PADDING("无填充", "0"),
    ANSI_X9_19("ANSI X9.19", "1"),
    ANSI_X9_9("ANSI X9.9", "2"),
    PBOC("PBOC填充", "3");

    private String val;
    private String index;

    private EEidMacPadding(String val, String index) {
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
