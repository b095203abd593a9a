/*
 * Holds the parameters of the XK command as byte arrays. Each payload is paired with a four-digit
 * decimal length set in the same call. Diversification factors come either as one joined array or
 * as a list that is joined here. Both setters write the same three fields, so the later call
 * replaces the earlier one. setKeyIndex, setKey and setKeyLen8 likewise share one key field.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

import java.nio.ByteBuffer;
import java.util.List;

public class XK extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XK".getBytes();
    /**对称密码实现机制 AES,STATIC(国密)*/
    private byte[] cryptoAlgor;
    /**对称密码填充规范标识 取值 0、1或2 */
    private byte[] paddingTag;
    /**对称密钥类型*/
    private byte[] keyType;
    /**对称密钥索引号*/
    private byte[] keyIndex;

    //分散因子
    /**分散密钥次数标识 取值 0～8，0不使用分散因子*/
    private byte[] discTimes;
    /**分散因子长度 字节长度. KeyTag为0时，DiscFactorLen为16；KeyTag为X时，DiscFactorLen为30，或为16*/
    private byte[] discFactorLength;
    /**分散因子数据 */
    private byte[] discFactor;

    //IV 矢量
    /**算法为3DES时，是IV矢量*/
    private byte[] iv;

    //待加解密数据
    /**加解密数据长度*/
    private byte[] dataLength;
    /**加解密数据*/
    private byte[] data;


    public void setCryptoAlgor(String cryptoAlgor) {
        this.cryptoAlgor = cryptoAlgor.getBytes();
    }
    public void setPaddingTag(String paddingTag) {
        this.paddingTag=paddingTag.getBytes();
    }
    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }
    public void setKeyIndex(int keyIndex) {
        // For example, 26 becomes "K01a".
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }
    public void setKey(String key) {
        this.keyIndex = ("X" + key).getBytes();
    }
    public void setKeyLen8(String key) {
        this.keyIndex = key.getBytes();
    }
    public void setDiscFactor(byte[] discFactor) {
        // Null or empty input gives the count "0" and leaves the factor and length fields null.
        if (null==discFactor || discFactor.length==0){
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
            return;
        }
        // The count assumes 16-byte factors. 32 bytes give "2" and "0032"; 20 bytes give "1" and
        // "0020".
        int times = discFactor.length/16;
        this.discTimes = Integer.toString(times).getBytes();
        this.discFactor = discFactor;
        this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
    }
    public void setDiscFactor2(List<byte[]> discFactor2) {
        if (null==discFactor2 || discFactor2.size()==0){
            this.discTimes = "0".getBytes();
            this.discFactor = null;
            this.discFactorLength = null;
            return;
        }
        // The count is the number of list entries, not a figure derived from the byte total.
        this.discTimes = Integer.toString(discFactor2.size()).getBytes();

        // The buffer size comes from the first entry's length, so every entry must have that
        // length. A longer entry makes put throw BufferOverflowException. For example, three
        // 16-byte entries give 48 bytes, the count "3" and the length "0048".
        ByteBuffer b = ByteBuffer.allocate(discFactor2.size()*discFactor2.get(0).length);
        for (int i = 0; i < discFactor2.size(); i++) {
            b.put(discFactor2.get(i));
        }
        this.discFactor = b.array();
        this.discFactorLength = String.format("%04d", this.discFactor.length).getBytes();
    }
    public void setIv(byte[] iv) {
        // Stored as given, with no length field.
        this.iv=iv;
    }
    public void setData(byte[] data) {
        this.data = data;
        // A null array throws NullPointerException here.
        this.dataLength = String.format("%04d", this.data.length).getBytes();
    }
}
