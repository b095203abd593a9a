/*
 * Holds the two string inputs for generating an idspkey: an idsp id and an idspkey factor. Both
 * are null unless supplied through the constructor or the setters.
 */
package com.telvotec.dev.pojo.key.rk1;

public class GenIdspkeyParameters {
    private String idspId;
    private String idspkeyFactor;

    public GenIdspkeyParameters() {
    }

    /**
     * Assigns each argument through its setter, in parameter order, without any checking.
     */
    public GenIdspkeyParameters(String idspId, String idspkeyFactor) {
        this.setIdspId(idspId);
        this.setIdspkeyFactor(idspkeyFactor);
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
