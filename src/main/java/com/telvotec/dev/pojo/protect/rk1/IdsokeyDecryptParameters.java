/*
 * Decrypt request that adds an idsoId and an idsokeyFactor to what BasicDecryptParameters carries.
 * The full constructor first hands the shared values to the parent, then sets the two extra fields
 * through their setters, which store them unchecked.
 */
package com.telvotec.dev.pojo.protect.rk1;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicDecryptParameters;

public class IdsokeyDecryptParameters extends BasicDecryptParameters {

    public String idsoId;
    public String idsokeyFactor;

    public IdsokeyDecryptParameters() {
    }

    /**
     * Argument order is idsoId, idsokeyFactor, encryptFactor, protectData, encryptType; the last
     * three go straight to the parent constructor in the order factor, data, type.
     */
    public IdsokeyDecryptParameters(String idsoId, String idsokeyFactor, String encryptFactor, byte[] protectData, EDeviceEncryptType encryptType) {
        super(encryptFactor, protectData, encryptType);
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
