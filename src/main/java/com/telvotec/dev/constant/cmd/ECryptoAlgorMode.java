package com.telvotec.dev.constant.cmd;

public enum ECryptoAlgorMode {

	ECB("1","ECB"),
	CBC("2","CBC");
	private String index;
	
	private String val;
	
	private ECryptoAlgorMode(String index,String val){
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
