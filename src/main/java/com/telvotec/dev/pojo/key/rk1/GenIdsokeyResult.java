/*
 * Carries a generated idsokey string on top of whatever BasicKeyResult provides.
 */
package com.telvotec.dev.pojo.key.rk1;

import com.telvotec.dev.pojo.key.BasicKeyResult;

public class GenIdsokeyResult extends BasicKeyResult {
    private String idsokey;

    public String getIdsokey() {
        return idsokey;
    }

    public void setIdsokey(String idsokey) {
        this.idsokey = idsokey;
    }
}
