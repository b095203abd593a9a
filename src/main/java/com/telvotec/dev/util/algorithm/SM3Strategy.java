/*
 * Produces SM3 digests through SM3Alg and checks a message against an expected digest byte by
 * byte.
 */
package com.telvotec.dev.util.algorithm;

import com.telvotec.dev.util.algorithm.base.SM3Alg;

public class SM3Strategy {

	public static byte[] createSign(byte[] explicit) {
		if( null != explicit && explicit.length > 0){
			try {
				SM3Alg sm3 = SM3Alg.getInstance();
				return sm3.digest(explicit);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		// Null for null or empty input, or when digesting throws.
		return null;
	}

	public static boolean verifySign(byte[] explicit, byte[] cipher) {

		// Null or empty data on either side counts as a failed check.
		if( null == explicit || explicit.length <= 0 || null == cipher || cipher.length <= 0){
			return false;
		}else{
			byte[] cipherSrc = createSign(explicit);
			
			if(cipherSrc.length != cipher.length){
				return false;
			}
			for (int i=0 ; i<cipherSrc.length ; i++) {
				if (cipherSrc[i] != cipher[i])
					return false;
			}
			return true;
		}
	}
}
