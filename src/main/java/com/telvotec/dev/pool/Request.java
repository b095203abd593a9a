/*
 * A request frame: the two-byte length header followed by the parameter bytes, as HSMSocket sends
 * it.
 */
package com.telvotec.dev.pool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Request extends ReqHeader {

	/**
	 * 请求报文参数体
	 */
	private byte[] reqParams;

	private boolean forSync;

	public boolean forSync() {
		return forSync;
	}

	/**
	 * 构造函数
	 * @param reqParams
	 */
	public Request(byte[] reqParams) {
		// A null body counts as length 0, and encode then returns only the header bytes 0x00 0x00.
		super(reqParams == null ? 0 : reqParams.length);
		this.reqParams = reqParams;
		this.forSync = false;
	}

	/**
	 * 将请求序列化
	 * @return
	 */
	@Override
	public byte[] encode() {
		if (reqParams == null) {
			return super.encode();
		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				out.write(super.encode());
				out.write(reqParams);
			} catch (IOException e) {
			}
			return out.toByteArray();
		}
	}
}
