/*
 * Decrypt request that adds one idspkeyFactor string to BasicDecryptParameters; the parent is
 * built first, then the factor is set unchecked.
 */
package com.telvotec.dev.pojo.protect.rk2;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicDecryptParameters;

public class IdspkeyDecryptParameters extends BasicDecryptParameters {

    public String idspkeyFactor;

    public IdspkeyDecryptParameters() {
    }

    /**
     * The leading idspkeyFactor stays here; encryptFactor, protectData and encryptType pass to the
     * parent in that order.
     */
    public IdspkeyDecryptParameters(String idspkeyFactor, String encryptFactor, byte[] protectData, EDeviceEncryptType encryptType) {
        super(encryptFactor, protectData, encryptType);
        setIdspkeyFactor(idspkeyFactor);
    }

    public String getIdspkeyFactor() {
        return idspkeyFactor;
    }

    public void setIdspkeyFactor(String idspkeyFactor) {
        this.idspkeyFactor = idspkeyFactor;
    }

}
