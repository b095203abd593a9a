/*
 * Declares the call that turns an HMAC v0 request into a result carrying an appeidcode, using a
 * Device.
 */
package com.telvotec.dev.func.hmacv0returnappeidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Parameters;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Result;

public interface IHmacV0ReturnAppeidcodeFunc {
    HmacV0Result hmacV0(Device device, HmacV0Parameters param);
}
