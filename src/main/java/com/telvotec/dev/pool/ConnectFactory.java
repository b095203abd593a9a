/*
 * Lazily creates one shared Device, and before it initializes the shared HSMPool for the same
 * address. Double-checked locking on the class makes concurrent first calls build them only once.
 * The ip and port of the first successful call win, and later calls with other values get the
 * existing device unchanged.
 */
package com.telvotec.dev.pool;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.exception.HSMPoolException;
import com.telvotec.dev.exception.HSMSessionException;
import com.telvotec.dev.exception.HSMSocketException;

/**
 * sdk设备入口，获取设备实例入口，单例模式
 * 
 */
public class ConnectFactory {
	/**
	 * 门禁设备实例
	 */
	private static volatile Device device = null;

	/**
	 * 初始化门禁设备实例
	 * 
	 * @throws HSMPoolException
	 * @throws HSMSessionException
	 * @throws HSMSocketException
	 */
	public static void initDevice(String ip, int port)
			throws HSMSocketException, HSMSessionException, HSMPoolException {
		if (device == null) {
			synchronized (ConnectFactory.class) {
				if (device == null) {
					HSMPool pool = HSMPool.getPool();
					pool.initialize(ip, port);
					// device is assigned only after pool.initialize returns, so if initialization
					// throws it stays null and the next call tries again.
					device = new Device(ip, port);
				}
			}
		}
	}

	/**
	 * 获取门禁设备实例
	 * 
	 * @return
	 */
	public static Device getDevice() {
		// Exceptions are printed and swallowed here, so a failed initialization makes this method
		// return null.
		try {
			initDevice(Config.IP_CONF, Config.PORT_CONF);
		} catch (HSMSocketException e) {
			e.printStackTrace();
		} catch (HSMSessionException e) {
			e.printStackTrace();
		} catch (HSMPoolException e) {
			e.printStackTrace();
		}
		return device;
	}

	/**
	 * 获取门禁设备实例
	 * 
	 * @return
	 */
	public static Device getDevice(String ip, int port) {
		try {
			initDevice(ip, port);
		} catch (HSMSocketException e) {
			e.printStackTrace();
		} catch (HSMSessionException e) {
			e.printStackTrace();
		} catch (HSMPoolException e) {
			e.printStackTrace();
		}
		return device;
	}
}
