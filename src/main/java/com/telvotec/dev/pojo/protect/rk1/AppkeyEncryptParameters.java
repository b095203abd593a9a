package com.telvotec.dev.pojo.protect.rk1;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicEncryptParameters;

/**
 * Adds idspId, appid and appkeyFactor to the inherited encrypt parameters. All fields are public.
 */
public class AppkeyEncryptParameters extends BasicEncryptParameters {

    public String idspId;
    public String appid;
    public String appkeyFactor;

    public AppkeyEncryptParameters() {
    }

    /**
     * The order is idspId, appid, appkeyFactor, then the parent's encryptFactor, encryptData and
     * encryptType.
     */
    public AppkeyEncryptParameters(String idspId, String appid, String appkeyFactor, String encryptFactor, byte[] encryptData, EDeviceEncryptType encryptType) {
        super(encryptFactor, encryptData, encryptType);
        setIdspId(idspId);
        setAppid(appid);
        setAppkeyFactor(appkeyFactor);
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
