/*
 * Bundles everything a version-0 HMAC request needs. That is the inherited HMAC text and value,
 * the algorithm constant, a carrier random cipher string, an idso id, and a nested
 * GenAppeidcodeParameters object. The constructor hands the two inherited strings to
 * BasicHmacParameters and then sets the four fields declared here. The matching result,
 * HmacV0Result, reuses GenAppeidcodeResult, which ties this request to appeidcode generation.
 */
package com.telvotec.dev.pojo.hmac.hmacv0;

import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.hmac.BasicHmacParameters;

public class HmacV0Parameters extends BasicHmacParameters {

    private EEidHmacAlgorithm eidHmacAlgorithm;
    private String carrierRandomCipher;
    private String idsoId;
    /**
     * Holds a reference to the caller's nested parameters object, not a copy, so later changes
     * made through that object are visible here.
     */
    private GenAppeidcodeParameters genAppeidcodeParameters;

    /**
     * Leaves all six fields null, including the two inherited ones.
     */
    public HmacV0Parameters() {

    }

    /**
     * The super call must come first, as Java requires. It fills eidHmacText and eidHmac before
     * the four subclass fields are set.
     */
    public HmacV0Parameters(
            String eidHmacText,
            String eidHmac,
            EEidHmacAlgorithm eidHmacAlgorithm,
            String carrierRandomCipher,
            String idsoId,
            GenAppeidcodeParameters genAppeidcodeParameters
    ) {
        super(eidHmacText, eidHmac);
        this.setEidHmacAlgorithm(eidHmacAlgorithm);
        this.setCarrierRandomCipher(carrierRandomCipher);
        this.setIdsoId(idsoId);
        this.setGenAppeidcodeParameters(genAppeidcodeParameters);
    }

    public EEidHmacAlgorithm getEidHmacAlgorithm() {
        return eidHmacAlgorithm;
    }

    public void setEidHmacAlgorithm(EEidHmacAlgorithm eidHmacAlgorithm) {
        this.eidHmacAlgorithm = eidHmacAlgorithm;
    }

    public String getCarrierRandomCipher() {
        return carrierRandomCipher;
    }

    public void setCarrierRandomCipher(String carrierRandomCipher) {
        this.carrierRandomCipher = carrierRandomCipher;
    }

    public String getIdsoId() {
        return idsoId;
    }

    public void setIdsoId(String idsoId) {
        this.idsoId = idsoId;
    }

    public GenAppeidcodeParameters getGenAppeidcodeParameters() {
        return genAppeidcodeParameters;
    }

    public void setGenAppeidcodeParameters(GenAppeidcodeParameters genAppeidcodeParameters) {
        this.genAppeidcodeParameters = genAppeidcodeParameters;
    }
}
