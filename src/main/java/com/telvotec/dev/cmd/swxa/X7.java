/*
 * Gathers the X7 command fields as bytes: tags via getBytes, key indexes as "K" plus three hex
 * digits, and a dispersion factor given as hex text. Unlike the byte-array setters of the other
 * commands, setDiscFactor stores the hex characters themselves while counting decoded bytes in its
 * length and dispersion count.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 * X7: 向卡中的账户中写入交易密钥
 */
public class X7 extends SWXA_CMD implements ICMD {

    private byte[] cmd = "X7".getBytes();
    private byte[] algor;
    private byte[] keyType;
    private byte[] keyIndex;
    private byte[] transKeyTag;
    private byte[] transKeyType;
    private byte[] transKeyIndex;
    private byte[] discTimes;
    private byte[] discFactorLength;
    private byte[] discFactor;

    public void setAlgor(String algor) {
        this.algor = algor.getBytes();
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }



    public void setTransKeyTag(String transKeyTag) {
        this.transKeyTag = transKeyTag.getBytes();
    }

    public void setTransKeyType(String transKeyType) {
        this.transKeyType = transKeyType.getBytes();
    }

    /**
     * Holds the key index of the transaction key written to the card account, given as decimal
     * text and sent in the same "K%03x" form as the key index.
     */
    public void setTransKeyIndex(String transKeyIndex) {
        // Decimal parse: "12" gives "K00c"; non-decimal text or null throws NumberFormatException.
        this.transKeyIndex = String.format("K%03x", Integer.parseInt(transKeyIndex)).getBytes();
    }

    public void setDiscFactor(String discFactorHex) {
        if (discFactorHex == null || "".equals(discFactorHex)) {
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
        } else {
            // Example: 64 hex characters are 32 bytes, so the count is "2" and the length "0032",
            // while discFactor holds all 64 characters; an odd-length string rounds down.
            int times = (discFactorHex.length() / 2) / 16;
            this.discTimes = Integer.toString(times).getBytes();
            this.discFactor = discFactorHex.getBytes();
            this.discFactorLength = String.format("%04d", this.discFactor.length / 2).getBytes();
        }
    }
}
