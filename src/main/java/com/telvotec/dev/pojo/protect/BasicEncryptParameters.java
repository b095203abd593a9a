package com.telvotec.dev.pojo.protect;

import com.telvotec.dev.constant.EDeviceEncryptType;

/**
 * Adds the data to encrypt to BasicParameters. The field is public, like the parent's.
 */
public class BasicEncryptParameters extends BasicParameters {

    public byte[] data;

    public BasicEncryptParameters() {
    }

    /**
     * The parent receives encryptFactor and encryptType; the data array is kept by reference.
     */
    public BasicEncryptParameters(String encryptFactor, byte[] encryptData, EDeviceEncryptType encryptType) {
        super(encryptFactor, encryptType);
        setData(encryptData);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
