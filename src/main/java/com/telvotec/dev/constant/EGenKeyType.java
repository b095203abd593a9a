package com.telvotec.dev.constant;

/**
 * genKey 类型
 */
public enum EGenKeyType {

    RK2("0", "生成二级根密钥"),
    OPKEY_BY_RK1("1", "根密钥生成opkey"),
    ASKEY_BY_RK1("2", "根密钥生成askey"),
    ASKEY_BY_RK2("3", "二级根密钥生成askey"),
    APPKEY_BY_RK1("4", "根密钥生成appkey"),
    APPKEY_BY_RK2("5", "二级根密钥生成appkey");

    private String index;
    private String val;

    private EGenKeyType(String index, String val) {
        this.index = index;
        this.val = val;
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
     * @return the val
     */
    public String getVal() {
        return val;
    }

    /**
     * @param val the val to set
     */
    public void setVal(String val) {
        this.val = val;
    }

    /**
     * 判断给定的类型编号是否有效
     */
    public boolean isValid(String index) {
        for (EGenKeyType e : EGenKeyType.values()) {
            if (e.index.equals(index)) {
                return true;
            }
        }
        return false;
    }
}
