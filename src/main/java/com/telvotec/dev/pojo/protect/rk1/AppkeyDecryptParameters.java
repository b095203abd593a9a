package com.telvotec.dev.pojo.protect.rk1;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.pojo.protect.BasicDecryptParameters;

/**
 * Adds idspId, appid and appkeyFactor to the inherited decrypt parameters. All fields are public.
 */
public class AppkeyDecryptParameters extends BasicDecryptParameters {

    public String idspId;
    public String appid;
    public String appkeyFactor;

    public AppkeyDecryptParameters() {
    }

    /**
     * The order is idspId, appid, appkeyFactor, then the parent's encryptFactor, protectData and
     * encryptType.
     */
    public AppkeyDecryptParameters(String idspId, String appid, String appkeyFactor, String encryptFactor, byte[] protectData, EDeviceEncryptType encryptType) {
        super(encryptFactor, protectData, encryptType);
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
