package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@byte[] cipher	PIN 密文
//	@byte[] mac	4字节 MAC
public class GenPinDataResult {
	private String result;
	private byte[] cipher;
	private byte[] mac;
	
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
	public byte[] getMac() {
		return mac;
	}
	public void setMac(byte[] mac) {
		this.mac = mac;
	}
}
