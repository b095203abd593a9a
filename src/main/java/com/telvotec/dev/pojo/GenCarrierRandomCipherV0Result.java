/*
 * Output holder with a result string and the encrypted carrier random as a hex string. Only the
 * implicit constructor exists, so both fields are null until set.
 */
package com.telvotec.dev.pojo;

//	@String result	执行结果
//	@String carrierRandomCipher	加密后的载体随机数（十六进制字符串）
public class GenCarrierRandomCipherV0Result {
	private String result;
	private String carrierRandomCipher;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getCarrierRandomCipher() {
		return carrierRandomCipher;
	}
	public void setCarrierRandomCipher(String carrierRandomCipher) {
		this.carrierRandomCipher = carrierRandomCipher;
	}
	
}
