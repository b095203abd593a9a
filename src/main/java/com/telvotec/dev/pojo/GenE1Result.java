package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String e1	绑定信息 E1（十六进制字符串）
public class GenE1Result {
	private String result;
	private String e1;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getE1() {
		return e1;
	}
	public void setE1(String e1) {
		this.e1 = e1;
	}
}
