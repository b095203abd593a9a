/*
 * Builds at class load a header sample sized by Config.MSG_HEAD_LEN; a length of 8 gives bytes 49
 * through 56.
 */
package com.telvotec.dev.conf;

import com.telvotec.dev.constant.Config;

/**
 * 报文头样例，由从 '1' 开始的递增字节填充。
 */
public class MessageHead {
    public static byte[] sample = new byte[Config.MSG_HEAD_LEN];

    static {
        for (int i = 0; i < Config.MSG_HEAD_LEN; i++) {
            sample[i] = (byte) (i + 49);
        }
    }
}
