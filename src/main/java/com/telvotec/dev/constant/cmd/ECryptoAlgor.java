package com.telvotec.dev.constant.cmd;

public enum ECryptoAlgor {

	CRYPTO_3DES("1","CRYPTO_3DES"),
	CRYPTO_SM1("2","CRYPTO_SM1"),
	CRYPTO_SM4("3","CRYPTO_SM4"),
	CRYPTO_DES("4","CRYPTO_DES");
	private String index;
	
	private String val;
	
	private ECryptoAlgor(String index,String val){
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
