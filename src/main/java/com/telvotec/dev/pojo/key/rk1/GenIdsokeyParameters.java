/*
 * Holds the two string inputs for generating an idsokey: an idso id and an idsokey factor. Both
 * are null unless supplied through the constructor or the setters.
 */
package com.telvotec.dev.pojo.key.rk1;

public class GenIdsokeyParameters {
    private String idsoId;
    private String idsokeyFactor;

    public GenIdsokeyParameters() {}

    /**
     * Assigns each argument through its setter, in parameter order, without any checking.
     */
    public GenIdsokeyParameters(String idsoId, String idsokeyFactor) {
        this.setIdsoId(idsoId);
        this.setIdsokeyFactor(idsokeyFactor);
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
