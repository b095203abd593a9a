/*
 * Holds a carrier identifier and a random value as byte arrays, together with the PIN the user
 * entered as a String. All three are stored exactly as given.
 */
package com.telvotec.dev.pojo;

//	@byte[] idcarrier	十六进制格式
//	@byte[] random	十六进制格式的随机数数据
//	@String pin	用户输入的 PIN 码
public class GenPinDataParameters {
	private byte[] idcarrier;
	private byte[] random;
	private String pin;
	
	public GenPinDataParameters() {
		super();
	}
	/**
	 * Assigns each argument through its setter. Null is accepted for any of them, and the arrays
	 * are kept by reference.
	 */
	public GenPinDataParameters(byte[] idcarrier, byte[] random, String pin) {
		setIdcarrier(idcarrier);
		setRandom(random);
		setPin(pin);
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
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
}
