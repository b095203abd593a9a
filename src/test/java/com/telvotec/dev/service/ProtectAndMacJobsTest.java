package com.telvotec.dev.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.constant.EEidEncryptionAlgorithm;
import com.telvotec.dev.constant.EEidEncryptionMode;
import com.telvotec.dev.constant.EEidEncryptionPadding;
import com.telvotec.dev.constant.EEidMacAlgorithm;
import com.telvotec.dev.constant.EEidMacPadding;
import com.telvotec.dev.pojo.CommonDecryptionParameters;
import com.telvotec.dev.pojo.CommonDecryptionResult;
import com.telvotec.dev.pojo.CommonEncryptionParameters;
import com.telvotec.dev.pojo.CommonEncryptionResult;
import com.telvotec.dev.pojo.GenCommonMacParameters;
import com.telvotec.dev.pojo.GenCommonMacResult;
import com.telvotec.dev.pojo.GenMacResult;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptResult;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptResult;

/**
 * Protect by rk1/rk2/rk3, common encryption and the MACs (XL and XK) against the stand-in HSM.
 */
public class ProtectAndMacJobsTest extends StandInTestBase {

	private static final String KEY_FACTOR = "0123456789ABCDEF0123456789ABCDEF";
	private static final String ENC_FACTOR = "0011223344556677";
	private static final byte[] DATA = "data to protect, of any length".getBytes();
	private static final byte[] F8 = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private static final byte[] F16 = "sixteen byte fac".getBytes();

	@Test
	public void idsokeyEncryptThenDecrypt() {
		IdsokeyEncryptResult e = service.encryptByIdsokey(new IdsokeyEncryptParameters("idso", KEY_FACTOR, ENC_FACTOR, DATA, EDeviceEncryptType.SM4_ECB_PKCS5Padding));
		assertEquals("00", e.getResult());
		IdsokeyDecryptResult d = service.decryptByIdsokey(new IdsokeyDecryptParameters("idso", KEY_FACTOR, ENC_FACTOR, e.getCipher(), EDeviceEncryptType.SM4_ECB_PKCS5Padding));
		assertEquals("00", d.getResult());
		assertArrayEquals(DATA, d.getData());
	}

	@Test
	public void rk1AppkeyEncryptThenDecrypt() {
		AppkeyEncryptResult e = service.encryptByAppkey(new AppkeyEncryptParameters("idsp", APPID, KEY_FACTOR, ENC_FACTOR, DATA, EDeviceEncryptType.TRIPLE_DES_ECB_PKCS5Padding));
		assertEquals("00", e.getResult());
		assertEquals(32, e.getCipher().length);
		assertArrayEquals(DATA, service.decryptByAppkey(new AppkeyDecryptParameters("idsp", APPID, KEY_FACTOR, ENC_FACTOR, e.getCipher(), EDeviceEncryptType.TRIPLE_DES_ECB_PKCS5Padding)).getData());
	}

	@Test
	public void idspkeyEncryptThenDecrypt() {
		IdspkeyEncryptResult e = service.encryptByIdspkey(new IdspkeyEncryptParameters(KEY_FACTOR, ENC_FACTOR, DATA, EDeviceEncryptType.SM4_ECB_PKCS5Padding));
		assertEquals("00", e.getResult());
		assertArrayEquals(DATA, service.decryptByIdspkey(new IdspkeyDecryptParameters(KEY_FACTOR, ENC_FACTOR, e.getCipher(), EDeviceEncryptType.SM4_ECB_PKCS5Padding)).getData());
	}

	@Test
	public void rk3AppkeyEncryptThenDecrypt() {
		com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptResult e = service.encryptByAppkey(
				new com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptParameters(KEY_FACTOR, ENC_FACTOR, DATA, EDeviceEncryptType.SM4_ECB_PKCS5Padding));
		assertEquals("00", e.getResult());
		assertArrayEquals(DATA, service.decryptByAppkey(
				new com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptParameters(KEY_FACTOR, ENC_FACTOR, e.getCipher(), EDeviceEncryptType.SM4_ECB_PKCS5Padding)).getData());
		// another encrypt factor gives another cipher
		assertFalse(Arrays.equals(e.getCipher(), service.encryptByAppkey(
				new com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptParameters(KEY_FACTOR, "0011223344556678", DATA, EDeviceEncryptType.SM4_ECB_PKCS5Padding)).getCipher()));
	}

