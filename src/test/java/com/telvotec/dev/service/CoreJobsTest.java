/*
 * Checks result codes, output lengths and round trips for the basic jobs of the service from
 * StandInTestBase. Lengths are counted in base64 characters, hex characters or bytes, whichever
 * each getter returns. errorPaths pins how parameter errors ("01") and device refusals ("05")
 * reach the caller.
 */
package com.telvotec.dev.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.pojo.DecryptResult;
import com.telvotec.dev.pojo.EncryptResult;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Parameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Result;
import com.telvotec.dev.pojo.GenCarrierRandomParameters;
import com.telvotec.dev.pojo.GenCarrierRandomResult;
import com.telvotec.dev.pojo.GenE1Result;
import com.telvotec.dev.pojo.GenEidcodeRandomParameters;
import com.telvotec.dev.pojo.GenEidcodeRandomResult;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.GenRegcodeResult;
import com.telvotec.dev.pojo.GenScnParameters;
import com.telvotec.dev.pojo.GenScnResult;
import com.telvotec.dev.pojo.VerifyHmacParameters;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Result;
import com.telvotec.dev.pojo.h.EncryptByHRK1Parameters;
import com.telvotec.dev.pojo.h.EncryptByHRK1Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.base64.binary.Base64;

/**
 * The jobs that run on XI, XS and XN, through DeviceService against the stand-in HSM.
 */
public class CoreJobsTest extends StandInTestBase {

	/**
	 * An 8-byte carrier id, which is also passed base64-encoded to verifyHmac.
	 */
	private static final byte[] IDCARRIER = { 1, 2, 3, 4, 5, 6, 7, 8 };

	@Test
	public void genRegcode() {
		GenRegcodeResult r = service.genRegcode(new GenRegcodeParameters(APPID, APPCODE));
		assertEquals("00", r.getResult());
		// 64 base64 characters are 48 bytes.
		assertEquals(64, r.getRegcode().length());
	}

	@Test
	public void genScn() {
		String eidcode = Bytes.bytes2Base64Str(new byte[36]);
		GenScnResult r = service.genScn(new GenScnParameters(new byte[] { 0, 1 }, eidcode, IDCARRIER, 1700000000000L));
		assertEquals("00", r.getResult());
		// 68 base64 characters hold 49 to 51 bytes, depending on padding.
		assertEquals(68, r.getScn().length());
	}

	@Test
	public void genE1() {
		GenE1Result r = service.genE1(Bytes.bytes2Base64Str(new byte[32]));
		assertEquals("00", r.getResult());
		// 44 characters are 32 bytes, the same size as the 32 zero bytes given.
		assertEquals(44, r.getE1().length());
	}

	@Test
	public void encryptThenDecrypt() {
		byte[] plain = "any data of any length".getBytes();
		EncryptResult e = service.encrypt(plain);
		assertEquals("00", e.getResult());
		// 22 bytes of plain text give 32 bytes of cipher, and decrypt must return the exact 22
		// bytes.
		assertEquals(32, e.getCipher().length);
		DecryptResult d = service.decrypt(e.getCipher());
		assertEquals("00", d.getResult());
		assertArrayEquals(plain, d.getData());
	}

	@Test
	public void genCarrierRandomKeysTheHmacThatVerifyHmacChecks() {
		GenCarrierRandomResult r = service.genCarrierRandom(new GenCarrierRandomParameters(IDCARRIER));
		assertEquals("00", r.getResult());
		byte[] text = "eid hmac text".getBytes();
		// The hex carrier random, once decoded, is the HMAC-SM3 key; verifyHmac must accept this
		// MAC for the same carrier.
		byte[] mac = hmacSm3(Bytes.hexStr2ByteArr(r.getCarrierRandom()), text);
		String idcarrier = Bytes.bytes2Base64Str(IDCARRIER);
		assertEquals("00", service.verifyHmac(new VerifyHmacParameters(idcarrier, Bytes.bytes2Base64Str(text),
				Bytes.bytes2Base64Str(mac), EEidHmacAlgorithm.SM3)).getResult());
		// Flipping one bit of the MAC must turn "00" into "03".
		mac[0] ^= 1;
		assertEquals("03", service.verifyHmac(new VerifyHmacParameters(idcarrier, Bytes.bytes2Base64Str(text),
				Bytes.bytes2Base64Str(mac), EEidHmacAlgorithm.SM3)).getResult());
	}

	@Test
	public void genEidcodeRandom() {
		GenEidcodeRandomResult r = service.genEidcodeRandom(new GenEidcodeRandomParameters("11010519491231002X", "salt"));
		assertEquals("00", r.getResult());
		assertEquals(128, r.getRandom().length);
		// The same id and salt give the same 128 bytes.
		assertArrayEquals(r.getRandom(), service.genEidcodeRandom(new GenEidcodeRandomParameters("11010519491231002X", "salt")).getRandom());
	}

	@Test
	public void genCarrierRandomCipherV0() {
		GenCarrierRandomCipherV0Result r = service.genCarrierRandomCipherV0(new GenCarrierRandomCipherV0Parameters(APPCODE, "idso"));
		assertEquals("00", r.getResult());
		// APPCODE is passed as the random here; the cipher is 16 bytes.
		assertEquals(16, Base64.decodeBase64(r.getCarrierRandomCipher()).length);
	}

	@Test
	public void encryptByHRK1() {
		EncryptByHRK1Result r = service.encryptByHRK1(new EncryptByHRK1Parameters("f1".getBytes(), "plain".getBytes()));
		assertEquals("00", r.getResult());
		// Five bytes of plain text give 16 bytes of cipher.
		assertEquals(16, Base64.decodeBase64(r.getData()).length);
	}

	@Test
	public void encryptAndHashByHRK2() {
		EncryptAndHashByHRK2Result r = service.encryptAndHashByHRK2(new EncryptAndHashByHRK2Parameters("f2".getBytes(), "plain".getBytes()));
		assertEquals("00", r.getResult());
		assertEquals(32, Base64.decodeBase64(r.getData()).length);
		// Factors f2 and f3 over the same plain text must give different hashes.
		assertNotEquals(r.getData(), service.encryptAndHashByHRK2(new EncryptAndHashByHRK2Parameters("f3".getBytes(), "plain".getBytes())).getData());
	}

	@Test
	public void errorPaths() {
		// a parameter of the wrong length never reaches the device
		assertEquals("01", service.genRegcode(new GenRegcodeParameters("SHORT", APPCODE)).getResult());
		// The length is right but the value is not hex, since it starts with "XY", so this also
		// gives "01".
		assertEquals("01", service.genRegcode(new GenRegcodeParameters(APPID, "XY112233445566778899AABBCCDDEEFF")).getResult());
		// device code 80 (data length) reaches the caller as "05"
		assertEquals("05", service.genE1(Bytes.bytes2Base64Str(new byte[20])).getResult());
		// A 15-byte cipher also gives "05".
		assertEquals("05", service.decrypt(new byte[15]).getResult());
		// A null plain text gives "01".
		assertEquals("01", service.encrypt(null).getResult());
	}
}
