package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@byte[] carrierRandomCipher	载体随机数密文
//	@byte[] mac	4字节 MAC
public class GenCarrierRandomCipherMacResult {
	private String result;
	private byte[] carrierRandomCipher;
	private byte[] mac;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public byte[] getCarrierRandomCipher() {
		return carrierRandomCipher;
	}
	public void setCarrierRandomCipher(byte[] carrierRandomCipher) {
		this.carrierRandomCipher = carrierRandomCipher;
	}
	public byte[] getMac() {
		return mac;
	}
	public void setMac(byte[] mac) {
		this.mac = mac;
	}
}
