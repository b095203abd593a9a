package com.telvotec.dev.pojo.protect;

/**
 * Result code and plain data shared by the protect decrypt results.
 * The data stays null unless the result is "00".
 */
public class BasicDecryptResult {

    private String result;
    private byte[] data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
