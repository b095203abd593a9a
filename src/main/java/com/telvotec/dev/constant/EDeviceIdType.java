/*
 * Lists identifier types, each pairing a code string with a Chinese description. The code always
 * equals the constant's own name, so getIdType() returns the same text as name(). Codes are ID
 * followed by three two-digit groups, and the descriptions show the grouping. ID01 holds personal
 * identifiers, ID02 enterprises, ID03 property, vehicles and securities, and ID04 households and
 * business districts.
 */
package com.telvotec.dev.constant;

/**
 * 标识类型
 */
public enum EDeviceIdType {
    /**
     * Within ID01, the 0101 codes cover documents and phone numbers, 0102 device and network
     * identifiers, and 0103 online accounts and bank cards.
     */
    ID010101("ID010101", "身份证号"),
    ID010102("ID010102", "护照/通行证"),
    ID010103("ID010103", "社保号"),
    ID010104("ID010104", "姓名+身份证+手机号"),
    ID010105("ID010105", "手机号"),
    ID010106("ID010106", "固定电话"),
    ID010107("ID010107", "姓名+身份证号"),
    ID010201("ID010201", "IMEI"),
    ID010202("ID010202", "IMSI"),
    ID010203("ID010203", "MAC地址"),
    ID010204("ID010204", "IP地址"),
    ID010205("ID010205", "IDFA"),
    ID010206("ID010206", "Android ID"),
    ID010207("ID010207", "Cookie 信息"),
    ID010208("ID010208", "网络宽带设备编号"),
    ID010209("ID010209", "SSID"),
    ID010210("ID010210", "BSSID"),
    ID010211("ID010211", "宽带设备号+UA"),
    ID010301("ID010301", "邮箱"),
    ID010302("ID010302", "微信号"),
    ID010303("ID010303", "新浪微博号"),
    ID010304("ID010304", "QQ号"),
    ID010305("ID010305", "淘宝账号"),
    ID010306("ID010306", "京东账号"),
    ID010307("ID010307", "百度ID"),
    ID010308("ID010308", "银行卡"),
    ID010309("ID010309", "姓名+身份证+手机号+银行卡"),
    ID020101("ID020101", "企业名称"),
    ID020102("ID020102", "企业固定电话"),
    ID020103("ID020103", "工商注册号"),
    ID020104("ID020104", "税务登记号"),
    ID020105("ID020105", "组织机构代码"),
    ID020106("ID020106", "公司银行账号"),
    ID030101("ID030101", "房产证编号"),
    ID030201("ID030201", "车辆驾驶证"),
    ID030202("ID030202", "车辆行驶证"),
    ID030203("ID030203", "股票代码"),
    ID030204("ID030204", "基金代码"),
    ID030205("ID030205", "债券代码"),
    ID030206("ID030206", "港股代码"),
    ID030207("ID030207", "美股代码"),
    ID030208("ID030208", "信托代码"),
    ID040101("ID040101", "户口本号"),
    ID040102("ID040102", "家庭地址"),
    ID040103("ID040103", "公共事业账单编号"),
    ID040201("ID040201", "商圈编号");

    private String idType;
    private String value;


    /**
     * The constructor goes through the public setters, so the same code sets the fields at
     * creation and on any later change.
     */
    private EDeviceIdType(String idType, String value) {
        this.setIdType(idType);
        this.setValue(value);
    }


    /**
     * @return the idType
     */
    public String getIdType() {
        return idType;
    }


    /**
     * @param idType the idType to set
     */
    public void setIdType(String idType) {
        // Each enum constant is a single shared instance, so calling either setter changes the
        // value that every user of that constant sees.
        this.idType = idType;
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


}
