/*
 * Carries a generated rk3 string, added to BasicKeyResult and null until set.
 */
package com.telvotec.dev.pojo.key.rk1;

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
