/*
 * Result object that adds a single rk3 string to BasicKeyResult; the value is stored unchecked.
 */
package com.telvotec.dev.pojo.key.rk2;

import com.telvotec.dev.pojo.key.BasicKeyResult;

public class GenRk3Result extends BasicKeyResult {
    private String rk3;

    public String getRk3() {
        return rk3;
    }

    public void setRk3(String rk3) {
        this.rk3 = rk3;
    }
}
