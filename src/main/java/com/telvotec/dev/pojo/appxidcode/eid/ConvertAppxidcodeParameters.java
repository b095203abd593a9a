/*
 * Holds the six string inputs of an appxidcode conversion: an id, plus a source appid, source
 * XRegcode and source appxidcode, and a destination appid and destination XRegcode. Values go in
 * through the all-arguments constructor or one setter at a time, and come back out through the
 * matching getters. No field is checked, defaulted or derived.
 */
package com.telvotec.dev.pojo.appxidcode.eid;

public class ConvertAppxidcodeParameters {
    private String id;
    private String srcAppid;
    private String srcXRegcode;
    private String srcAppxidcode;
    private String destAppid;
    private String destXRegcode;

    /**
     * Leaves every field null, so the caller must fill in the request through the setters.
     */
    public ConvertAppxidcodeParameters() {
    }

    /**
     * Passes each argument through its setter. The setters run in a different order from the
     * parameters, which has no effect because each one only assigns its own field.
     */
    public ConvertAppxidcodeParameters(
            String id,
            String srcAppid,
            String srcXRegcode,
            String srcAppxidcode,
            String destAppid,
            String destXRegcode
    ) {
        this.setId(id);
        this.setSrcAppid(srcAppid);
        this.setSrcAppxidcode(srcAppxidcode);
        this.setSrcXRegcode(srcXRegcode);
        this.setDestAppid(destAppid);
        this.setDestXRegcode(destXRegcode);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSrcAppid() {
        return srcAppid;
    }

    public void setSrcAppid(String srcAppid) {
        this.srcAppid = srcAppid;
    }

    public String getSrcXRegcode() {
        return srcXRegcode;
    }

    public void setSrcXRegcode(String srcXRegcode) {
        this.srcXRegcode = srcXRegcode;
    }

    public String getSrcAppxidcode() {
        return srcAppxidcode;
    }

    public void setSrcAppxidcode(String srcAppxidcode) {
        this.srcAppxidcode = srcAppxidcode;
    }

    public String getDestAppid() {
        return destAppid;
    }

    public void setDestAppid(String destAppid) {
        this.destAppid = destAppid;
    }

    public String getDestXRegcode() {
        return destXRegcode;
    }

    public void setDestXRegcode(String destXRegcode) {
        this.destXRegcode = destXRegcode;
    }
}
