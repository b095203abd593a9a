/*
 * Carries a generated rk2 string, added to BasicKeyResult and null until set.
 */
package com.telvotec.dev.pojo.key.rk1;

import com.telvotec.dev.pojo.key.BasicKeyResult;

public class GenRk2Result extends BasicKeyResult {
    private String rk2;

    public String getRk2() {
        return rk2;
    }

    public void setRk2(String rk2) {
        this.rk2 = rk2;
    }
}
