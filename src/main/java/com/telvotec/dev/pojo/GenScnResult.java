package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String scn	生成的 scn（十六进制字符串）
public class GenScnResult {
	private String result;
	private String scn;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getScn() {
		return scn;
	}
	public void setScn(String scn) {
		this.scn = scn;
	}
}
