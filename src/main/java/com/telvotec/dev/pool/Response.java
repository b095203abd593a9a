package com.telvotec.dev.pool;

public class Response extends RespHeader {
	private byte[] data;

	/**
	 * 构造函数
	 * @param recvData
	 */
	public Response(byte[] recvData) {
		super(recvData);
		int nDataLength = getTotalLength();
		data = new byte[nDataLength];
		// Skips the two header bytes; recvData must hold at least length + 2 bytes, or arraycopy
		// throws.
		System.arraycopy(recvData, 2, data, 0, data.length);
	}

	public byte[] getData() {
		return data;
	}
}
