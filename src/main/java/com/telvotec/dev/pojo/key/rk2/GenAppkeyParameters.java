package com.telvotec.dev.pojo.key.rk2;

public class GenAppkeyParameters {
    private String appid;
    private String appkeyFactor;

    public GenAppkeyParameters() {
    }

    /**
     * The order is appid, then the 32-digit hex appkeyFactor.
     */
    public GenAppkeyParameters(String appid, String appkeyFactor) {
        this.setAppid(appid);
        this.setAppkeyFactor(appkeyFactor);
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
