package com.telvotec.dev.pojo.protect;

import com.telvotec.dev.constant.EDeviceEncryptType;

/**
 * Adds the cipher to decrypt to BasicParameters. The field is public, like the parent's.
 */
public class BasicDecryptParameters extends BasicParameters {

    public byte[] cipher;

    public BasicDecryptParameters() {
    }

    /**
     * The parent receives encryptFactor and encryptType; the protected data becomes the cipher,
     * kept by reference.
     */
    public BasicDecryptParameters(String encryptFactor, byte[] protectData, EDeviceEncryptType encryptType) {
        super(encryptFactor, encryptType);
        setCipher(protectData);
    }

    public byte[] getCipher() {
        return cipher;
    }

    public void setCipher(byte[] cipher) {
        this.cipher = cipher;
    }
}
