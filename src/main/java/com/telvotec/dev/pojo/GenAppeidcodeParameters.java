/*
 * Input holder for generating an app eid code from an app ID, a derived eid code and an
 * authorization code, all strings with no format checks. An instance of it is also nested inside
 * HmacParameters, next to the HMAC inputs.
 */
package com.telvotec.dev.pojo;

//	@String appid	App ID（十六进制字符串）
//	@String derivedeidcode	DerivedEidCode（十六进制字符串）
//	@String regcode	授权码
public class GenAppeidcodeParameters {
	private String appid;
	private String derivedeidcode;
	private String regcode;

	/**
	 * Goes through the setters, unlike the by-eidcode variant, which assigns its fields directly.
	 */
	public GenAppeidcodeParameters(String appid, String derivedeidcode, String regcode) {
		super();
		setAppid(appid);
		setDerivedeidcode(derivedeidcode);
		setRegcode(regcode);
	}

	/**
	 * All three fields start null.
	 */
	public GenAppeidcodeParameters() {
		super();
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getDerivedeidcode() {
		return derivedeidcode;
	}

	public void setDerivedeidcode(String derivedeidcode) {
		this.derivedeidcode = derivedeidcode;
	}

	public String getRegcode() {
		return regcode;
	}

	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}

}
