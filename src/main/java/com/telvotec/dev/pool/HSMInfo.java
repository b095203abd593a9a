/*
 * Connection settings for one device: label, address, the connect and service timeouts in seconds
 * (HSMSocket multiplies them by 1000 to get milliseconds), and the number of sockets a session
 * opens.
 */
package com.telvotec.dev.pool;

public class HSMInfo {
	/**
	 * 密码机逻辑标识
	 */
	private String hsmLabel;

	/**
	 * 密码机IP
	 */
	private String ip;

	/**
	 * 密码机Port
	 */
	private int port;

	/**
	 * 连接超时时间
	 */
	private int connectTimeOut = 10;

	/**
	 * 服务超时时间
	 */
	private int serviceTimeOut = 30;

	/**
	 * 连接池中socket个数
	 */
	private int poolSize = 10;

	/**
	 * Keeps the defaults: a 10 s connect timeout, a 30 s service timeout and 10 sockets.
	 */
	public HSMInfo(String hsmLabel, String ip, int port) {
		this.hsmLabel = hsmLabel;
		this.ip = ip;
		this.port = port;
	}

	public HSMInfo(String hsmLabel, String ip, int port, int connectTimeOut,
			int serviceTimeOut, int poolSize) {
		this.hsmLabel = hsmLabel;
		this.ip = ip;
		this.port = port;
		this.connectTimeOut = connectTimeOut;
		this.serviceTimeOut = serviceTimeOut;
		this.poolSize = poolSize;
	}

	public String getHsmLabel() {
		return hsmLabel;
	}

	public void setHsmLabel(String hsmLabel) {
		this.hsmLabel = hsmLabel;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getConnectTimeOut() {
		return connectTimeOut;
	}

	/**
	 * Read on every HSMSocket.connect, so a change applies to the next connection or reconnection.
	 */
	public void setConnectTimeOut(int connectTimeOut) {
		this.connectTimeOut = connectTimeOut;
	}

	public int getServiceTimeOut() {
		return serviceTimeOut;
	}

	public void setServiceTimeOut(int serviceTimeOut) {
		this.serviceTimeOut = serviceTimeOut;
	}

	public int getPoolSize() {
		return poolSize;
	}

	/**
	 * HSMSession copies this value once in its constructor, so a later change does not resize an
	 * existing session.
	 */
	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}

}
