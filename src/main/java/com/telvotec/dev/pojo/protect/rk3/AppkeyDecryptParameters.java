/*
 * Decrypt request that adds one appkeyFactor string to BasicDecryptParameters; the parent is built
 * first, then the factor is set unchecked.
 */
package com.telvotec.dev.pojo.protect.rk3;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicDecryptParameters;

public class AppkeyDecryptParameters extends BasicDecryptParameters {

    public String appkeyFactor;

    public AppkeyDecryptParameters() {
    }

    /**
     * The leading appkeyFactor stays here; encryptFactor, protectData and encryptType pass to the
     * parent in that order.
     */
    public AppkeyDecryptParameters(String appkeyFactor, String encryptFactor, byte[] protectData, EDeviceEncryptType encryptType) {
        super(encryptFactor, protectData, encryptType);
        setAppkeyFactor(appkeyFactor);
    }

    public String getAppkeyFactor() {
        return appkeyFactor;
    }

    public void setAppkeyFactor(String appkeyFactor) {
        this.appkeyFactor = appkeyFactor;
    }
}
