package com.telvotec.dev.util.pojo;

import com.telvotec.dev.util.Bytes;

/**
 * A parsed device reply: the result code and up to two output items. The arrays are stored and
 * returned by reference, not copied.
 */
public class CommonResult {
	private String result;
	private byte[] data;
	private byte[] data2;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setData2(byte[] data2) {
		this.data2 = data2;
	}

	public String getDataBase64Str() {
		return Bytes.bytes2Base64Str(data);
	}

	public String getData2Base64Str() {
		return Bytes.bytes2Base64Str(data2);
	}

	public String getDataHexStr() {
		return data == null ? null : Bytes.bytesToHexStr(data);
	}
}
