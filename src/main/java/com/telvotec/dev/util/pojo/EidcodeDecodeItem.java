/*
 * Holds the byte arrays eidcode32 and apptoken, with a no-argument constructor and setters that
 * store the given arrays directly.
 */
package com.telvotec.dev.util.pojo;

public class EidcodeDecodeItem {

	private byte[] eidcode32;
	private byte[] apptoken;
	
	public EidcodeDecodeItem(){};
	
	public byte[] getEidcode32() {
		return eidcode32;
	}
	public void setEidcode32(byte[] eidcode32) {
		this.eidcode32 = eidcode32;
	}
	public byte[] getApptoken() {
		return apptoken;
	}
	public void setApptoken(byte[] apptoken) {
		this.apptoken = apptoken;
	}
}
