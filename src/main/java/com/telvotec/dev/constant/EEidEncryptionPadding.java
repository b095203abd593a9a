package com.telvotec.dev.constant;

/**
 * eid 加密使用的填充模式
 */
public enum EEidEncryptionPadding {

    /**
     * The codes are 0, 2 and 3, with no "1". PKCS5's "3" matches the padding type used by
     * EDeviceEncryptType.
     */
    NO_PADDING("无填充", "0"),
    EID("EID填充", "2"),
    PKCS5("PKCS填充", "3");

    private String val;
    private String index;

    private EEidEncryptionPadding(String val, String index) {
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
