/*
 * Version-0 HMAC result that reuses GenAppeidcodeResult unchanged and declares no members.
 */
package com.telvotec.dev.pojo.hmac.hmacv0;

import com.telvotec.dev.pojo.GenAppeidcodeResult;

public class HmacV0Result extends GenAppeidcodeResult {
}
