/*
 * Input holder for producing an app eid code from an app ID, an eid code and an authorization
 * code, all plain strings. Nothing here checks the hex format.
 */
package com.telvotec.dev.pojo;

//	@String appid	App ID（十六进制字符串）
//	@String eidcode	eid（十六进制字符串）
//	@String regcode	授权码
public class GenAppeidcodeByEidcodeParameters {
	private String appid;
	private String eidcode;
	private String regcode;
	
	/**
	 * Assigns the fields directly instead of through the setters, and accepts null for any
	 * argument.
	 */
	public GenAppeidcodeByEidcodeParameters(String appid, String eidcode, String regcode) {
		super();
		this.appid = appid;
		this.eidcode = eidcode;
		this.regcode = regcode;
	}
	
	/**
	 * Leaves all three fields null so they can be filled by the setters.
	 */
	public GenAppeidcodeByEidcodeParameters() {
		super();
	}
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getEidcode() {
		return eidcode;
	}
	public void setEidcode(String eidcode) {
		this.eidcode = eidcode;
	}
	public String getRegcode() {
		return regcode;
	}
	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}
}
