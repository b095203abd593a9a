/*
 * Declares the call that checks an eidHmac against its text, using a Device, and returns the
 * outcome.
 */
package com.telvotec.dev.func.hmacverify;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.VerifyHmacParameters;
import com.telvotec.dev.pojo.VerifyHmacResult;

public interface IHmacVerifyFunc {

    VerifyHmacResult verifyHmac(Device device, VerifyHmacParameters param);
}
