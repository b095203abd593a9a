package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 * X5: 账户打开
 */
public class X5 extends SWXA_CMD implements ICMD {

    /**
     * The command code. It equals the class-name prefix returned by getCmdName.
     */
    private byte[] cmd = "X5".getBytes();
    private byte[] cryptoAlgor;
    private byte[] cryptoAlgorMode;
    private byte[] appeidcodeKeyType;
    private byte[] appeidcodeKeyIndex;
    /**
     * Two-character tag ("SH" or "SS"), unlike the three-character algorithm tags.
     */
    private byte[] hashAlgor;
    private byte[] crandomDecryptAlgor;
    private byte[] crandomDecryptAlgorMode;
    private byte[] crandomKeyType;
    private byte[] crandomKeyIndex;
    private byte[] crandomDecryptDiscLength;
    private byte[] crandomDecryptDisc;
    private byte[] crandomCipherLength;
    private byte[] crandomCipher;
    private byte[] eidHmacTextLength;
    private byte[] eidHmacText;
    private byte[] eidHmacLength;
    private byte[] eidHmac;
    private byte[] appidLength;
    private byte[] appid;
    private byte[] regcodeLength;
    private byte[] regcode;
    /**
     * Declared after regcode here, whereas X0 and X4 declare the derived key fields right after
     * the appeidcode key fields.
     */
    private byte[] derivedeidcodeKeyType;
    private byte[] derivedeidcodeKeyIndex;
    private byte[] derivedeidcodeLength;
    private byte[] derivedeidcode;


