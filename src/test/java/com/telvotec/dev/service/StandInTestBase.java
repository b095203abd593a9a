package com.telvotec.dev.service;

import java.io.IOException;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.BeforeClass;

import standin.StandInHsm;

/**
 * Starts the stand-in HSM once on the configured port and opens the service from
 * resource.properties, as a caller of the library does.
 */
public abstract class StandInTestBase {

	protected static final String APPID = "APP00000000000000001";
	protected static final String APPCODE = "00112233445566778899AABBCCDDEEFF";

	protected static DeviceService service;

	@BeforeClass
	public static synchronized void startStandIn() throws IOException {
		if (service == null) {
			StandInHsm.start(StandInHsm.configuredPort());
			service = new DeviceService();
		}
	}

	protected static byte[] hmacSm3(byte[] key, byte[] text) {
		HMac mac = new HMac(new SM3Digest());
		mac.init(new KeyParameter(key));
		mac.update(text, 0, text.length);
		byte[] out = new byte[mac.getMacSize()];
		mac.doFinal(out, 0);
		return out;
	}
}
