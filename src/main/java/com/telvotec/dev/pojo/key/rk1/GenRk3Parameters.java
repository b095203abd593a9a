/*
 * Holds the two string inputs for generating rk3, an idsp id and an appid, both null unless
 * supplied.
 */
package com.telvotec.dev.pojo.key.rk1;

public class GenRk3Parameters {
    private String idspId;
    private String appid;

    public GenRk3Parameters() {
    }

    /**
     * Sets appid before idspId, the reverse of the parameter order; this is harmless because each
     * setter only assigns.
     */
    public GenRk3Parameters(String idspId, String appid) {
        this.setAppid(appid);
        this.setIdspId(idspId);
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
}