    /**
     * 设置算法
     *
     * @param cryptoAlgor <ul>加密算法标准
     *                    <li>”SF1” SWXA F1 算法；</li>
     *                    <li>”SF2” SWXA F2 算法；</li>
     *                    <li>”SF3” SWXA F3 算法；</li>
     *                    <li>”SM1” SM1 算法；</li>
     *                    <li>”SM4” SM4 算法</li>
     *                    </ul>
     */
    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }

    /**
     * 密模式
     *
     * @param cryptoAlgorMode <ul>
     *                        <li>”ECB” 电码本模式</li>
     *                        <li>”xCB” 密文分组链接模式</li>
     *                        <li>”xFB” 密文反馈模式</li>
     *                        <li>”xOFB” 输出反馈模式</li>
     *                        <li>”CFB” 密文反馈模式</li>
     *                        <li>”OFB” 输出反馈模式</li>
     *                        <li>”xCFB” 密文反馈模式</li>
     *                        </ul>
     */
    public void setCryptoAlgorMode(String cryptoAlgorMode) {
        this.cryptoAlgorMode = cryptoAlgorMode.getBytes();
    }

    /**
     * 密钥类型标签
     *
     * @param appeidcodeKeyType <ul>
     *                          <li>“SMK” SWXA主密钥</li>
     *                          <li>“SAK” SWXA保险区密钥</li>
     *                          <li>“SSK” SWXA用户区密钥</li>
     *                          <li>“SEK” SWXA交换密钥</li>
     *                          <li>“RMK” 普通算法保险区管理密钥</li>
     *                          <li>“RZK” 普通算法用户区主密钥</li>
     *                          <li>“RWK” 普通算法工作密钥</li>
     *                          <li>“SC1” TF 卡文件签名密钥</li>
     *                          </ul>
     */
    public void setAppeidcodeKeyType(String appeidcodeKeyType) {
        this.appeidcodeKeyType = appeidcodeKeyType.getBytes();
    }

    /**
     * 密钥索引
     *
     * @param appeidcodeKeyIndex 0x000-0xFFF
     */
    public void setAppeidcodeKeyIndex(int appeidcodeKeyIndex) {
        // "K" plus three lowercase hex digits: 0x1A gives "K01a". Values above 0xFFF give more
        // than three digits.
        this.appeidcodeKeyIndex = String.format("K%03x", appeidcodeKeyIndex).getBytes();
    }

    /**
     * 哈希算法
     *
     * @param hashAlgor <ul>
     *                  <li>“SH” 为 SHA-1 算法</li>
     *                  <li>“SS” 为 SHA-256 算法</li>
     *                  </ul>
     */
    public void setHashAlgor(String hashAlgor) {
        this.hashAlgor = hashAlgor.getBytes();
    }

    /**
     * 设置随机数解密算法
     *
     * @param crandomDecryptAlgor <ul>
     *                            <li>”SF1” SWXA F1 算法；</li>
     *                            <li>”SF2” SWXA F2 算法；</li>
     *                            <li>”SF3” SWXA F3 算法；</li>
     *                            <li>”SM1” SM1 算法；</li>
     *                            <li>”SM4” SM4 算法；</li>
     *                            <li>”RDS” DES、DES3 等分组算法</li>
     *                            </ul>
     */
    public void setCrandomDecryptAlgor(String crandomDecryptAlgor) {
        this.crandomDecryptAlgor = crandomDecryptAlgor.getBytes();
    }

    /**
     * 密模式
     *
     * @param crandomDecryptAlgorMode <ul>
     *                                <li>”ECB” 电码本模式</li>
     *                                <li>”xCB” 密文分组链接模式</li>
     *                                <li>”xFB” 密文反馈模式</li>
     *                                <li>”xOFB” 输出反馈模式</li>
     *                                <li>”CFB” 密文反馈模式</li>
     *                                <li>”OFB” 输出反馈模式</li>
     *                                <li>”xCFB” 密文反馈模式</li>
     *                                </ul>
     */
    public void setCrandomDecryptAlgorMode(String crandomDecryptAlgorMode) {
        this.crandomDecryptAlgorMode = crandomDecryptAlgorMode.getBytes();
    }

    /**
     * 密钥类型标签
     *
     * @param crandomKeyType <ul>
     *                       <li>“SAK” SWXA保险区密钥</li>
     *                       <li>“SSK” SWXA用户区密钥</li>
     *                       <li>“SEK” SWXA交换密钥</li>
     *                       <li>“RMK” 普通算法保险区管理密钥</li>
     *                       <li>“RZK” 普通算法用户区主密钥</li>
     *                       <li>“RWK” 普通算法工作密钥</li>
     *                       <li>“SC1” TF卡文件签名密钥</li>
     *                       </ul>
     */
    public void setCrandomKeyType(String crandomKeyType) {
        this.crandomKeyType = crandomKeyType.getBytes();
    }

    /**
     * 密钥索引
     *
     * @param crandomKeyIndex 0x000-0xFFF
     */
    public void setCrandomKeyIndex(int crandomKeyIndex) {
        // The same "K%03x" encoding as the appeidcode key index.
        this.crandomKeyIndex = String.format("K%03x", crandomKeyIndex).getBytes();
    }

    /**
     * @param crandomDecryptDisc 本次密码运算过程中的初始向量值（只有当分组加密运算模式为密文分组链接模式（CBC）、
     *                           密文反馈模式（CFB或 xCFB）、输出反馈模式（OFB或 xOFB）时，本域才存在；初始向量值 IV 的长
     *                           度为 16 字节）
     */
    public void setCrandomDecryptDisc(byte[] crandomDecryptDisc) {
        // The setter stores whatever is passed and does not check the mode. A 16-byte IV gives
        // length "0016". Null throws NullPointerException after the field is assigned.
        this.crandomDecryptDisc = crandomDecryptDisc;
        this.crandomDecryptDiscLength = String.format("%04d", this.crandomDecryptDisc.length).getBytes();
    }

    /**
     * @param crandomCipher 经主机公钥加密的 MT1c 随机数密文
     */
    public void setCrandomCipher(byte[] crandomCipher) {
        this.crandomCipher = crandomCipher;
        // Four-digit decimal length of the ciphertext: a 256-byte cipher gives "0256".
        this.crandomCipherLength = String.format("%04d", this.crandomCipher.length).getBytes();
    }

    /**
     * @param eidHmacText 由私钥 1069C 签名的经衍生 EID 码后要被计算 MAC 的原始数据
     */
    public void setEidHmacText(byte[] eidHmacText) {
        this.eidHmacText = eidHmacText;
        // The length is the byte count of the text as given, zero-padded to four digits.
        this.eidHmacTextLength = String.format("%04d", this.eidHmacText.length).getBytes();
    }

    /**
     * 私钥 1069C 的签名结果，即应用数据与返回数据的压缩数据 MAC
     *
     * @param eidHmac eid Hmac
     */
    public void setEidHmac(byte[] eidHmac) {
        this.eidHmac = eidHmac;
        // The same length rule: a 32-byte MAC gives "0032".
        this.eidHmacLength = String.format("%04d", this.eidHmac.length).getBytes();
    }

    /**
     * 应用 ID
     *
     * @param appid app id
     */
    public void setAppid(byte[] appid) {
        this.appid = appid;
        // A null appid throws NullPointerException when its length is read.
        this.appidLength = String.format("%04d", this.appid.length).getBytes();
    }

    /**
     *     应用登记码
     *
     * @param regcode reg code
     */
    public void setRegcode(byte[] regcode) {
        this.regcode = regcode;
        this.regcodeLength = String.format("%04d", this.regcode.length).getBytes();
    }


    /**
     * 密钥类型标签
     * <ul>
     * <li>“SAK” SWXA保险区密钥</li>
     * <li>“SSK” SWXA用户区密钥</li>
     * <li>“SEK” SWXA交换密钥</li>
     * <li>“RMK” 普通算法保险区管理密钥</li>
     * <li>“RZK” 普通算法用户区主密钥</li>
     * <li>“RWK” 普通算法工作密钥</li>
     * </ul>
     *
     * @param derivedeidcodeKeyType key type
     */
    public void setDerivedeidcodeKeyType(String derivedeidcodeKeyType) {
        this.derivedeidcodeKeyType = derivedeidcodeKeyType.getBytes();
    }

    /**
     * 密钥索引
     *
     * @param derivedeidcodeKeyIndex 0x000-0xFFF
     */
    public void setDerivedeidcodeKeyIndex(int derivedeidcodeKeyIndex) {
        this.derivedeidcodeKeyIndex = String.format("K%03x", derivedeidcodeKeyIndex).getBytes();
    }

    /**
     * 衍生 EID 码
     *
     * @param derivedeidcode derive eid code
     */
    public void setDerivedeidcode(byte[] derivedeidcode) {
        this.derivedeidcode = derivedeidcode;
        // Four-digit length. Above 9999 bytes the field widens to five digits.
        this.derivedeidcodeLength = String.format("%04d", this.derivedeidcode.length).getBytes();
    }

}
