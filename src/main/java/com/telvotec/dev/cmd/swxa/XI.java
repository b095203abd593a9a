/*
 * Holds the parameters of the XI command as byte arrays. String settings are stored as their bytes
 * in the platform default charset, and key indexes are stored as formatted text. Each
 * variable-length payload gets a four-digit decimal length field, set in the same call as the
 * payload. setKeyIndex, setKey and setKeyLen8 all write the one key field, so whichever runs last
 * decides the key.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;
import com.telvotec.dev.constant.PL;

public class XI extends SWXA_CMD implements ICMD {

    /**
     * The command code "XI" as bytes, fixed for every instance.
     */
    private byte[] cmd = "XI".getBytes();

    /**对称密码实现机制 AES,STATIC(国密)*/
    private byte[] cryptoAlgor;
    /**对称加密算法模式 ECB,CBC,HMAC(国密)*/
    private byte[] cryptoAlgorMode;
    /**对称密码算法密钥加密密钥标识	有效值为 X或 L。
     * 标识使用长度为 64字节密钥(X)或长度为 32字节密钥(L)，
     * 当 CryptoTag 为“L”时，取密钥库中密钥长度为 32字节的密钥作为加密密钥，
     * 当 CryptoTag为“X”时，取密钥库中密钥长度为 64字节的密钥作为加密密钥*/
    private byte[] cryptoTag;
    /**对称密码填充规范标识 取值 0、1或 2 */
    private byte[] paddingTag;
    /**对称密钥类型*/
    private byte[] keyType;
    /**对称密钥索引号*/
    private byte[] keyIndex;
    //分散因子
    /**分散密钥次数标识 取值 0~8， 0不使用分散因子*/
    private byte[] discTimes;
    /**分散因子 字节长度. KeyTag为0时， DiscFactorLen为16，否则为30*/
    private byte[] discFactorLength;
    /**分散因子数据 */
    private byte[] discFactor;

    //待加解密数据
    /**加解密数据长度*/
    private byte[] dataLength;
    /**加解密数据*/
    private byte[] data;


    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }
    public void setCryptoAlgorMode(String cryptoAlgorMode) {
        this.cryptoAlgorMode = cryptoAlgorMode.getBytes();
    }
    public void setCryptoTag(String cryptoTag) {
        this.cryptoTag = cryptoTag.getBytes();
    }
    public void setPaddingTag(String paddingTag) {
        this.paddingTag=paddingTag.getBytes();
    }
    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }
    public void setKeyIndex(int keyIndex) {
        // Always "K" plus at least three lowercase hex digits: 26 becomes "K01a" and 4096 becomes
        // "K1000".
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }
    public void setKey(String key) {
        // Replaces any index from setKeyIndex with the given text prefixed by X, with no number
        // formatting.
        this.keyIndex = ("X" + key).getBytes();
    }
    public void setKeyLen8(String key) {
        // Stores the text as given, with no prefix, and also overwrites the same key field.
        this.keyIndex = key.getBytes();
    }
    public void setDiscFactor(byte[] discFactor) {
        // Null or empty input means no diversification: the count becomes "0", and the factor and
        // length fields are cleared to null, not to "0000".
        if (null==discFactor || discFactor.length==0){
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
            return;
        }
        // Integer division by the per-factor length, so any remainder bytes add nothing to the
        // count, while the length field still counts every byte.
        int times = discFactor.length/PL.XI_DISCFACTOR_LEN_COMMON;
        this.discTimes = Integer.toString(times).getBytes();
        this.discFactor = discFactor;
        this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
    }
    public void setData(byte[] data) {
        this.data = data;
        // A null array throws NullPointerException at the length lookup; 20 bytes give the length
        // "0020".
        this.dataLength = String.format("%04d", this.data.length).getBytes();
    }
}
