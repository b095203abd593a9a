package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@byte[] data	外部认证数据
public class GenExternalAuthDataResult {
	private String result;
	private byte[] data;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
}
