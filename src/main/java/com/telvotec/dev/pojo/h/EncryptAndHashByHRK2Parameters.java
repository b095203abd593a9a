/*
 * Names the single-factor request for the AndHashByHRK2 operation. All its state lives in
 * BasicEncryptParamters.
 */
package com.telvotec.dev.pojo.h;

public class EncryptAndHashByHRK2Parameters extends BasicEncryptParamters {
    public EncryptAndHashByHRK2Parameters() {
    }

    public EncryptAndHashByHRK2Parameters(byte[] factor, byte[] data) {
        super(factor, data);
    }
}
