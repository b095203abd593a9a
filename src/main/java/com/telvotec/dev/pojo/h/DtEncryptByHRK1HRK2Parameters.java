/*
 * Names the two-factor request for the HRK1HRK2 operation. It adds no fields of its own, and its
 * constructors defer to the base class.
 */
package com.telvotec.dev.pojo.h;

public class DtEncryptByHRK1HRK2Parameters extends BasicDtEncryptParamters {
    public DtEncryptByHRK1HRK2Parameters() {
    }

    public DtEncryptByHRK1HRK2Parameters(byte[] factor1, byte[] factor2, byte[] data) {
        super(factor1, factor2, data);
    }
}
