/*
 * Holds a plaintext ID number and a salt as strings. Neither value is checked or transformed here,
 * so the plaintext ID stays in this object for as long as the object is referenced.
 */
package com.telvotec.dev.pojo;

//	@String idNum	身份证明文
//	@String salt	盐
public class GenEidcodeRandomParameters {
	private String idNum;
	private String salt;
	
	public GenEidcodeRandomParameters() {
		super();
	}
	
	public GenEidcodeRandomParameters(String idNum, String salt) {
		setIdNum(idNum);
		setSalt(salt);
	}
	
	public String getIdNum() {
		return idNum;
	}
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	public String getSalt() {
		return salt;
	}
	public void setSalt(String salt) {
		this.salt = salt;
	}
	
}
