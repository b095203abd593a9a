/*
 * Builds up the XE command fields as bytes: a step tag, hash and dispersion algorithm tags, a key
 * tag and "K"-plus-hex index, a dispersion factor with derived count, and two data arrays each
 * paired with a four-digit decimal length. Every setter writes only its own fields, so call order
 * does not matter; fields never set stay null.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 * XE: 密钥加密
 */
public class XE extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XE".getBytes();
    private byte[] stepTag;
    private byte[] hashAlgor;
    private byte[] discAlgor;
    private byte[] keyType;
    private byte[] keyIndex;
    private byte[] discTimes;         // 分散次数
    private byte[] discFactorLength;
    private byte[] discFactor;
    private byte[] dataLength;
    private byte[] data;
    private byte[] processDataLength;
    private byte[] processData;

    // 分步计算标识域，当前只有单步计算标识
    public void setStepTag(String stepTag) {
        this.stepTag = stepTag.getBytes();
    }

    // 算法： 	SH 表示 SHA-1 算法；SS 表示 SHA-256 算法；表示为可逆变换算法
    public void setHashAlgor(String hashAlgor) {
        this.hashAlgor = hashAlgor.getBytes();
    }

    /**
     * 分散算法：
     * ORG 表示原值；
     * XOR 表示对分散因子异或后加密；（默认）
     * DES 表示对分散因子加密后异或；
     * DED 表示对分散因子二次加密后异或；
     * UDP 表示更新父节点密钥方式；
     * 使用 3DES 加密算法计算子密钥分散时，加密算法使用
     * _3DES 表示三密钥模式；_3DES2 表示两密钥模式
     *
     * @param discAlgor
     */
    public void setDiscAlgor(String discAlgor) {
        this.discAlgor = discAlgor.getBytes();
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }

    public void setKeyIndex(int keyIndex) {
        // Example: 256 gives "K100"; only 0 to 4095 keep the four-byte form.
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }

    public void setDiscFactor(byte[] discFactor) {
        if (discFactor == null || discFactor.length == 0) {
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
        } else {
            // 32 bytes give count "2" and length "0032"; a 10-byte factor gives count "0" yet is
            // still kept.
            int times = discFactor.length / 16;
            this.discTimes = Integer.toString(times).getBytes();
            this.discFactor = discFactor;
            this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
        }
    }

    public void setData(byte[] data) {
        this.data = data;
        this.dataLength = String.format("%04d", this.data.length).getBytes();
    }

    /**
     * Independent of setData; each keeps its own array and length text, e.g. 5 bytes give "0005".
     */
    public void setProcessData(byte[] processData) {
        this.processData = processData;
        this.processDataLength = String.format("%04d", this.processData.length).getBytes();
    }

}
