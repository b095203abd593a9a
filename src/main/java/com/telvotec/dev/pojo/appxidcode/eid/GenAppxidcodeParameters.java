package com.telvotec.dev.pojo.appxidcode.eid;

import com.telvotec.dev.constant.EDeviceIdType;

/**
 * Request for one appxidcode: the id type, the raw id, and the appid with its regcode. None of
 * the fields is checked here.
 */
public class GenAppxidcodeParameters {
    private EDeviceIdType idType;
    private byte[] id;
    private String appid;
    private String regcode;

    public GenAppxidcodeParameters() {
    }

    /**
     * Each argument goes to its matching setter; the id array is kept by reference.
     */
    public GenAppxidcodeParameters(EDeviceIdType idType, byte[] id, String appid, String regcode) {
        this.setIdType(idType);
        this.setId(id);
        this.setAppid(appid);
        this.setRegcode(regcode);
    }

    public EDeviceIdType getIdType() {
        return idType;
    }

    public void setIdType(EDeviceIdType idType) {
        this.idType = idType;
    }

    public byte[] getId() {
        return id;
    }

    public void setId(byte[] id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getRegcode() {
        return regcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }
}
