/*
 * Holds two byte arrays, eidcode32ET and apptoken, as plain fields; the setters keep the caller's
 * array itself, not a copy.
 */
package com.telvotec.dev.util.pojo;

public class AppeidcodeDecodeItem {

	private byte[] eidcode32ET;
	private byte[] apptoken;
	
	public byte[] getEidcode32ET() {
		return eidcode32ET;
	}
	public void setEidcode32ET(byte[] eidcode32et) {
		eidcode32ET = eidcode32et;
	}
	public byte[] getApptoken() {
		return apptoken;
	}
	public void setApptoken(byte[] apptoken) {
		this.apptoken = apptoken;
	}
}
