/*
 * Carries a carrier random and an idso identifier as hex strings. Nothing here parses or checks
 * them, so malformed or odd-length text passes through unchanged.
 */
package com.telvotec.dev.pojo;

//	@String carrierRandom	载体随机数（十六进制字符串）
//	@String idsoId	idso 标识（十六进制字符串）
public class GenCarrierRandomCipherV0Parameters {
	private String carrierRandom;
	private String idsoId;
	
	public GenCarrierRandomCipherV0Parameters() {
		super();
	}
	
	/**
	 * Stores both strings through their setters. A null argument is kept as null.
	 */
	public GenCarrierRandomCipherV0Parameters(String carrierRandom, String idsoId) {
		setCarrierRandom(carrierRandom);
		setIdsoId(idsoId);
	}
	
	public String getCarrierRandom() {
		return carrierRandom;
	}
	public void setCarrierRandom(String carrierRandom) {
		this.carrierRandom = carrierRandom;
	}
	public String getIdsoId() {
		return idsoId;
	}
	public void setIdsoId(String idsoId) {
		this.idsoId = idsoId;
	}
}
