/*
 * Runs one request-reply exchange over the pool. It borrows a socket from the first usable session
 * and falls back to other sessions when none is free. On a send or receive failure it reconnects
 * and retries once. If that also fails, it marks the session down, starts its repair and makes one
 * more attempt on another session.
 */
package com.telvotec.dev.pool;

import com.telvotec.dev.exception.HSMPoolException;
import com.telvotec.dev.exception.HSMSessionException;
import com.telvotec.dev.exception.HSMSocketException;
import com.telvotec.dev.exception.NetCommunicationException;

public class NetCommunication {
	/**
	 * 响应包长度信息
	 */
	private int[] resHeader = new int[3];

	private byte[] resParams = null;

	/**
	 * 密码机连接池实例
	 */
	private HSMPool pool = null;

	public int[] getResHeader() {
		return resHeader;
	}

	public byte[] getResParams() {
		return resParams;
	}

	public NetCommunication() {
		this.pool = HSMPool.getPool();
	}

	public Response socketCommunication(Request request)
			throws HSMSessionException, HSMPoolException,
			NetCommunicationException, HSMSocketException {
		Response response = null;
		HSMSession session = pool.getSession(); // 获取会话
		HSMSocket hsmSocket = session.getSocket(); // 从会话池获取可用套接字

		if (hsmSocket == null) {
			// The loop makes at most as many attempts as there are sessions; when the pool holds
			// only this session, getOtherSession throws HSMPoolException instead.
			for (int i = 0; i < pool.getSessionSize() && hsmSocket == null; i++) {
				session = pool.getOtherSession(session); // 如果会话池没有可用套接字，切换会话
				hsmSocket = session.getSocket(); // 再次从会话池获取可用套接字
			}
			if (hsmSocket == null) {
				throw new NetCommunicationException("no available socket"); // 如果循环会话后仍没找获得套接字，抛出异常
			}
		}

		byte[] revBuffer = null;

		try {
			revBuffer = hsmSocket.sendAndReceive(request.encode()); // 通过套接字发送密码机请求并获取返回结果
			// The socket goes back to the session only after a successful exchange, so on failure
			// it stays checked out for the retry below.
			session.release(hsmSocket);
		} catch (HSMSocketException e) {
			e.printStackTrace();
			try {
				hsmSocket.reconnect(); // 重连
				revBuffer = hsmSocket.sendAndReceive(request.encode()); // 通过套接字发送密码机请求并获取返回结果
				session.release(hsmSocket);
			} catch (HSMSocketException e1) {
				e1.printStackTrace();
				session.toRepairSocketList(hsmSocket);
				// Status 2 combined with the notifyThread call below makes threads blocked in
				// getSocket on this session return null instead of waiting.
				session.setHsmStatus(2);
				session.reOpenSession();
				session.notifyThread();
				HSMSession newSession = null;
				HSMSocket newHsmSocket = null;

				for (int i = 0; i < pool.getSessionSize()
						&& newHsmSocket == null; i++) {
					newSession = pool.getOtherSession(session);
					newHsmSocket = newSession.getSocket();
				}

				if (newHsmSocket == null) {
					throw new NetCommunicationException(
							"no available socket too");
				}

				try {
					revBuffer = newHsmSocket.sendAndReceive(request.encode());
				} catch (HSMSocketException e2) {
					// Closed, so a late reply is not read as the next one: the next send reconnects.
					newHsmSocket.close();
					throw e2;
				} finally {
					newSession.release(newHsmSocket);
				}
			}
		}

		// revBuffer holds the two-byte length followed by the body, which Response splits apart.
		response = new Response(revBuffer);
		return response; // 构造响应信息
	}

}
