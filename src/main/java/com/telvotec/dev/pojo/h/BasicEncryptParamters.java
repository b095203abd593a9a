/*
 * Base holder for requests that take a single factor byte array and a data byte array, used by the
 * non-Dt parameter subclasses.
 */
package com.telvotec.dev.pojo.h;

public class BasicEncryptParamters {

    private byte[] factor;
    private byte[] data;

    public BasicEncryptParamters() {
    }

    /**
     * Keeps references to the given arrays rather than copies.
     */
    public BasicEncryptParamters(byte[] factor, byte[] data) {
        this.setFactor(factor);
        this.setData(data);
    }

    public byte[] getFactor() {
        return factor;
    }

    public void setFactor(byte[] factor) {
        this.factor = factor;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
