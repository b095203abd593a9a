/*
 * One TCP connection to the device with blocking data streams. connect opens it with the connect
 * timeout and sets the read timeout from the service timeout. sendAndReceive writes one framed
 * request and reads one reply framed by a two-byte length. close tears everything down and nulls
 * the fields, and sendAndReceive takes null streams as a signal to reconnect.
 */
package com.telvotec.dev.pool;

import com.telvotec.dev.exception.HSMSocketException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public class HSMSocket {
	/**
	 * 密码机信息
	 */
	private HSMInfo hsmInfo;

	/**
	 * 套接字
	 */
	private Socket socket;

	/**
	 * 输入流
	 */
	private DataInputStream in;

	/**
	 * 输出流
	 */
	private DataOutputStream out;

	/**
	 * 构造函数
	 * @param session
	 */
	public HSMSocket(HSMSession session) {
		this.hsmInfo = session.getHsmInfo();
	}

	/**
	 * 与密码机建立连接，打开输入输出流
	 * @throws HSMSocketException
	 */
	public void connect() throws HSMSocketException {
		socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(hsmInfo.getIp(), hsmInfo.getPort()), hsmInfo.getConnectTimeOut() * 1000);
			// Reads that wait longer than the service timeout throw SocketTimeoutException, which
			// is reported below as a receive error.
			socket.setSoTimeout(hsmInfo.getServiceTimeOut() * 1000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			// Closing on failure leaves in and out null, so a later sendAndReceive on this object
			// reconnects.
			close();
			throw new HSMSocketException("[CONNECTION EXCEPTION]:" + e.getMessage());
		}
	}

	/**
	 * 重新与密码机建立连接
	 * @throws HSMSocketException
	 */
	public void reconnect() throws HSMSocketException {
		close();
		connect();
	}

	/**
	 * 通过套接字发送密码机 请求，返回密码机响应结果
	 * @param pInData
	 * @return
	 * @throws HSMSocketException
	 */
	public byte[] sendAndReceive(byte[] pInData) throws HSMSocketException {
		if (out == null || in == null) {
			reconnect();
		}

		try {
			out.write(pInData);
			out.flush();
		} catch (IOException e) {
			throw new HSMSocketException("[SEND DATA EXCEPTION]:" + e.getMessage());
		}

		byte[] buf = new byte[2];

		try {
			// readFully blocks until both length bytes arrive, and an early end of stream throws
			// EOFException.
			in.readFully(buf, 0, buf.length);
		} catch (Exception e) {
			throw new HSMSocketException("[RECEIVE RESPONSE HEADER ERROR]:" + e.getMessage());
		}

		RespHeader respHeader = new RespHeader(buf);
		// The header counts only the body: the bytes 0x01 0x02 give 258, so 258 more bytes are
		// read and a 260-byte array with the header first is returned.
		int iLeftLen = respHeader.getTotalLength();
		ByteBuffer outBuffer = ByteBuffer.allocate(iLeftLen + 2);
		outBuffer.put(buf);
		byte tmp[] = new byte[iLeftLen];

		try {
			in.readFully(tmp, 0, tmp.length);
		} catch (Exception e) {
			throw new HSMSocketException("[RECEIVE RESPONSE DATA ERROR]:" + e.getMessage());
		}

		outBuffer.put(tmp);

		return outBuffer.array();
	}

	/**
	 * 关闭套接字连接
	 */
	public void close() {
		// Each field is nulled only after its close succeeds; if close throws, the field keeps its
		// old value.
		if (in != null) {
			try {
				in.close();
				in = null;
			} catch (IOException e) {
			}
		}
		if (out != null) {
			try {
				out.close();
				out = null;
			} catch (IOException e) {
			}
		}
		if (socket != null) {
			try {
				socket.close();
				socket = null;
			} catch (IOException e) {
			}
		}
		System.gc();
	}

	@Override
	public String toString() {
		return this.hsmInfo.toString();
	}
}
