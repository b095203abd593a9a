/*
 * Manages the socket pool for one device. openSession connects one socket at once, and a
 * background thread connects the rest up to poolSize. getSocket hands out idle sockets from
 * inUseSocketList and blocks while it is empty; release puts a socket back and wakes the waiters.
 * When the status leaves 1, reOpenSession moves the idle sockets to repairSocketList, and a repair
 * thread reconnects them, returns each one to the idle list and sets the status back to 1. Each
 * list has its own monitor, and inUseSocketList is also the wait/notify object.
 */
package com.telvotec.dev.pool;

import com.telvotec.dev.exception.HSMSessionException;
import com.telvotec.dev.exception.HSMSocketException;

import java.util.ArrayList;

public class HSMSession {

	/**
	 * 密码机信息
	 */
	private HSMInfo hsmInfo = null;

	/**
	 * 连接池大小
	 */
	private int poolSize = 1;

	/**
	 * 可用套接字列表
	 */
	private ArrayList<HSMSocket> inUseSocketList = null;

	/**
	 * 修复套接字列表
	 */
	private ArrayList<HSMSocket> repairSocketList = null;

	/**
	 * 密码机连接状态，取值1-4，1为可用
	 */
	private int hsmStatus = 1;

	/**
	 * get密码机状态
	 * 
	 * @return
	 */
	public int getHsmStatus() {
		return hsmStatus;
	}

	/**
	 * set密码机状态
	 * 
	 * @param hsmStatus
	 * @throws HSMSessionException
	 */
	public synchronized void setHsmStatus(int hsmStatus)
			throws HSMSessionException {
		if (hsmStatus >= 1 && hsmStatus <= 4) {
			this.hsmStatus = hsmStatus;
		} else {
			throw new HSMSessionException("The hsm status must be 1-4");
		}
	}

	/**
	 * get密码机信息
	 * 
	 * @return
	 */
	public HSMInfo getHsmInfo() {
		return this.hsmInfo;
	}

	/**
	 * 构造函数，创建会话池
	 * 
	 * @param hsmInfo
	 */
	public HSMSession(HSMInfo hsmInfo) {
		this.hsmInfo = hsmInfo;
		this.poolSize = hsmInfo.getPoolSize();
		this.inUseSocketList = new ArrayList<HSMSocket>();
		this.repairSocketList = new ArrayList<HSMSocket>();
	}

	/**
	 * 从会话池中获取一个套接字
	 * 
	 * @return
	 * @throws HSMSessionException
	 */
	public HSMSocket getSocket() throws HSMSessionException {
		HSMSocket socket = null;
		synchronized (inUseSocketList) {
			while (inUseSocketList.size() == 0) {
				// With status 2 or 3 callers give up with null; with 1 or 4 they wait until a
				// socket is released or notifyThread wakes them to check the status again.
				if (getHsmStatus() == 2 || getHsmStatus() == 3) {
					return null;
				} else {
					try {
						inUseSocketList.wait();
					} catch (InterruptedException e) {
						throw new HSMSessionException("get socket error");
					}
				}
			}
			// Sockets are taken from the front while release adds them at the back, so idle
			// sockets rotate in FIFO order.
			socket = inUseSocketList.remove(0);
			return socket;
		}
	}

	/**
	 * 释放一个套接字
	 * 
	 * @param socket
	 */
	public void release(HSMSocket socket) {
		synchronized (inUseSocketList) {
			inUseSocketList.add(socket);
			if (inUseSocketList.size() >= 1) {
				inUseSocketList.notifyAll();
			}
		}
	}

