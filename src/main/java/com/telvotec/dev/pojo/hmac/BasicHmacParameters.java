/*
 * Base holder for an eid HMAC text and its HMAC value as strings, extended by the versioned HMAC
 * parameter classes.
 */
package com.telvotec.dev.pojo.hmac;

public class BasicHmacParameters {
    /**
     * These two fields are public as well as having accessors, so code can read or overwrite them
     * directly without going through the setters.
     */
    public String eidHmacText;
    public String eidHmac;

    public BasicHmacParameters() {

    }

    /**
     * Sets eidHmac before eidHmacText, the reverse of the parameter order; this is harmless
     * because each setter only assigns.
     */
    public BasicHmacParameters(String eidHmacText, String eidHmac) {
        this.setEidHmac(eidHmac);
        this.setEidHmacText(eidHmacText);
    }

    public String getEidHmacText() {
        return eidHmacText;
    }

    public void setEidHmacText(String eidHmacText) {
        this.eidHmacText = eidHmacText;
    }

    public String getEidHmac() {
        return eidHmac;
    }

    public void setEidHmac(String eidHmac) {
        this.eidHmac = eidHmac;
    }
}
