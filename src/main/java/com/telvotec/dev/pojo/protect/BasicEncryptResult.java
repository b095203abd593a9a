package com.telvotec.dev.pojo.protect;

/**
 * Result code and cipher shared by the protect encrypt results.
 * The cipher stays null unless the result is "00".
 */
public class BasicEncryptResult {

    private String result;
    private byte[] cipher;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public byte[] getCipher() {
        return cipher;
    }

    public void setCipher(byte[] cipher) {
        this.cipher = cipher;
    }
}
