/*
 * Collects the parameters of the X4 command as byte arrays, each setter filling only its own field
 * or field pair, so they may be called in any order. Text tags are stored via getBytes in the
 * platform default charset, key indexes as "K" plus three lowercase hex digits, and each binary
 * field as the array itself plus a four-digit decimal length. The h2 group also derives a
 * dispersion count from the factor length. No method of this class reads the fields back, and a
 * field left unset stays null.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 *  生成 eID
 */
public class X4 extends SWXA_CMD implements ICMD {

    /**
     * Fixed to the same two characters that getCmdName derives from this class's name.
     */
    private byte[] cmd = "X4".getBytes();

    private byte[] cryptoAlgor;
    private byte[] cryptoAlgorMode;
    private byte[] appeidcodeKeyType;
    private byte[] appeidcodeKeyIndex;
    private byte[] derivedeidcodeKeyType;
    private byte[] derivedeidcodeKeyIndex;
    private byte[] hmacAlgor;
    private byte[] hmacKeyType;
    private byte[] hmacKeyIndex;
    private byte[] idcarrierLength;
    private byte[] idcarrier;
    private byte[] eidHmacTextLength;
    private byte[] eidHmacText;
    private byte[] eidHmacLength;
    private byte[] eidHmac;
    private byte[] appidLength;
    private byte[] appid;
    private byte[] regcodeLength;
    private byte[] regcode;
    private byte[] derivedeidcodeLength;
    private byte[] derivedeidcode;

    private byte[] h2CryptoAlgor;
    private byte[] h2HashAlgor;
    private byte[] h2KeyType;
    private byte[] h2KeyIndex;
    private byte[] h2DiscTimes;      // 分散次数
    private byte[] h2DiscFactorLength;
    private byte[] h2DiscFactor;
    private byte[] e1dbaLength;
    private byte[] e1dba;
    private byte[] appSaltLength;
    private byte[] appSalt;


    /**
     * A null argument throws NullPointerException at getBytes, leaving the field unchanged.
     */
    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }

    public void setCryptoAlgorMode(String cryptoAlgorMode) {
        this.cryptoAlgorMode = cryptoAlgorMode.getBytes();
    }

    public void setAppeidcodeKeyType(String appeidcodeKeyType) {
        this.appeidcodeKeyType = appeidcodeKeyType.getBytes();
    }

    /**
     * Format example: 10 gives "K00a" and 4095 gives "Kfff"; 4096 gives "K1000", five bytes, and a
     * negative index prints as eight hex digits.
     */
    public void setAppeidcodeKeyIndex(int appeidcodeKeyIndex) {
        this.appeidcodeKeyIndex = String.format("K%03x", appeidcodeKeyIndex).getBytes();
    }

    public void setDerivedeidcodeKeyType(String derivedeidcodeKeyType) {
        this.derivedeidcodeKeyType = derivedeidcodeKeyType.getBytes();
    }

    public void setDerivedeidcodeKeyIndex(int derivedeidcodeKeyIndex) {
        this.derivedeidcodeKeyIndex = String.format("K%03x", derivedeidcodeKeyIndex).getBytes();
    }

    public void setHmacAlgor(String hmacAlgor) {
        this.hmacAlgor = hmacAlgor.getBytes();
    }

    public void setHmacKeyType(String hmacKeyType) {
        this.hmacKeyType = hmacKeyType.getBytes();
    }

    /**
     * Same K-plus-hex form as the other key indexes.
     */
    public void setHmacKeyIndex(int hmacKeyIndex) {
        this.hmacKeyIndex = String.format("K%03x", hmacKeyIndex).getBytes();
    }

    /**
     * The array is kept by reference, so its length text reflects the size at call time: 20 bytes
     * give "0020", and over 9999 bytes the text grows to five digits.
     */
    public void setIdcarrier(byte[] idcarrier) {
        this.idcarrier = idcarrier;
        this.idcarrierLength = String.format("%04d", this.idcarrier.length).getBytes();
    }

    public void setEidHmacText(byte[] eidHmacText) {
        this.eidHmacText = eidHmacText;
        this.eidHmacTextLength = String.format("%04d", this.eidHmacText.length).getBytes();
    }

    /**
     * Replacing the array later through this setter also refreshes its length text; mutating the
     * passed array does not.
     */
    public void setEidHmac(byte[] eidHmac) {
        this.eidHmac = eidHmac;
        this.eidHmacLength = String.format("%04d", this.eidHmac.length).getBytes();
    }

    public void setAppid(byte[] appid) {
        this.appid = appid;
        this.appidLength = String.format("%04d", this.appid.length).getBytes();
    }

    public void setRegcode(byte[] regcode) {
        this.regcode = regcode;
        this.regcodeLength = String.format("%04d", this.regcode.length).getBytes();
    }

    public void setDerivedeidcode(byte[] derivedeidcode) {
        this.derivedeidcode = derivedeidcode;
        this.derivedeidcodeLength = String.format("%04d", this.derivedeidcode.length).getBytes();
    }

    public void setH2CryptoAlgor(String h2CryptoAlgor) {
        this.h2CryptoAlgor = h2CryptoAlgor.getBytes();
    }

    public void setH2HashAlgor(String h2HashAlgor) {
        this.h2HashAlgor = h2HashAlgor.getBytes();
    }

    public void setH2KeyType(String h2KeyType) {
        this.h2KeyType = h2KeyType.getBytes();
    }

    public void setH2KeyIndex(int h2KeyIndex) {
        this.h2KeyIndex = String.format("K%03x", h2KeyIndex).getBytes();
    }

    /**
     * Null or empty clears the factor and its length and sets the count to "0". Otherwise the
     * count is whole 16-byte blocks: 32 bytes give "2", 20 bytes give "1", and 8 bytes give "0"
     * while the factor and "0008" are still kept.
     */
    public void setH2DiscFactor(byte[] h2DiscFactor) {
        if (h2DiscFactor == null || h2DiscFactor.length == 0) {
            this.h2DiscTimes = "0".getBytes();
            this.h2DiscFactor = null;
            this.h2DiscFactorLength = null;
        } else {
            int times = h2DiscFactor.length / 16;
            this.h2DiscTimes = Integer.toString(times).getBytes();
            this.h2DiscFactor = h2DiscFactor;
            this.h2DiscFactorLength = String.format("%04d", this.h2DiscFactor.length).getBytes();
        }
    }

    public void setE1dba(byte[] e1dba) {
        this.e1dba = e1dba;
        this.e1dbaLength = String.format("%04d", this.e1dba.length).getBytes();
    }

    public void setAppSalt(byte[] appSalt) {
        this.appSalt = appSalt;
        this.appSaltLength = String.format("%04d", this.appSalt.length).getBytes();
    }

}
