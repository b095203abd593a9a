/*
 * Result holder that pairs a status string with an app eid code and an H2 value. It has only the
 * implicit constructor, so every field stays null until its setter runs.
 */
package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String appeidcode	App eid（十六进制字符串）
//	@String h2	生成的H2（十六进制字符串）
public class GenAppeidcodeAndH2Result {
	private String result;
	private String appeidcode;
	private String h2;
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
	public String getH2() {
		return h2;
	}
	public void setH2(String h2) {
		this.h2 = h2;
	}
}
