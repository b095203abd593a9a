/*
 * Carries a generated idspkey string on top of whatever BasicKeyResult provides.
 */
package com.telvotec.dev.pojo.key.rk1;

import com.telvotec.dev.pojo.key.BasicKeyResult;

public class GenIdspkeyResult extends BasicKeyResult {
    private String idspkey;

    public String getIdspkey() {
        return idspkey;
    }

    public void setIdspkey(String idspkey) {
        this.idspkey = idspkey;
    }
}
