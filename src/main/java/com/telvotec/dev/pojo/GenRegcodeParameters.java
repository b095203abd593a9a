package com.telvotec.dev.pojo;

//	@String appid	App ID（20个字符）
//	@String appcode	应用码（十六进制字符串，32个字符）
public class GenRegcodeParameters {
	private String appid;
	private String appcode;

	/**
	 * Values pass through the setters unchanged. No format or null check is applied here.
	 */
	public GenRegcodeParameters(String appid, String appcode) {
		super();
		setAppid(appid);
		setAppcode(appcode);
	}

	/**
	 * Fields stay null until set.
	 */
	public GenRegcodeParameters() {
		super();
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppcode() {
		return appcode;
	}

	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}

}
