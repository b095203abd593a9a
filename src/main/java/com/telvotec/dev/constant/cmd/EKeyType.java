/*
 * Key types, each with a three-digit index string and a name matching the constant. The setters
 * change the one shared instance program-wide.
 */
package com.telvotec.dev.constant.cmd;

public enum EKeyType {

	LMK("000","LMK"),
	KEY_TYPE_ZMK("001","KEY_TYPE_ZMK"),
	KEY_TYPE_TK_ENC("002","KEY_TYPE_TK_ENC"),
	KEY_TYPE_TK_MAC("003","KEY_TYPE_TK_MAC"),
	/**
	 * AppeidcodeFunc sends KEY_TYPE_ZMK's index, "001", as the key type for both of its keys.
	 */
	KEY_TYPE_WK_APP("004","KEY_TYPE_WK_APP"),
	KEY_TYPE_WK_ENC("005","KEY_TYPE_WK_ENC"),
	KEY_TYPE_WK_MAC("006","KEY_TYPE_WK_MAC"),
	KEY_TYPE_WK_KMU("007","KEY_TYPE_WK_KMU");
	
	private String index;
	
	private String val;
	
	private EKeyType(String index,String val){
		this.index = index;
		this.val = val;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
	
}
