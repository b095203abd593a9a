/*
 * Encrypt request that adds one appkeyFactor string to BasicEncryptParameters; the parent is built
 * first, then the factor is set unchecked.
 */
package com.telvotec.dev.pojo.protect.rk3;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicEncryptParameters;

public class AppkeyEncryptParameters extends BasicEncryptParameters {

    public String appkeyFactor;

    public AppkeyEncryptParameters() {
    }

    /**
     * The leading appkeyFactor stays here; encryptFactor, encryptData and encryptType pass to the
     * parent in that order.
     */
    public AppkeyEncryptParameters(String appkeyFactor, String encryptFactor, byte[] encryptData, EDeviceEncryptType encryptType) {
        super(encryptFactor, encryptData, encryptType);
        setAppkeyFactor(appkeyFactor);
    }

    public String getAppkeyFactor() {
        return appkeyFactor;
    }

    public void setAppkeyFactor(String appkeyFactor) {
        this.appkeyFactor = appkeyFactor;
    }
}
