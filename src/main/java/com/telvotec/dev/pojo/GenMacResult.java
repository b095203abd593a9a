package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String mac	MAC（十六进制字符串）
public class GenMacResult {
	private String result;
	private String mac;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
}
