/*
 * Pairs an encryption factor string with an EDeviceEncryptType in a mutable holder. Both fields
 * are public, so they can be read or written directly as well as through the accessors.
 */
package com.telvotec.dev.pojo.protect;

import com.telvotec.dev.constant.EDeviceEncryptType;

public class BasicParameters {

    public String encryptFactor;
    public EDeviceEncryptType encryptType;

    public BasicParameters() {
    }

    /**
     * Sets both values through the setters, so a subclass overriding either setter also takes
     * effect here; nulls are stored as passed.
     */
    public BasicParameters(String encryptFactor, EDeviceEncryptType encryptType) {
        setEncryptFactor(encryptFactor);
        setEncryptType(encryptType);
    }

    public String getEncryptFactor() {
        return encryptFactor;
    }

    public void setEncryptFactor(String encryptFactor) {
        this.encryptFactor = encryptFactor;
    }

    public EDeviceEncryptType getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EDeviceEncryptType encryptType) {
        this.encryptType = encryptType;
    }

}
