/*
 * Base holder for requests that take two factor byte arrays and one data byte array. The Dt
 * parameter subclasses only add constructors that forward these three arrays here.
 */
package com.telvotec.dev.pojo.h;

public class BasicDtEncryptParamters {
    private byte[] factor1;
    private byte[] factor2;
    private byte[] data;

    public BasicDtEncryptParamters() {
    }

    /**
     * Stores the caller's arrays by reference, not as copies, so later writes to those arrays show
     * through the getters. The order of the setter calls does not matter.
     */
    public BasicDtEncryptParamters(
            byte[] factor1,
            byte[] factor2,
            byte[] data
    ) {
        this.setData(data);
        this.setFactor1(factor1);
        this.setFactor2(factor2);
    }

    public byte[] getFactor1() {
        return factor1;
    }

    public void setFactor1(byte[] factor1) {
        this.factor1 = factor1;
    }

    public byte[] getFactor2() {
        return factor2;
    }

    public void setFactor2(byte[] factor2) {
        this.factor2 = factor2;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
