package com.telvotec.dev.util;

import com.telvotec.dev.constant.PL;
import com.telvotec.dev.util.base64.binary.Base64;

/**
 * regcode 转换
 */
public class RegcodeUtil {
	
	/**
	 * A null regcode or a decode error is swallowed and gives null, the same as a bad length.
	 */
	public static byte[] getRegcodeBA(String regcode) {
		byte[] ret = null;
		
		try
		{
			ret = Base64.decodeBase64( regcode.getBytes() );
			// a valid regcode decodes to whole 16-byte blocks, at least 48 bytes long
			if( ret.length % PL.SM4_UNIT_LEN_COMMON != 0 || ret.length < 48 )
				return null;
		}
		catch(Exception e){}
		
		return ret;
	}

	public static String getRegcode(byte[] data) {
		return Bytes.bytes2Base64Str(data);
	}
}
