package com.telvotec.dev.pool;

public class RespHeader {
	/**
	 * 请求报文或者响应报文的总长度(不包含本报文头)
	 */
	protected int nTotalLength;

	/**
	 * 构造函数
	 * @param header
	 */
	public RespHeader(byte[] header) {
		// Decodes the first two bytes as an unsigned big-endian value, so the body length ranges
		// from 0 to 65535.
		nTotalLength = ((0xff & header[0]) << 8) | ((0xff & header[1]) << 0);
	}

	public int lengthSize() {
		return 2;
	}

	public int getTotalLength() {
		return nTotalLength;
	}
}
