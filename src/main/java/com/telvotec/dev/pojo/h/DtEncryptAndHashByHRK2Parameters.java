/*
 * Names the two-factor request for the AndHashByHRK2 operation and adds no fields. Both
 * constructors defer entirely to BasicDtEncryptParamters.
 */
package com.telvotec.dev.pojo.h;

public class DtEncryptAndHashByHRK2Parameters extends BasicDtEncryptParamters {
    public DtEncryptAndHashByHRK2Parameters() {
    }

    public DtEncryptAndHashByHRK2Parameters(byte[] factor1, byte[] factor2, byte[] data) {
        super(factor1, factor2, data);
    }
}
