package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String regcode	注册码（Base64字符串）
public class GenRegcodeResult {
	private String result;
	private String regcode;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getRegcode() {
		return regcode;
	}
	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}
}
