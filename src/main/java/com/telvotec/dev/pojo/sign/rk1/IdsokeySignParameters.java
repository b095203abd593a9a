/*
 * Sign request that adds an idsoId and an idsokeyFactor to BasicSignParameters. The full
 * constructor lets the parent set factor, data and type first, then sets the two extra strings
 * through their setters without checks.
 */
package com.telvotec.dev.pojo.sign.rk1;

import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.pojo.sign.BasicSignParameters;

public class IdsokeySignParameters extends BasicSignParameters {

    public String idsoId;
    public String idsokeyFactor;

    public IdsokeySignParameters() {
    }

    /**
     * The leading idsoId and idsokeyFactor stay here; signFactor, data and signType pass to the
     * parent in that order.
     */
    public IdsokeySignParameters(String idsoId, String idsokeyFactor, String signFactor, byte[] data, EDeviceSignType signType) {
        super(signFactor, data, signType);
        setIdsoId(idsoId);
        setIdsokeyFactor(idsokeyFactor);
    }

    public String getIdsoId() {
        return idsoId;
    }

    public void setIdsoId(String idsoId) {
        this.idsoId = idsoId;
    }

    public String getIdsokeyFactor() {
        return idsokeyFactor;
    }

    public void setIdsokeyFactor(String idsokeyFactor) {
        this.idsokeyFactor = idsokeyFactor;
    }
}
