package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 * X0: 终端打开
 */
public class X0 extends SWXA_CMD implements ICMD {

    /**
     * The command code. It equals the two-character class-name prefix that getCmdName returns, so
     * keep the two in step.
     */
    private byte[] cmd = "X0".getBytes();
    /**
     * Each field holds bytes in the platform default charset: a tag, a formatted number or a raw
     * payload. Each payload has a length field set by the same setter.
     */
    private byte[] cryptoAlgor;
    private byte[] cryptoAlgorMode;
    private byte[] appeidcodeKeyType;
    private byte[] appeidcodeKeyIndex;
    private byte[] derivedeidcodeKeyType;
    private byte[] derivedeidcodeKeyIndex;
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
    private byte[] h2DiscTimes;
    private byte[] h2DiscFactorLength;
    private byte[] h2DiscFactor;
    private byte[] e1dbaLength;
    private byte[] e1dba;
    private byte[] appSaltLength;
    private byte[] appSalt;

    /**
     * 设置算法
     * 加密算法标准
     *  “SF1” SWXA F1 算法；
     *  “SF2” SWXA F2 算法；
     *  “SF3” SWXA F3 算法；
     *  “SM1” SM1 算法；
     *  “SM4” SM4 算法
     * @param cryptoAlgor SF1 SF2 SF3 SM4 SM1
     */
    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }

    /**
     * 密模式
     *  “ECB “ 电码本模式
     *  “xCB” 密文分组链接模式
     *  “xFB” 密文反馈模式
     *  “xOFB” 输出反馈模式
     *  “CFB” 密文反馈模式
     *  “OFB” 输出反馈模式
     *  “xCFB” 密文反馈模式
     * @param cryptoAlgorMode ECB CBC xCB xFB xOFB CFB OFB xCFB
     */
    public void setCryptoAlgorMode(String cryptoAlgorMode) {
        this.cryptoAlgorMode = cryptoAlgorMode.getBytes();
    }

    /**
     * 密钥类型标签
     *  “SMK” SWXA主密钥；
     *  “SAK” SWXA保险区密钥；
     *  “SSK” SWXA用户区密钥；
     *  “SEK” SWXA交换密钥；
     *  “RMK” 普通算法保险区管理密钥；
     *  “RZK” 普通算法用户区主密钥；
     *  “RWK” 普通算法工作密钥；
     *  “SC1” TF卡文件签名密钥
     * @param appeidcodeKeyType SMK SAK SSK SEK RMK RZK RWK SC1
     */
    public void setAppeidcodeKeyType(String appeidcodeKeyType) {
        this.appeidcodeKeyType = appeidcodeKeyType.getBytes();
    }

    /**
     * 密钥索引
     * @param appeidcodeKeyIndex 0 until 0xFFF
     */
    public void setAppeidcodeKeyIndex(int appeidcodeKeyIndex) {
        // Rendered as "K" plus three lowercase hex digits: 10 gives "K00a" and 0xFFF gives "Kfff".
        // Larger values widen the field, so 0x1000 gives "K1000".
        this.appeidcodeKeyIndex = String.format("K%03x", appeidcodeKeyIndex).getBytes();
    }

    /**
     * @see #setAppeidcodeKeyType
     * @param derivedeidcodeKeyType
     */
    public void setDerivedeidcodeKeyType(String derivedeidcodeKeyType) {
        this.derivedeidcodeKeyType = derivedeidcodeKeyType.getBytes();
    }

    /**
     * @see #setAppeidcodeKeyIndex
     * @param derivedeidcodeKeyIndex
     */
    public void setDerivedeidcodeKeyIndex(int derivedeidcodeKeyIndex) {
        this.derivedeidcodeKeyIndex = String.format("K%03x", derivedeidcodeKeyIndex).getBytes();
    }

    /**
     * 应用 ID
     * @param appid
     */
    public void setAppid(byte[] appid) {
        this.appid = appid;
        // Four zero-padded decimal digits: a 20-byte appid gives "0020". A length above 9999 gives
        // five digits. A null appid is stored first and then throws NullPointerException here.
        this.appidLength = String.format("%04d", this.appid.length).getBytes();
    }

    /**
     * 应用登记码
     * @param regcode
     */
    public void setRegcode(byte[] regcode) {
        this.regcode = regcode;
        this.regcodeLength = String.format("%04d", this.regcode.length).getBytes();
    }

    /**
     * 衍生 EID 码
     * @param derivedeidcode
     */
    public void setDerivedeidcode(byte[] derivedeidcode) {
        this.derivedeidcode = derivedeidcode;
        this.derivedeidcodeLength = String.format("%04d", this.derivedeidcode.length).getBytes();
    }

    /**
     * 压缩算法标签
     *  “SF1” SWXA F1 算法；
     *  “SF2” SWXA F2 算法；
     *  “SF3” SWXA F3 算法；
     *  “SM1” SM1 算法；
     *  “SM4” SM4 算法；
     *  “RDS” DES、DES3 等为可逆变换；
     *  “RSH” SHA-1(默认)；
     *  “RSS” SHA-256；
     *  “RS1” SM3 等为 256 位
     * @param h2CryptoAlgor
     */
    public void setH2CryptoAlgor(String h2CryptoAlgor) {
        this.h2CryptoAlgor = h2CryptoAlgor.getBytes();
    }

    /**
     * 压缩算法，SHA-1(默认)
     * “SH” SHA-1 算法
     * “SS” SHA-256 算法
     * @param h2HashAlgor
     */
    public void setH2HashAlgor(String h2HashAlgor) {
        this.h2HashAlgor = h2HashAlgor.getBytes();
    }

    /**
     * 密钥类型标签
     *  “RMK” 普通算法保险区管理密钥；
     *  “RZK” 普通算法用户区主密钥；
     *  “RWK” 普通算法工作密钥
     * @param h2KeyType
     */
    public void setH2KeyType(String h2KeyType) {
        this.h2KeyType = h2KeyType.getBytes();
    }

    /**
     * 密钥索引
     * @param h2KeyIndex 0x0 until 0xFFF
     */
    public void setH2KeyIndex(int h2KeyIndex) {
        this.h2KeyIndex = String.format("K%03x", h2KeyIndex).getBytes();
    }

    /**
     * 分散因子
     * @param h2DiscFactor
     */
    public void setH2DiscFactor(byte[] h2DiscFactor) {
        // A null or empty factor means no dispersion: times becomes "0" and both factor fields are
        // cleared to null.
        if (h2DiscFactor == null || h2DiscFactor.length == 0) {
            this.h2DiscTimes = "0".getBytes();
            this.h2DiscFactor = null;
            this.h2DiscFactorLength = null;
        } else {
            // One dispersion round per 16 bytes, remainder dropped. 32 bytes give "2" and 20 bytes
            // give "1". 8 bytes give "0" while the factor and its length "0008" are still kept.
            int times = h2DiscFactor.length / 16;
            this.h2DiscTimes = Integer.toString(times).getBytes();
            this.h2DiscFactor = h2DiscFactor;
            this.h2DiscFactorLength = String.format("%04d", this.h2DiscFactor.length).getBytes();
        }
    }

    /**
     * 要压缩的数据
     * @param e1dba
     */
    public void setE1dba(byte[] e1dba) {
        this.e1dba = e1dba;
        this.e1dbaLength = String.format("%04d", this.e1dba.length).getBytes();
    }

    /**
     * 混合因子
     * @param appSalt
     */
    public void setAppSalt(byte[] appSalt) {
        this.appSalt = appSalt;
        this.appSaltLength = String.format("%04d", this.appSalt.length).getBytes();
    }

}
