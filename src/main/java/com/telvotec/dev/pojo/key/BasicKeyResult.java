package com.telvotec.dev.pojo.key;

/**
 * Result code shared by the key results; each subclass adds its key as a hex string.
 */
public class BasicKeyResult {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
