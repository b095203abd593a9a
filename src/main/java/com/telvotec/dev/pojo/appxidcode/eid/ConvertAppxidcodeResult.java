/*
 * Carries a conversion outcome as two strings, the produced appxidcode and a result value, both
 * null until set.
 */
package com.telvotec.dev.pojo.appxidcode.eid;

public class ConvertAppxidcodeResult {
    private String appxidcode;
    private String result;

    public String getAppxidcode() {
        return appxidcode;
    }

    public void setAppxidcode(String appxidcode) {
        this.appxidcode = appxidcode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
