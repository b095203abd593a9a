/*
 * Process-wide singleton that holds the device sessions. initialize builds one session from the
 * given address and the pool size and timeouts in Config, opens it and marks the pool ready.
 * Callers then take a session whose status is 1 with getSession, or another one with
 * getOtherSession when the first has no socket to give. Session lookups lock sessionList, while
 * initialize locks the pool object itself.
 */
package com.telvotec.dev.pool;

import com.telvotec.dev.constant.Config;
import com.telvotec.dev.exception.HSMPoolException;
import com.telvotec.dev.exception.HSMSessionException;
import com.telvotec.dev.exception.HSMSocketException;

import java.util.ArrayList;

public class HSMPool {
	/**
	 * 密码机会话列表
	 */
	private ArrayList<HSMSession> sessionList = new ArrayList<HSMSession>();

	/**
	 * 密码机连接池唯一实例
	 */
	private static volatile HSMPool instance = null;

	/**
	 * 密码机连接池是否初始化
	 */
	private boolean initialize = false;

	/**
	 * 获取密码机连接池唯一实例
	 * 
	 * @return
	 */
	public static HSMPool getPool() {
		// Double-checked locking; the volatile field keeps other threads from seeing a partly
		// built pool.
		if (instance == null) {
			synchronized (HSMPool.class) {
				if (instance == null) {
					instance = new HSMPool();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化密码机连接池，构造会话，连接密码机
	 * 
	 * @throws HSMPoolException
	 * @throws HSMSessionException
	 * @throws HSMSocketException
	 */
	public synchronized void initialize(String ip, int port)
			throws HSMSocketException, HSMSessionException, HSMPoolException {
		// Repeat calls keep the first configuration, even when they pass another ip or port.
		if (initialize) {
			return;
		}

		int poolSize = Config.POOL_SIZE;
		int connectTimeOut = Config.CONNECT_TIME_OUT;
		int serviceTimeOut = Config.SERVICE_TIME_OUT;
		HSMInfo info = new HSMInfo("hsm device", ip, port);
		info.setConnectTimeOut(connectTimeOut);
		info.setServiceTimeOut(serviceTimeOut);
		info.setPoolSize(poolSize);

		HSMSession session = new HSMSession(info);
		// If openSession throws, the session is not added and initialize stays false, so a later
		// call starts over with a new session.
		session.openSession();
		sessionList.add(session);

		initialize = true;

		if (sessionList.size() == 0) {
			throw new HSMPoolException("no available device");
		}
	}

	/**
	 * 获取会话个数
	 * 
	 * @return
	 */
	public int getSessionSize() {
		return sessionList.size();
	}

	/**
	 * 获取一个会话
	 * 
	 * @return
	 * @throws HSMPoolException
	 */
	public HSMSession getSession() throws HSMPoolException {
		synchronized (sessionList) {
			HSMSession session = null;
			for (int i = 0; i < sessionList.size(); i++) {
				// Status 1 means usable; the first such session in list order is returned.
				if (sessionList.get(i).getHsmStatus() == 1) {
					session = sessionList.get(i);
					break;
				}
			}

			if (session == null) {
				throw new HSMPoolException("all device exception");
			}
			return session;
		}
	}

	/**
	 * 通过一个非空闲会话从剩余会话中获取一个可用会话
	 * 
	 * @param session
	 * @return
	 * @throws HSMPoolException
	 */
	public HSMSession getOtherSession(HSMSession session) throws HSMPoolException {
		synchronized (sessionList) {
			HSMSession tmpSession = null;
			// indexOf returns -1 for a session that is not in the list, and then every usable
			// session is a candidate.
			int index = sessionList.indexOf(session);
			for (int i = 0; i < sessionList.size(); i++) {
				if (i != index && sessionList.get(i).getHsmStatus() == 1) {
					tmpSession = sessionList.get(i);
					break;
				}
			}

			if (tmpSession == null) {
				throw new HSMPoolException("all device exception");
			}
			return tmpSession;
		}
	}
}
