/*
 * Loads the device connection settings and key indices from a ResourceProperty file once, in a
 * static initializer, into final static fields that other code reads directly. Every key string
 * comes from Constant, so renaming a key constant changes which property is read. Because this
 * runs during class initialization, any exception thrown while reading surfaces as
 * ExceptionInInitializerError and leaves Config unusable for the life of its class loader.
 */
package com.telvotec.dev.constant;

import com.telvotec.dev.util.PropertyFile;
import com.telvotec.dev.util.ResourceProperty;

import java.util.logging.Logger;

/**
 * 常量类
 */
public class Config {
    /**
     * A shared java.util.logging logger; it is public and not final, so any caller may replace it.
     */
    public static Logger LOG = Logger.getLogger("Device Log");

    public static final String IP_CONF;
    public static final int PORT_CONF;
    public final static int MSG_HEAD_LEN;
    public final static int INDEX_TEST_SWITCH;
    public final static int INDEX_RK_TEST;
    public final static int INDEX_RK_APPEIDCODE;
    public final static int INDEX_RK_HMAC;
    public final static int INDEX_RK_CARRIER;
    public final static int INDEX_RK_SCN;
    public final static int INDEX_RK_ENANDDECRYPT;
    public final static int INDEX_RK_E1;
    public final static int INDEX_RK_MAC;
    public final static int INDEX_RK_DERIVEDEIDCODE;
    public final static int INDEX_RK_RK1;
    public final static int INDEX_RK_RK2;
    public final static int INDEX_RK_RK3;
    public final static int INDEX_RK_H_RK1;
    public final static int INDEX_RK_H_RK2;
    public final static int INDEX_RK_XID32;
    public final static int INDEX_RK_APPXIDCODE;
    public final static int INDEX_RK_XREGCODE;
    public final static int EIDCODE_RANDOM_KEY_OFFSET;
    public final static int CONNECT_TIME_OUT;
    public final static int SERVICE_TIME_OUT;
    public final static int POOL_SIZE;

    static {
        PropertyFile pf = new ResourceProperty();
        IP_CONF = pf.getProperty(Constant.IP);
        PORT_CONF = pf.getIntProperty(Constant.PORT);

        CONNECT_TIME_OUT = pf.getIntProperty(Constant.CONNECT_TIME_OUT);
        SERVICE_TIME_OUT = pf.getIntProperty(Constant.SERVICE_TIME_OUT);
        POOL_SIZE = pf.getIntProperty(Constant.POOL_SIZE);

        // This is the only read that passes a default, 8, to getIntProperty; the resulting length
        // also sizes MessageHead.sample.
        MSG_HEAD_LEN = pf.getIntProperty(Constant.MSG_HEAD_LEN, 8);
        // Each remaining INDEX_* field takes its integer from the key of the matching name, such
        // as RK_HMAC for INDEX_RK_HMAC and TEST_SWITCH for INDEX_TEST_SWITCH.
        INDEX_TEST_SWITCH = pf.getIntProperty(Constant.TEST_SWITCH);
        INDEX_RK_TEST = pf.getIntProperty(Constant.RK_TEST);
        INDEX_RK_APPEIDCODE = pf.getIntProperty(Constant.RK_APPEIDCODE);
        INDEX_RK_HMAC = pf.getIntProperty(Constant.RK_HMAC);
        INDEX_RK_CARRIER = pf.getIntProperty(Constant.RK_CARRIER);
        INDEX_RK_SCN = pf.getIntProperty(Constant.RK_SCN);
        INDEX_RK_ENANDDECRYPT = pf.getIntProperty(Constant.RK_ENANDDECRYPT);
        INDEX_RK_E1 = pf.getIntProperty(Constant.RK_E1);
        INDEX_RK_MAC = pf.getIntProperty(Constant.RK_MAC);
        INDEX_RK_DERIVEDEIDCODE = pf.getIntProperty(Constant.RK_DERIVEDEIDCODE);
        INDEX_RK_RK1 = pf.getIntProperty(Constant.RK_RK1);
        INDEX_RK_RK2 = pf.getIntProperty(Constant.RK_RK2);
        INDEX_RK_RK3 = pf.getIntProperty(Constant.RK_RK3);
        INDEX_RK_H_RK1 = pf.getIntProperty(Constant.RK_H_RK1);
        INDEX_RK_H_RK2 = pf.getIntProperty(Constant.RK_H_RK2);
        INDEX_RK_XID32 = pf.getIntProperty(Constant.RK_XID32);
        INDEX_RK_APPXIDCODE = pf.getIntProperty(Constant.RK_APPXIDCODE);
        INDEX_RK_XREGCODE = pf.getIntProperty(Constant.RK_XREGCODE);

        // The order of these assignments does not matter, because no field here reads another.
        EIDCODE_RANDOM_KEY_OFFSET = pf.getIntProperty(Constant.EIDCODE_RANDOM_KEY_OFFSET);
    }
}