	private static void commonRoundTrip(EEidEncryptionAlgorithm alg, EEidEncryptionMode mode, EEidEncryptionPadding padding, byte[] iv, List<byte[]> factors, byte[] data) {
		CommonEncryptionResult e = service.commonEncrypt(new CommonEncryptionParameters(alg, mode, padding, 20, iv, factors, data));
		assertEquals("00", e.getResult());
		CommonDecryptionResult d = service.commonDecrypt(new CommonDecryptionParameters(alg, mode, padding, 20, iv, factors, e.getCipher()));
		assertEquals("00", d.getResult());
		assertArrayEquals(data, d.getData());
	}

	@Test
	public void commonEncryptThenDecrypt() {
		commonRoundTrip(EEidEncryptionAlgorithm.SM4, EEidEncryptionMode.ECB, EEidEncryptionPadding.PKCS5, null, Arrays.asList(F16, F16), DATA);
		commonRoundTrip(EEidEncryptionAlgorithm.SM4, EEidEncryptionMode.CBC, EEidEncryptionPadding.NO_PADDING, F16, null, new byte[32]);
		commonRoundTrip(EEidEncryptionAlgorithm.TRIPLE_DES, EEidEncryptionMode.ECB, EEidEncryptionPadding.EID, null, Arrays.asList(F8), DATA);
		commonRoundTrip(EEidEncryptionAlgorithm.TRIPLE_DES, EEidEncryptionMode.CBC, EEidEncryptionPadding.PKCS5, null, null, DATA);
	}

	@Test
	public void genMac() {
		GenMacResult r = service.genMac(DATA);
		assertEquals("00", r.getResult());
		assertEquals(16, r.getMac().length());
		assertFalse(r.getMac().equals(service.genMac("other data".getBytes()).getMac()));
	}

	@Test
	public void genCommonMac() {
		GenCommonMacResult sm4 = service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.SM4, EEidMacPadding.PBOC, 20, null, Arrays.asList(F16), DATA));
		assertEquals("00", sm4.getResult());
		assertEquals(4, sm4.getMac().length);
		GenCommonMacResult full = service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.SM4, EEidMacPadding.PBOC, 20, null, Arrays.asList(F16), DATA, false));
		assertEquals(16, full.getMac().length);
		GenCommonMacResult tdes = service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.TRIPLE_DES, EEidMacPadding.ANSI_X9_9, 20, null, null, DATA));
		assertEquals("00", tdes.getResult());
		assertEquals(8, tdes.getMac().length);
		assertFalse(Arrays.equals(tdes.getMac(), service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.TRIPLE_DES, EEidMacPadding.ANSI_X9_9, 20, null, null, "other".getBytes())).getMac()));
	}

	@Test
	public void errorPaths() {
		// a wrong factor length
		assertEquals("01", service.encryptByIdsokey(new IdsokeyEncryptParameters("idso", KEY_FACTOR, "0011", DATA, EDeviceEncryptType.SM4_ECB_PKCS5Padding)).getResult());
		assertEquals("01", service.commonEncrypt(new CommonEncryptionParameters(EEidEncryptionAlgorithm.SM4, EEidEncryptionMode.ECB, EEidEncryptionPadding.PKCS5, 20, null, Arrays.asList(F8), DATA)).getResult());
		assertEquals("01", service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.TRIPLE_DES, EEidMacPadding.PBOC, 20, null, Arrays.asList(F16), DATA)).getResult());
		// a key index outside 1..128
		assertEquals("01", service.commonEncrypt(new CommonEncryptionParameters(EEidEncryptionAlgorithm.SM4, EEidEncryptionMode.ECB, EEidEncryptionPadding.PKCS5, 129, null, null, DATA)).getResult());
		assertEquals("01", service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.SM4, EEidMacPadding.PBOC, 0, null, null, DATA)).getResult());
		// data that no padding cannot take
		assertEquals("01", service.commonEncrypt(new CommonEncryptionParameters(EEidEncryptionAlgorithm.TRIPLE_DES, EEidEncryptionMode.ECB, EEidEncryptionPadding.NO_PADDING, 20, null, null, new byte[12])).getResult());
		assertEquals("01", service.genCommonMac(new GenCommonMacParameters(EEidMacAlgorithm.SM4, EEidMacPadding.NO_PADDING, 20, null, null, new byte[12])).getResult());
	}
}
