/*
 * Maps device error codes to a description and a coarser return code, for example "48" to "03" and
 * "80" to "05". getRcByIndex scans values() in declaration order and returns the rc of the first
 * match.
 */
package com.telvotec.dev.constant;

/**
 * 返回报错类型
 */
public enum EDeviceRC {
    NO_03("03", "合成分量数目错误", "06"),
    NO_04("04", "补丁模式错误", "05"),
    NO_05("05", "算法错误", "05"),
    NO_07("07", "regcode校验错误", "03"),
    NO_11("11", "密钥校验错误", "06"),
    NO_13("13", "LMK错误", "06"),
    NO_15("15", "输入数据错误", "05"),
    NO_17("17", "不在授权状态", "05"),
    NO_21("21", "无效的用户存储索引", "06"),
    NO_27("27", "分量长度错误", "06"),
    NO_28("28", "密钥类型错误", "06"),
    NO_34("34", "分散次数错误", "05"),
    NO_41("41", "内部错误", "05"),
    NO_48("48", "hmac验证错误", "03"),
    NO_50("50", "加密密钥类型错误", "06"),
    NO_51("51", "dereivedeidcode验证错误", "03"),
    NO_80("80", "数据长度错误", "05"),
    NO_99("99", "未知错误", "05");

    private String index;
    private String value;
    private String rc;

    private EDeviceRC(String index, String value, String rc) {
        this.index = index;
        this.value = value;
        this.rc = rc;
    }

    /**
     * @return the index
     */
    public String getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the rc
     */
    public String getRc() {
        return rc;
    }

    /**
     * @param rc the rc to set
     */
    public void setRc(String rc) {
        this.rc = rc;
    }

    /**
     * 按设备错误码查找返回码，未找到时返回未知错误的返回码
     */
    public static String getRcByIndex(String index) {
        for (EDeviceRC drc : EDeviceRC.values()) {
            // A null index matches nothing, because String.equals(null) is false, so it falls
            // through to the fallback below.
            if (drc.index.equals(index)) {
                return drc.getRc();
            }
        }
        // Unknown codes such as "00" get NO_99's rc, "05". Several known errors also return "05",
        // so that value alone does not show whether the code was recognised.
        return EDeviceRC.NO_99.getRc();
    }


}
