/*
 * Drives one HSMSession through a failed and then a successful reconnect of a socket queued for
 * repair. It waits for the status to reach 1, takes a socket, and then expects getSocket to give
 * null once the status is set to 2.
 */
package com.telvotec.dev.pool;

import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.junit.Test;

import com.telvotec.dev.constant.Config;

import standin.StandInHsm;

public class HSMSessionTest {

	@Test(timeout = 30000)
	public void aSocketThatFailsToReconnectIsPooledOnceWhenTheDeviceComesBack() throws Exception {
		// Port 0 picks a free port, which is closed again so that nothing listens there until
		// StandInHsm.start.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		HSMSession session = new HSMSession(new HSMInfo("hsm device", Config.IP_CONF, port, 1, 1, 1));
		session.toRepairSocketList(new HSMSocket(session));
		session.setHsmStatus(2);
		// the device is down, so the first reconnect fails and is tried again 5 seconds later
		session.reOpenSession();
		Thread.sleep(500);
		StandInHsm.start(port);
		while (session.getHsmStatus() != 1) {
			Thread.sleep(100);
		}
		session.getSocket();
		Thread.sleep(500);
		session.setHsmStatus(2);
		assertNull(session.getSocket());
	}
}
