package com.telvotec.dev.pojo.h;

/**
 * Result of the HRK1/HRK2 calls: the result code and the output as a Base64 string.
 */
public class BasicResult {

    private String result;
    private String data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
