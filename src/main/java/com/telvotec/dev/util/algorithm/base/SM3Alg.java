package com.telvotec.dev.util.algorithm.base;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3 digest (GB/T 32905) over BouncyCastle. Each call uses its own digest, so the one instance
 * can be shared by every thread of the connection pool.
 */
public class SM3Alg {

	private static final SM3Alg INSTANCE = new SM3Alg();

	public static SM3Alg getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the 32-byte digest of the input.
	 */
	public byte[] digest(byte[] data) {
		SM3Digest sm3 = new SM3Digest();
		sm3.update(data, 0, data.length);
		byte[] out = new byte[sm3.getDigestSize()];
		sm3.doFinal(out, 0);
		return out;
	}
}
