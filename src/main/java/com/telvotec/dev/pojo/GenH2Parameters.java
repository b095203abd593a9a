/*
 * Carries the binding info E1 and an app salt as strings, with no checks on either value.
 */
package com.telvotec.dev.pojo;

//	@String e1	绑定信息 E1
//	@String appSalt	盐（AppSalt）
public class GenH2Parameters {
	private String e1;
	private String appSalt;
	
	public GenH2Parameters() {
		super();
	}

	/**
	 * The arguments come in the order e1, appSalt, while the setters run in reverse. The order has
	 * no effect because each setter touches one field.
	 */
	public GenH2Parameters(String e1, String appSalt) {
		setAppSalt(appSalt);
		setE1(e1);
	}

	public String getE1() {
		return e1;
	}

	public void setE1(String e1) {
		this.e1 = e1;
	}

	public String getAppSalt() {
		return appSalt;
	}

	public void setAppSalt(String appSalt) {
		this.appSalt = appSalt;
	}
	
}
