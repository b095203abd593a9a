package com.telvotec.dev.util;

import com.telvotec.dev.util.base64.binary.Base64;

/**
 * eID HMAC 与其原文的转换：两者均以Base64字符串传入
 */
public class EidhmacUtil {

	/**
	 * Null, empty or undecodable input gives null.
	 */
	public static byte[] getEidhmac(String eidHmac) {
		return decode(eidHmac);
	}

	/**
	 * Null, empty or undecodable input gives null.
	 */
	public static byte[] getEidhmacText(String eidHmacText) {
		return decode(eidHmacText);
	}

	private static byte[] decode(String s) {
		if (FuncUtil.isNull(s)) {
			return null;
		}
		byte[] ret = Base64.decodeBase64(s);
		return ret.length == 0 ? null : ret;
	}
}
