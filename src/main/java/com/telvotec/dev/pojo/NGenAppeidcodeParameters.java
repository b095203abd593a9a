/*
 * Holds an app ID, an existing app eid code and an authorization code as strings. Compared with
 * GenAppeidcodeParameters, the second field is an app eid code rather than a derived eid code.
 */
package com.telvotec.dev.pojo;

//	@String appid	App ID（十六进制字符串）
//	@String appeidcode	App eid（十六进制字符串）
//	@String regcode	授权码
public class NGenAppeidcodeParameters {
	private String appid;
	private String appeidcode;
	private String regcode;
	
	/**
	 * The setters run in a different order from the parameter list. This is harmless because each
	 * one sets a single field.
	 */
	public NGenAppeidcodeParameters(String appid, String appeidcode, String regcode) {
		super();
		setAppeidcode(appeidcode);
		setAppid(appid);
		setRegcode(regcode);
	}
	
	public NGenAppeidcodeParameters() {
		super();
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppeidcode() {
		return appeidcode;
	}

	public void setAppeidcode(String appeidcode) {
		this.appeidcode = appeidcode;
	}

	public String getRegcode() {
		return regcode;
	}

	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}
	
}
