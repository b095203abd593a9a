/*
 * Output holder for a result string and a generated H2 string, both null until set.
 */
package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String h2	生成的h2
public class GenH2Result {
	private String result;
	private String h2;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getH2() {
		return h2;
	}
	public void setH2(String h2) {
		this.h2 = h2;
	}
}
