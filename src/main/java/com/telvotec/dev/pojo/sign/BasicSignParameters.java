/*
 * Holds a sign factor, the bytes to sign and an EDeviceSignType as a mutable, public-field bundle
 * that subclasses extend with key-specific values.
 */
package com.telvotec.dev.pojo.sign;

import com.telvotec.dev.constant.EDeviceSignType;

public class BasicSignParameters {

    public String signFactor;
    public byte[] data;
    public EDeviceSignType signType;

    public BasicSignParameters() {
    }

    /**
     * Fields are set in the order data, factor, type rather than parameter order, which matters
     * only if a subclass overrides a setter.
     */
    public BasicSignParameters(String signFactor, byte[] data, EDeviceSignType signType) {
        setData(data);
        setSignFactor(signFactor);
        setSignType(signType);
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array are visible
     * through getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public EDeviceSignType getSignType() {
        return signType;
    }

    public void setSignType(EDeviceSignType signType) {
        this.signType = signType;
    }

    public String getSignFactor() {
        return signFactor;
    }

    public void setSignFactor(String signFactor) {
        this.signFactor = signFactor;
    }
}
