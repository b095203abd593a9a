package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String eidcode	eidcode（Base64字符串）
public class NGenAppeidcodeResult {
	private String result;
	private String eidcode;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getEidcode() {
		return eidcode;
	}
	public void setEidcode(String eidcode) {
		this.eidcode = eidcode;
	}
}
