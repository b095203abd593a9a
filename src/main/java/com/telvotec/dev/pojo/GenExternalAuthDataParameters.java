/*
 * Pairs a carrier identifier with a random value as raw byte arrays, the same shape as
 * GenCarrierRandomCipherMacParameters. The arrays are kept by reference and may be null.
 */
package com.telvotec.dev.pojo;

public class GenExternalAuthDataParameters {
	private byte[] idcarrier;
	private byte[] random;
	
	public GenExternalAuthDataParameters() {
		super();
	}
	
	public GenExternalAuthDataParameters(byte[] idcarrier, byte[] random) {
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
