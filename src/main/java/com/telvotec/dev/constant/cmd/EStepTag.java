package com.telvotec.dev.constant.cmd;

public enum EStepTag {

	ONCE("0","ONCE"),
	INIT("1","INIT"),
	UPDATE("2","UPDATE"),
	FINAL("3","FINAL");
	private String index;
	
	private String val;
	
	private EStepTag(String index,String val){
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
