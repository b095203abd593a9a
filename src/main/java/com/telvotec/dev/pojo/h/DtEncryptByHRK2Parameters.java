/*
 * Names the two-factor request for the ByHRK2 operation. It adds no fields of its own, and its
 * constructors defer to the base class.
 */
package com.telvotec.dev.pojo.h;

public class DtEncryptByHRK2Parameters extends BasicDtEncryptParamters {
    public DtEncryptByHRK2Parameters() {
    }

    public DtEncryptByHRK2Parameters(byte[] factor1, byte[] factor2, byte[] data) {
        super(factor1, factor2, data);
    }
}
