/*
 * Names the single-factor request for the ByHRK1 operation. All its state lives in
 * BasicEncryptParamters.
 */
package com.telvotec.dev.pojo.h;

public class EncryptByHRK1Parameters extends BasicEncryptParamters {
    public EncryptByHRK1Parameters() {
    }

    public EncryptByHRK1Parameters(byte[] factor, byte[] data) {
        super(factor, data);
    }
}
