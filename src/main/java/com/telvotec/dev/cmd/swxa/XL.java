/*
 * Holds the parameters of the XL command as byte arrays. These include an optional diversification
 * part with its own algorithm id, and an optional DataPadding factor with its own algorithm id.
 * Clearing cascades: empty diversification input also nulls discAlgor, and an empty factor also
 * nulls factorAlgor. An algorithm id therefore survives only if it is set after any clearing call.
 * Setting non-empty data leaves a previously set id untouched.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

import java.nio.ByteBuffer;
import java.util.List;

public class XL extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XL".getBytes();

    /**对称密码实现机制 AES,DES,3DES*/
    private byte[] cryptoAlgor;
    /**对称加密算法模式	ECB,CBC*/
    private byte[] cryptoAlgorMode;
    /**对称密码算法密钥加密密钥标识	有效值为 X或 L。
     * 标识使用长度为 64字节密钥(X)或长度为 32字节密钥(L)，
     * 当 CryptoTag 为“L”时，取密钥库中密钥长度为 32字节的密钥作为加密密钥，
     * 当 CryptoTag为“X”时，取密钥库中密钥长度为 64字节的密钥作为加密密钥*/
    private byte[] cryptoTag;
    /**对称密码填充规范标识 取值 0～2 */
    private byte[] paddingTag;
    /**对称密码类型	*/
    private byte[] keyType;
    /**对称密码索引号*/
    private byte[] keyIndex;

    /**分散密钥次数 0不使用分散因子*/
    private byte[] discTimes;
    /**分散算法标识*/
    private byte[] discAlgor;
    /**分散因子长度 字节长度*/
    private byte[] discFactorLength;
    /**分散因子*/
    private byte[] discFactor;

    /**DataPadding长度*/
    private byte[] factorLength;
    /**DataPadding算法标识*/
    private byte[] factorAlgor;
    /**DataPadding*/
    private byte[] factor;

    /**算法为3DES时，是IV矢量*/
    private byte[] iv;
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
        // For example, 26 becomes "K01a". In this class it is the only setter for the key field.
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }
    public void setDiscFactor(byte[] discFactor) {
        // Empty or null input also clears discAlgor, so a discAlgor set earlier is lost.
        if (null==discFactor || discFactor.length==0){
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
            this.discAlgor = null;
            return;
        }
        // The count assumes 16-byte factors. 48 bytes give "3" and "0048"; leftover bytes add
        // nothing to the count.
        int times = discFactor.length/16;
        this.discTimes = Integer.toString(times).getBytes();
        this.discFactor = discFactor;
        this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
    }
    public void setDiscFactor2(List<byte[]> discFactor2) {
        // Same clearing as the single-array setter, including discAlgor.
        if (null==discFactor2 || discFactor2.size()==0){
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
            this.discAlgor = null;
            return;
        }
        // The count equals the list size.
        this.discTimes = Integer.toString(discFactor2.size()).getBytes();

        // Every entry must have the first entry's length. A longer entry makes put throw
        // BufferOverflowException. Two 16-byte entries give 32 bytes and the length "0032".
        ByteBuffer b = ByteBuffer.allocate(discFactor2.size()*discFactor2.get(0).length);
        for (int i = 0; i < discFactor2.size(); i++) {
            b.put(discFactor2.get(i));
        }
        this.discFactor = b.array();
        this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
    }
    public void setDiscAlgor(String discAlgor) {
        // An empty string is treated like null, so no zero-length id is ever stored.
        if (null==discAlgor || "".equals(discAlgor)){
            this.discAlgor=null;
            return;
        }
        this.discAlgor = discAlgor.getBytes();
    }
    public void setIv(byte[] iv) {
        // Stored as given, with no length field.
        this.iv=iv;
    }
    public void setFactor(byte[] factor) {
        // Unlike the diversification fields, an absent factor still gets the length "0000", and it
        // also clears factorAlgor.
        if (null==factor || factor.length==0){
            this.factor = null;
            this.factorAlgor = null;
            this.factorLength = "0000".getBytes();
            return;
        }
        this.factor = factor;
        // For example, 8 bytes give "0008".
        this.factorLength = String.format("%04d", this.factor.length).getBytes();
    }
    public void setFactorAlgor(String factorAlgor) {
        // An empty string is treated like null.
        if (null==factorAlgor || "".equals(factorAlgor)){
            this.factorAlgor=null;
            return;
        }
        this.factorAlgor = factorAlgor.getBytes();
    }
    public void setData(byte[] data) {
        this.data = data;
        // A null array throws NullPointerException here.
        this.dataLength = String.format("%04d", this.data.length).getBytes();
    }
}
