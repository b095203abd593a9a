package com.telvotec.dev.constant;

import com.telvotec.dev.constant.cmd.ECryptoAlgor;

/**
 * 设备加密算法及填充类型
 */
public enum EDeviceEncryptType {

    /**
     * Both constants use padding type "3", the same code as PKCS5 in EEidEncryptionPadding. The
     * algorithm code comes from ECryptoAlgor, not from EEidEncryptionAlgorithm.
     */
    TRIPLE_DES_ECB_PKCS5Padding("使用3DES_ECB_PKCS5Padding算法加密",
            ECryptoAlgor.CRYPTO_3DES.getIndex(), "3"),
    SM4_ECB_PKCS5Padding("使用SM4_ECB_PKCS5Padding算法加密",
            ECryptoAlgor.CRYPTO_SM4.getIndex(), "3");


    /**
     * Enum constants are shared across the JVM, so a setter call changes the value for every user.
     */
    private String val;
    private String cryptAlgor;
    private String paddingType;


    private EDeviceEncryptType(String val, String cryptAlgor, String paddingType) {
        this.val = val;
        this.cryptAlgor = cryptAlgor;
        this.paddingType = paddingType;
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
     * @return the cryptAlgor
     */
    public String getCryptAlgor() {
        return cryptAlgor;
    }

    /**
     * @param cryptAlgor the cryptAlgor to set
     */
    public void setCryptAlgor(String cryptAlgor) {
        this.cryptAlgor = cryptAlgor;
    }

    /**
     * @return the paddingType
     */
    public String getPaddingType() {
        return paddingType;
    }

    /**
     * @param paddingType the paddingType to set
     */
    public void setPaddingType(String paddingType) {
        this.paddingType = paddingType;
    }

}
