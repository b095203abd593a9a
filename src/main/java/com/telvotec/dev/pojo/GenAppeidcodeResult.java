package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String appeidcode	设备码 appeidcode（Base64字符串）
public class GenAppeidcodeResult {
	private String result;
	private String appeidcode;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getAppeidcode() {
		return appeidcode;
	}
	public void setAppeidcode(String appeidcode) {
		this.appeidcode = appeidcode;
	}
}
