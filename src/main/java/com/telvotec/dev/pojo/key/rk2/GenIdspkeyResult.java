/*
 * Result object that adds a single idspkey string to what BasicKeyResult holds; the setter stores
 * the value as given, unchecked.
 */
package com.telvotec.dev.pojo.key.rk2;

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
