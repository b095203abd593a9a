/*
 * Holds the XD command fields as bytes: algorithm and key tags via getBytes, the key index as "K"
 * plus three hex digits, and the factor, e1dba and appSalt arrays each beside a four-digit decimal
 * length. setDiscFactor also sets the dispersion count, so the three dispersion fields always
 * change together.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 * XD: 密钥替换
 */
public class XD extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XD".getBytes();
    private byte[] cryptoAlgor;
    private byte[] hashAlgor;
    private byte[] keyType;
    private byte[] keyIndex;
    private byte[] discTimes;         // 分散次数
    private byte[] discFactorLength;
    private byte[] discFactor;
    private byte[] e1dbaLength;
    private byte[] e1dba;
    private byte[] appSaltLength;
    private byte[] appSalt;

    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }

    public void setHashAlgor(String hashAlgor) {
        this.hashAlgor = hashAlgor.getBytes();
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }

    public void setDiscFactor(byte[] discFactor) {
        if (discFactor == null || discFactor.length == 0) {
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
        } else {
            // Count is whole 16-byte blocks: 48 bytes give "3" and 17 give "1"; null or empty
            // instead gives "0" and null factor fields.
            int times = discFactor.length / 16;
            this.discTimes = Integer.toString(times).getBytes();
            this.discFactor = discFactor;
            this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
        }
    }

    /**
     * A null array throws NullPointerException when its length is read, after e1dba has already
     * been set to null.
     */
    public void setE1dba(byte[] e1dba) {
        this.e1dba = e1dba;
        this.e1dbaLength = String.format("%04d", this.e1dba.length).getBytes();
    }

    public void setAppSalt(byte[] appSalt) {
        this.appSalt = appSalt;
        this.appSaltLength = String.format("%04d", this.appSalt.length).getBytes();
    }

}
