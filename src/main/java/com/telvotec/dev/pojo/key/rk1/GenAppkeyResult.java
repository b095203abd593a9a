package com.telvotec.dev.pojo.key.rk1;

import com.telvotec.dev.pojo.key.BasicKeyResult;

/**
 * Adds the appkey string to the fields of BasicKeyResult. It stays null until set.
 */
public class GenAppkeyResult extends BasicKeyResult {
    private String appkey;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
