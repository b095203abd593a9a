/*
 * Sign request that adds an idspId and an idspkeyFactor to BasicSignParameters. The full
 * constructor lets the parent set factor, data and type first, then sets the two extra strings
 * through their setters without checks.
 */
package com.telvotec.dev.pojo.sign.rk1;

import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.pojo.sign.BasicSignParameters;

public class IdspkeySignParameters extends BasicSignParameters {

    public String idspId;
    public String idspkeyFactor;

    public IdspkeySignParameters() {
    }

    /**
     * The leading idspId and idspkeyFactor stay here; signFactor, data and signType pass to the
     * parent in that order.
     */
    public IdspkeySignParameters(String idspId, String idspkeyFactor, String signFactor, byte[] data, EDeviceSignType signType) {
        super(signFactor, data, signType);
        setIdspId(idspId);
        setIdspkeyFactor(idspkeyFactor);
    }

    public String getIdspId() {
        return idspId;
    }

    public void setIdspId(String idspId) {
        this.idspId = idspId;
    }

    public String getIdspkeyFactor() {
        return idspkeyFactor;
    }

    public void setIdspkeyFactor(String idspkeyFactor) {
        this.idspkeyFactor = idspkeyFactor;
    }
}
