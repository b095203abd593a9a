/*
 * Holds the parameters of the XJ command as byte arrays. The diversification factor and the
 * process factor arrive as hex strings. Their characters are stored as text, but their length
 * fields count decoded bytes, which is half the character count. Empty factors still get an
 * explicit "0000" length rather than a null one. setKeyIndex and setKey share one key field, so
 * the later call wins.
 */
package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.ICMD;

public class XJ extends SWXA_CMD implements ICMD {

    private byte[] cmd = "XJ".getBytes();
    /**处理算法
     * 0:用分散因子将原始密钥分散计算新密钥
     * 1:正序生成新密钥,即待注入密钥密文为：新密钥分量1的加密值+其它密钥分量的加密值
     * 2:逆序生成新密钥,即待注入密钥密文为：其它密钥分量的加密值+新密钥分量1的加密值
     *            */
    private byte[] algor;

    //原始密钥索引
    /**原始密钥类型*/
    private byte[] keyType;
    /**原始密钥索引号与算法模式*/
    private byte[] keyIndex;

    //传输密钥
    /**传输密钥标识*/
    private byte[] transKeyTag;
    /**传输密钥类型*/
    private byte[] transKeyType;
    /**传输密钥索引号*/
    private byte[] transKeyIndex;

    //分散因子
    /**分散密钥次数  取值 0~8， 0不使用分散因子*/
    private byte[] discTimes;
    /**分散因子长度  KeyTag为0时， DiscFactorLen为16，否则为30*/
    private byte[] discFactorLength;
    /**分散因子*/
    private byte[] discFactor;

    //加工因子
    /**加工因子长度*/
    private byte[] processFactorLength;
    /**加工因子*/
    private byte[] processFactor;


    public XJ() {
    }

    public void setAlgor(String algor) {
        this.algor = algor.getBytes();
    }
    public void setKeyType(String keyType) {
        this.keyType = keyType.getBytes();
    }
    public void setKeyIndex(int keyIndex) {
        // For example, 26 becomes "K01a".
        this.keyIndex = String.format("K%03x", keyIndex).getBytes();
    }
    public void setKey(String key) {
        // Overwrites any index set by setKeyIndex with X plus the given text.
        this.keyIndex = ("X"+key).getBytes();
    }
    public void setTransKeyTag(String transKeyTag) {
        this.transKeyTag = transKeyTag.getBytes();
    }
    public void setTransKeyType(String transKeyType) {
        this.transKeyType=transKeyType.getBytes();
    }
    public void setTransKeyIndex(String transKeyIndex) {
        // Reads the index as decimal text and writes it as three hex digits, so "26" becomes
        // "K01a". Text that is not numeric throws NumberFormatException.
        this.transKeyIndex = String.format("K%03x",Integer.parseInt(transKeyIndex)).getBytes();
    }
    public void setDiscFactor(String discFactor) {
        // Null or empty input gives the count "0", the length "0000" and no factor data.
        if (null==discFactor || "".equals(discFactor)){
            this.discTimes = "0".getBytes();
            this.discFactorLength = "0000".getBytes();
            this.discFactor = null;
            return;
        }
        // Halves the characters to bytes, then divides by 16 bytes per factor. 64 hex characters
        // give 32 bytes, so the count is "2" and the length is "0032".
        int times = discFactor.length()/2/16;
        this.discTimes = Integer.toString(times).getBytes();
        this.discFactor =  discFactor.getBytes();
        this.discFactorLength = String.format("%04d", this.discFactor.length/2).getBytes();
    }
    public void setProcessFactor(String processFactor) {
        if (null==processFactor || "".equals(processFactor)){
            this.processFactor = null;
            this.processFactorLength = "0000".getBytes();
            return;
        }
        this.processFactor = processFactor.getBytes();
        // 10 hex characters give the length "0005", while the stored array keeps all 10
        // characters.
        this.processFactorLength = String.format("%04d", this.processFactor.length/2).getBytes();
    }

}
