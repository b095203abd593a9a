/*
 * Two-byte big-endian length prefix that comes before each request body on the wire.
 */
package com.telvotec.dev.pool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ReqHeader {
	/**
	 * 请求报文或者响应报文的总长度(不包含本报文头)
	 */
	protected int nTotalLength;

	/**
	 * 构造函数
	 * @param nTotalLength
	 */
	public ReqHeader(int nTotalLength) {
		this.nTotalLength = nTotalLength;
	}

	public int getTotalLength() {
		return nTotalLength;
	}

	/**
	 * 将报文头序列化
	 * @return
	 */
	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = new byte[2];
		// The high byte goes first: a length of 300 encodes as 0x01 0x2C, and lengths above 65535
		// lose their upper bits.
		bytes[0] = (byte) (0xFF & (nTotalLength >> 8));
		bytes[1] = (byte) (0xFF & (nTotalLength >> 0));
		try {
			out.write(bytes);
		} catch (IOException e) {
		}
		return out.toByteArray();
	}
}
