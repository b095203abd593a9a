/*
 * Holds fixed limits and the property key names that Config reads, plus lower-case and camel-case
 * string names. Nothing here is computed, and every value is a compile-time constant. Callers in
 * other classes therefore get the values inlined and must be rebuilt when one changes.
 */
package com.telvotec.dev.constant;

/**
 * 常量类
 */
public class Constant {

    /**
     * 编码字符集
     */
    public final static String CHARSET_UTF8 = "utf-8";
    /**
     * 最大上送数据量
     */
    public final static int MAX_TRANSMISSION_SIZE = 8128;
    /**
     * 最大上送数据量
     */
    public final static int MAX_SEND_DATA_SIZE1 = 8000;
    /**
     * A second send limit, 1000 below MAX_SEND_DATA_SIZE1 and 1128 below MAX_TRANSMISSION_SIZE.
     */
    public final static int MAX_SEND_DATA_SIZE2 = 7000;
    /**
     * 通用数字信封中RK序号或者NONCERK索引 最大值
     */
    public final static int DEVICE_MAX_KEY_INDEX = 128;
    /**
     * 通用数字信封中RK序号或者NONCERK索引 最小值
     */
    public final static int DEVICE_MIN_KEY_INDEX = 1;

    /**
     * 一次下发eidcode的最大数目
     */
    public final static int MAX_HSM_COUNT = 10;

    /**
     * eidcode 使用随机密钥的个数
     */
    public final static int EIDCODE_RANDOM_KEYS_COUNT = 50;

    /**
     * 参数名
     */
    public final static String CONNECT_TIME_OUT = "CONNECT_TIME_OUT";
    /**
     * Apart from MSG_HEAD_LEN, each key string equals its constant name; Config looks these keys
     * up with getProperty or getIntProperty.
     */
    public final static String IP = "IP";
    /**
     * Unlike the other keys, this value drops the underscores, so the property file must use
     * MSGHEADLEN, not MSG_HEAD_LEN.
     */
    public final static String MSG_HEAD_LEN = "MSGHEADLEN";
    public final static String PORT = "PORT";
    public final static String POOL_SIZE = "POOL_SIZE";
    public final static String EIDCODE_RANDOM_KEY_OFFSET = "EIDCODE_RANDOM_KEY_OFFSET";
    public final static String RK_APPEIDCODE = "RK_APPEIDCODE";
    public final static String RK_HMAC = "RK_HMAC";
    public final static String RK_CARRIER = "RK_CARRIER";
    public final static String RK_SCN = "RK_SCN";
    public final static String RK_ENANDDECRYPT = "RK_ENANDDECRYPT";
    public final static String RK_E1 = "RK_E1";
    public final static String RK_MAC = "RK_MAC";
    public final static String RK_DERIVEDEIDCODE = "RK_DERIVEDEIDCODE";
    public final static String RK_RK1 = "RK_RK1";
    public final static String RK_RK2 = "RK_RK2";
    public final static String RK_RK3 = "RK_RK3";
    public final static String RK_H_RK1 = "RK_H_RK1";
    public final static String RK_H_RK2 = "RK_H_RK2";
    public final static String RK_XID32 = "RK_XID32";
    public final static String RK_APPXIDCODE = "RK_APPXIDCODE";
    public final static String RK_XREGCODE = "RK_XREGCODE";
    public final static String RK_TEST = "RK_TEST";
    public final static String SERVICE_TIME_OUT = "SERVICE_TIME_OUT";
    public final static String TEST_SWITCH = "TEST_SWITCH";

    /**
     * The suffix of each name records the casing of its value: LOWER for all lower case and CAMEL
     * for camel case.
     */
    public static final String APPEIDCODE_LOWER = "appeidcode";
    public static final String DERIVEDEIDCODE_LOWER = "derivedeidcode";
    public static final String E1_LOWER = "e1";
    public static final String EIDCODE_LOWER = "eidcode";
    public static final String EID_HMAC_ALGORITHM_CAMEL = "eidHmacAlgorithm";
    public static final String EID_HMAC_CAMEL = "eidHmac";
    public static final String EID_HMAC_TEXT_CAMEL = "eidHmacText";
    public static final String REGCODE_LOWER = "regcode";
    public static final String SCODE_LOWER = "scode";
}
