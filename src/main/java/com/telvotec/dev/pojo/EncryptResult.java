package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@byte[] cipher	密文
public class EncryptResult {
	private String result;
	private byte[] cipher;
	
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
}
