package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@byte[] random	随机数
public class GenEidcodeRandomResult {
	private String result;
	private byte[] random;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public byte[] getRandom() {
		return random;
	}
	public void setRandom(byte[] random) {
		this.random = random;
	}
}
