package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

/**
 * XB: 密钥转加密
 */
public class XB extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XB".getBytes();
    private byte[] srcDecryptAlgor;
    private byte[] srcDecryptoAlgorMode;
    private byte[] srcKeyType;
    private byte[] srcKeyIndex;
    private byte[] srcDiscTimes;
    private byte[] srcDiscFactor;
    private byte[] destDecryptAlgor;
    private byte[] destDecryptoAlgorMode;
    private byte[] destKeyType;
    private byte[] destKeyIndex;
    private byte[] destDiscTimes;
    private byte[] destDiscFactor;
    /**
     * Both padding tags start as "1" and this class has no setter for either, so every XB carries
     * "1".
     */
    private byte[] srcPaddingTag = "1".getBytes();
    private byte[] srcIv;
    private byte[] destPaddingTag = "1".getBytes();
    private byte[] destIv;
    private byte[] dataLength;
    private byte[] data;

    /**
     * 设置加密算法
     * <ul>
     * <li>”SF1” SWXA F1 算法；</li>
     * <li>”SF2” SWXA F2 算法；</li>
     * <li>”SF3” SWXA F3 算法；</li>
     * <li>”SM1” SM1 算法；</li>
     * <li>”SM4” SM4 算法</li>
     * </ul>
     *
     * @see #setSrcDecryptoAlgorMode(String)
     * @param srcDecryptAlgor SF1 SF3 SF2 SM4 SM1
     */
    public void setSrcDecryptAlgor(String srcDecryptAlgor) {
        this.srcDecryptAlgor = srcDecryptAlgor.getBytes();
    }

    /**
     * 设置加密模式
     * <ul>
     * <li>”ECB” 电码本模式</li>
     * <li>”xCB” 密文分组链接模式</li>
     * <li>”xFB” 密文反馈模式</li>
     * <li>”xOFB” 输出反馈模式</li>
     * <li>“CFB” 密文反馈模式</li>
     * <li>“OFB” 输出反馈模式</li>
     * <li>“xCFB” 密文反馈模式</li>
     * </ul>
     *
     * @param srcDecryptoAlgorMode ECB CBC xFB xOFB CFB OFB xCFB
     */
    public void setSrcDecryptoAlgorMode(String srcDecryptoAlgorMode) {
        this.srcDecryptoAlgorMode = srcDecryptoAlgorMode.getBytes();
    }

    /**
     * 设置密钥类型
     *
     * @param srcKeyType <ul>密钥类型标签
     *                   <li>”SMK” SWXA 主密钥</li>
     *                   <li>”SAK” SWXA 保险区密钥</li>
     *                   <li>”SSK” SWXA 用户区密钥</li>
     *                   <li>”SEK” SWXA 交换密钥</li>
     *                   <li>”RMK” 普通算法保险区管理密钥</li>
     *                   <li>”RZK” 普通算法用户区主密钥</li>
     *                   <li>”RWK” 普通算法工作密钥</li>
     *                   <li>”SC1” TF 卡文件签名密钥</li>
     *                   </ul>
     */
    public void setSrcKeyType(String srcKeyType) {
        this.srcKeyType = srcKeyType.getBytes();
    }

    /**
     * 设置密钥索引
     *
     * @param srcKeyIndex 0x000-0xFFF
     */
    public void setSrcKeyIndex(int srcKeyIndex) {
        // "K" plus three lowercase hex digits: 16 gives "K010".
        this.srcKeyIndex = String.format("K%03x", srcKeyIndex).getBytes();
    }

    /**
     * 设置本次密码运算过程的数据分散次数
     *
     * @param srcDiscTimes 该域的取值范围为 0~255（默认情况下，分散次数为 0 次）
     */
    public void setSrcDiscTimes(int srcDiscTimes) {
        // Plain decimal with no padding: 0 gives "0" and 255 gives "255". Unlike the setDiscFactor
        // methods elsewhere, the times here are not derived from the factor.
        this.srcDiscTimes = Integer.toString(srcDiscTimes).getBytes();
    }

    /**
     * 设置本次密码运算过程的数据分散因子
     *
     * @param hexStr 数据分散因子的取值范围为 0~ff，长度为 16 的倍数（默认为空），。
     */
    public void setSrcDiscFactor(String hexStr) {
        // Stored as the hex characters themselves, with no length field. A null string throws
        // NullPointerException.
        this.srcDiscFactor = hexStr.getBytes();
    }


    /**
     * 设置加密算法
     * <ul>
     * <li>”SF1” SWXA F1 算法；</li>
     * <li>”SF2” SWXA F2 算法；</li>
     * <li>”SF3” SWXA F3 算法；</li>
     * <li>”SM1” SM1 算法；</li>
     * <li>”SM4” SM4 算法</li>
     * </ul>
     *
     * @see #setDestDecryptoAlgorMode(String)
     * @param destDecryptAlgor SF1 SF3 SF2 SM4 SM1
     */
    public void setDestDecryptAlgor(String destDecryptAlgor) {
        this.destDecryptAlgor = destDecryptAlgor.getBytes();
    }

    /**
     * 设置加密模式
     * <ul>
     * <li>”ECB” 电码本模式</li>
     * <li>”xCB” 密文分组链接模式</li>
     * <li>”xFB” 密文反馈模式</li>
     * <li>”xOFB” 输出反馈模式</li>
     * <li>“CFB” 密文反馈模式</li>
     * <li>“OFB” 输出反馈模式</li>
     * <li>“xCFB” 密文反馈模式</li>
     * </ul>
     *
     * @param destDecryptoAlgorMode ECB CBC xFB xOFB CFB OFB xCFB
     */
    public void setDestDecryptoAlgorMode(String destDecryptoAlgorMode) {
        this.destDecryptoAlgorMode = destDecryptoAlgorMode.getBytes();
    }

    /**
     * 设置密钥类型
     *
     * @param destKeyType <ul>密钥类型标签
     *                    <li>”SMK” SWXA 主密钥</li>
     *                    <li>”SAK” SWXA 保险区密钥</li>
     *                    <li>”SSK” SWXA 用户区密钥</li>
     *                    <li>”SEK” SWXA 交换密钥</li>
     *                    <li>”RMK” 普通算法保险区管理密钥</li>
     *                    <li>”RZK” 普通算法用户区主密钥</li>
     *                    <li>”RWK” 普通算法工作密钥</li>
     *                    <li>”SC1” TF 卡文件签名密钥</li>
     *                    </ul>
     */
    public void setDestKeyType(String destKeyType) {
        this.destKeyType = destKeyType.getBytes();
    }

    /**
     * 设置密钥索引
     *
     * @param destKeyIndex 0x000-0xFFF
     */
    public void setDestKeyIndex(int destKeyIndex) {
        // The same "K%03x" encoding as the source key index.
        this.destKeyIndex = String.format("K%03x", destKeyIndex).getBytes();
    }

    /**
     * 设置本次密码运算过程的数据分散次数
     *
     * @param destDiscTimes 该域的取值范围为 0~255（默认情况下，分散次数为 0 次）
     */
    public void setDestDiscTimes(int destDiscTimes) {
        // Unpadded decimal, the same as the source times.
        this.destDiscTimes = Integer.toString(destDiscTimes).getBytes();
    }

    /**
     * 设置本次密码运算过程的数据分散因子
     *
     * @param hexStr 数据分散因子的取值范围为 0~ff，长度为 16 的倍数（默认为空），。
     */
    public void setDestDiscFactor(String hexStr) {
        // The hex characters are stored as ASCII bytes, with no length field.
        this.destDiscFactor = hexStr.getBytes();
    }


    /**
     * 设置本次密码运算过程中的初始向量值,只有当分组加密运算模式为密文分组链接模式（CBC）
     * 密文反馈模式（CFB或 xCFB）、输出反馈模式（OFB或 xOFB）时，本域才存在；初始向量值 IV 的长
     * 度为 16 字节，默认为系统分配值。
     *
     * @param srcIv iv vector value
     */
    public void setSrcIv(byte[] srcIv) {
        // The array reference is kept as passed, with no copy and no derived length. Later changes
        // to the caller's array show through.
        this.srcIv = srcIv;
    }

    /**
     * 设置本次密码运算过程中的初始向量值,只有当分组加密运算模式为密文分组链接模式（CBC）
     * 密文反馈模式（CFB或 xCFB）、输出反馈模式（OFB或 xOFB）时，本域才存在；初始向量值 IV 的长
     * 度为 16 字节，默认为系统分配值。
     *
     * @param destIv
     */
    public void setDestIv(byte[] destIv) {
        this.destIv = destIv;
    }

    /**
     * 设置源数据或者密文数据
     * @param data
     */
    public void setData(byte[] data) {
        this.data = data;
        // Four-digit zero-padded length: 16 bytes give "0016". Null throws NullPointerException.
        this.dataLength = String.format("%04d", this.data.length).getBytes();
    }

}
