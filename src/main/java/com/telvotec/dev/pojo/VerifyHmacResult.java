package com.telvotec.dev.pojo;

//	@String result	执行结果
public class VerifyHmacResult {
	private String result;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
