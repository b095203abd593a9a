package com.telvotec.dev.pojo.sign;

/**
 * Result code and signature shared by the sign results.
 * The signature stays null unless the result is "00".
 */
public class BasicSignResult {

    private String result;
    private byte[] sign;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public byte[] getSign() {
        return sign;
    }

    public void setSign(byte[] sign) {
        this.sign = sign;
    }
}
