/*
 * Output holder pairing a result string with the generated carrier random as a hex string. With
 * only the implicit constructor, both fields start null.
 */
package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String carrierRandom		载体随机数（十六进制字符串）
public class GenCarrierRandomResult {
	private String result;
	private String carrierRandom;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getCarrierRandom() {
		return carrierRandom;
	}
	public void setCarrierRandom(String carrierRandom) {
		this.carrierRandom = carrierRandom;
	}
}
