package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@byte[] mac	MAC
public class GenCommonMacResult {
	private String result;
	private byte[] mac;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public byte[] getMac() {
		return mac;
	}
	public void setMac(byte[] mac) {
		this.mac = mac;
	}
}
