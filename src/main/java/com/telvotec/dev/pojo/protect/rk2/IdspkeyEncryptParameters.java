/*
 * Encrypt request that adds one idspkeyFactor string to BasicEncryptParameters; the parent is
 * built first, then the factor is set unchecked.
 */
package com.telvotec.dev.pojo.protect.rk2;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicEncryptParameters;

public class IdspkeyEncryptParameters extends BasicEncryptParameters {

    public String idspkeyFactor;

    public IdspkeyEncryptParameters() {
    }

    /**
     * The leading idspkeyFactor stays here; encryptFactor, encryptData and encryptType pass to the
     * parent in that order.
     */
    public IdspkeyEncryptParameters(String idspkeyFactor, String encryptFactor, byte[] encryptData, EDeviceEncryptType encryptType) {
        super(encryptFactor, encryptData, encryptType);
        setIdspkeyFactor(idspkeyFactor);
    }

    public String getIdspkeyFactor() {
        return idspkeyFactor;
    }

    public void setIdspkeyFactor(String idspkeyFactor) {
        this.idspkeyFactor = idspkeyFactor;
    }

}
