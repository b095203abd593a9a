package com.telvotec.dev.pojo.key.rk1;

public class GenAppkeyParameters {
    private String idspId;
    private String appid;
    private String appkeyFactor;

    public GenAppkeyParameters() {
    }

    /**
     * The order is idspId, appid, then the 32-digit hex appkeyFactor.
     */
    public GenAppkeyParameters(String idspId, String appid, String appkeyFactor) {
        this.setIdspId(idspId);
        this.setAppid(appid);
        this.setAppkeyFactor(appkeyFactor);
    }

    public String getIdspId() {
        return idspId;
    }

    public void setIdspId(String idspId) {
        this.idspId = idspId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkeyFactor() {
        return appkeyFactor;
    }

    public void setAppkeyFactor(String appkeyFactor) {
        this.appkeyFactor = appkeyFactor;
    }
}
