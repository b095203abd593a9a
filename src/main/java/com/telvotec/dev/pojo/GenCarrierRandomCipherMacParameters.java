/*
 * Pairs a carrier identifier with a random value. Both are raw byte arrays, kept by reference
 * without checks, and either may be null.
 */
package com.telvotec.dev.pojo;

public class GenCarrierRandomCipherMacParameters {
	private byte[] idcarrier;
	private byte[] random;
	
	public GenCarrierRandomCipherMacParameters() {
		super();
	}

	/**
	 * There is no explicit super() call here, but Java inserts one, so this behaves the same as
	 * the no-argument constructor apart from the two setter calls.
	 */
	public GenCarrierRandomCipherMacParameters(byte[] idcarrier, byte[] random) {
		setIdcarrier(idcarrier);
		setRandom(random);
	}

	public byte[] getIdcarrier() {
		return idcarrier;
	}

	public void setIdcarrier(byte[] idcarrier) {
		this.idcarrier = idcarrier;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}
	
}
