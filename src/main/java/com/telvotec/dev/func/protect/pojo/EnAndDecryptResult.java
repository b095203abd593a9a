package com.telvotec.dev.func.protect.pojo;

/**
 * Device result of one XL protect call: the cipher on encryption, the data on decryption.
 */
public class EnAndDecryptResult {

	private String result;
	private byte[] cipher;
	private byte[] data;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public byte[] getCipher() {
		return cipher;
	}

	public void setCipher(byte[] cipher) {
		this.cipher = cipher;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
