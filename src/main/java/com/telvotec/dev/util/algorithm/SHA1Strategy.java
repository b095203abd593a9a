/*
 * Computes SHA-1 digests and checks the digest of given bytes against an expected value using
 * MessageDigest.isEqual.
 */
package com.telvotec.dev.util.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Strategy {
	
	public static byte[] createHash(byte[] src) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
			md.update(src);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
		}
		
		// Reached only when the platform offers no SHA-1 implementation.
		return null;
	}
	
	public static boolean verifyHash(byte[] src, byte[] dest) {
		byte[] digestSrc = createHash(src);
		if (MessageDigest.isEqual(digestSrc, dest))
			return true;
		return false;
	}
}