	/**
	 * 创建会话，在池中建立一个可用socket，启动连接线程
	 * 
	 * @throws HSMSocketException
	 * @throws HSMSessionException
	 */
	public void openSession() throws HSMSocketException, HSMSessionException {

		HSMSocket socket = new HSMSocket(this);

		try {
			socket.connect();
		} catch (HSMSocketException e) {
			// Status 2 stops getSocket from waiting and makes HSMPool.getSession skip this
			// session.
			setHsmStatus(2);
			throw e;
		}

		synchronized (inUseSocketList) {
			inUseSocketList.add(socket);
		}

		// 启动剩余池连接线程
		InUseConnectTask inUseConnectTask = new InUseConnectTask(poolSize, this);
		// The first socket is already usable, so callers can proceed while the rest connect.
		inUseConnectTask.start();
	}

	/**
	 * 重新获取会话
	 */
	public synchronized void reOpenSession() {
		// Only a session whose status is not 1 is rebuilt.
		if (getHsmStatus() == 1) {
			return;
		}

		// Only idle sockets are moved; sockets that callers have checked out are not touched here.
		closeSession();

		RepairConnectTask repairConnectTask = new RepairConnectTask();
		repairConnectTask.start();
	}

	/**
	 * 关闭会话
	 */
	public void closeSession() {
		// The size check runs outside the lock, so emptiness is tested again inside it, and a null
		// socket ends the loop.
		while (inUseSocketList.size() > 0) {
			HSMSocket socket = null;
			synchronized (inUseSocketList) {
				socket = inUseSocketList.isEmpty() ? null : inUseSocketList.remove(0);
			}

			if (socket == null) {
				return;
			}

			synchronized (repairSocketList) {
				repairSocketList.add(socket);
			}
		}
	}

	/**
	 * 把一个套接字释放到修复列表中
	 * 
	 * @param socket
	 */
	public void toRepairSocketList(HSMSocket socket) {
		synchronized (repairSocketList) {
			repairSocketList.add(socket);
		}
	}

	/**
	 * 通知会话中的线程
	 */
	public void notifyThread() {
		synchronized (inUseSocketList) {
			inUseSocketList.notifyAll();
		}
	}

	/**
	 * 连接线程辅助类，在初始化连接池时使用
	 * 
	 */
	private class InUseConnectTask extends Thread {
		private int socketCount = 0;
		private HSMSession session = null;

		public InUseConnectTask(int socketCount, HSMSession session) {
			this.socketCount = socketCount;
			this.session = session;
		}

		@Override
		public void run() {
			// The pre-decrement gives poolSize - 1 passes: with poolSize 10 it connects 9 more
			// sockets, 10 in all with the one from openSession.
			while (--socketCount > 0) {
				HSMSocket socket = new HSMSocket(session);
				try {
					socket.connect();
				} catch (HSMSocketException e1) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}

				// A socket whose connect failed is still added after a 5 s pause. connect closed
				// it and left its streams null, so sendAndReceive reconnects it on first use.
				synchronized (inUseSocketList) {
					inUseSocketList.add(socket);
					if (inUseSocketList.size() >= 1) {
						inUseSocketList.notifyAll();
					}
				}
			}
		}
	}

	/**
	 * 连接线程辅助类，在重新初始化连接池时使用
	 *
	 */
	private class RepairConnectTask extends Thread {
		@Override
		public void run() {
			while (repairSocketList.size() > 0) {
				HSMSocket socket = null;
				synchronized (repairSocketList) {
					socket = repairSocketList.isEmpty() ? null : repairSocketList.remove(0);
				}

				if (socket == null) {
					return;
				}

				try {
					socket.reconnect();
					// The status returns to 1 with the first reconnected socket, so getSession
					// offers this session again before the rest are repaired.
					setHsmStatus(1);
				} catch (Exception e) {
					// A socket that fails stays on the repair list alone and is tried again later.
					toRepairSocketList(socket);
					try {
						Thread.sleep(5000);
					} catch (Exception e1) {
					}
					continue;
				}

				synchronized (inUseSocketList) {
					inUseSocketList.add(socket);
					if (inUseSocketList.size() >= 1) {
						inUseSocketList.notifyAll();
					}
				}
			}
		}
	}
}
