package com.telvotec.dev.func.sign.pojo;

/**
 * Device result of one XE sign call.
 */
public class SignResult {

	private String result;
	private byte[] sign;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public byte[] getSign() {
		return sign;
	}

	public void setSign(byte[] sign) {
		this.sign = sign;
	}
}
