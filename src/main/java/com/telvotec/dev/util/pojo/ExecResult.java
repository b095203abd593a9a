package com.telvotec.dev.util.pojo;

/**
 * A device reply left unparsed: the result code and the raw reply body.
 */
public class ExecResult {
	private String result;
	private byte[] out;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public byte[] getOut() {
		return out;
	}

	public void setOut(byte[] out) {
		this.out = out;
	}
}
