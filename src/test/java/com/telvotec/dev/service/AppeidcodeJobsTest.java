/*
 * Runs the appeidcode, eidcode, HMAC and H2 jobs through the service from StandInTestBase and
 * checks result codes, base64 output lengths, and that two jobs fed the same inputs give the same
 * value. The static inputs are set once in @BeforeClass and are only read by the tests. The codes
 * checked are "00" for success, "01" for a parameter of the wrong length and "03" for a failed
 * check.
 */
package com.telvotec.dev.service;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.telvotec.dev.constant.EEidHmacAlgorithm;
import com.telvotec.dev.pojo.GenAppeidcodeAndH2Result;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeResult;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeResult;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Parameters;
import com.telvotec.dev.pojo.GenCarrierRandomParameters;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.pojo.GenH2Result;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.HmacParameters;
import com.telvotec.dev.pojo.HmacResult;
import com.telvotec.dev.pojo.NGenAppeidcodeParameters;
import com.telvotec.dev.pojo.NGenAppeidcodeResult;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Parameters;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.base64.binary.Base64;

/**
 * Appeidcode, eidcode, HMAC and H2 jobs (XV, XU, XW, YF, X0, X4, X5, XD) against the stand-in HSM.
 * Their inputs come from jobs that already work: genRegcode, genE1 and genCarrierRandom.
 */
public class AppeidcodeJobsTest extends StandInTestBase {

	/**
	 * The same carrier id goes to genCarrierRandom in inputs() and into hmacParameters, so the
	 * HMAC keyed with that carrier's random matches the carrier the hmac job is given.
	 */
	private static final byte[] IDCARRIER = { 8, 7, 6, 5, 4, 3, 2, 1 };
	/**
	 * The text is exactly 53 bytes, which encodes to 72 base64 characters.
	 */
	private static final String DERIVEDEIDCODE = Bytes.bytes2Base64Str("derived eidcode of fifty-three bytes, made for tests.".getBytes());
	/**
	 * Base64 of the same bytes that eidHmac is computed over in inputs(), so the two must change
	 * together.
	 */
	private static final String TEXT = Bytes.bytes2Base64Str("eid hmac text".getBytes());

	private static String regcode;
	private static String e1;
	private static String eidHmac;

	@BeforeClass
	public static void inputs() {
		regcode = service.genRegcode(new GenRegcodeParameters(APPID, APPCODE)).getRegcode();
		e1 = service.genE1(Bytes.bytes2Base64Str(new byte[32])).getE1();
		String random = service.genCarrierRandom(new GenCarrierRandomParameters(IDCARRIER)).getCarrierRandom();
		// The carrier random comes back as hex; once decoded, it is the HMAC-SM3 key over the
		// plain text.
		eidHmac = Bytes.bytes2Base64Str(hmacSm3(Bytes.hexStr2ByteArr(random), "eid hmac text".getBytes()));
	}

	private static GenAppeidcodeParameters appeidcodeParameters(String regcode) {
		return new GenAppeidcodeParameters(APPID, DERIVEDEIDCODE, regcode);
	}

	private static HmacParameters hmacParameters(String mac, String regcode) {
		return new HmacParameters(Bytes.bytes2Base64Str(IDCARRIER), TEXT, mac, EEidHmacAlgorithm.SM3, appeidcodeParameters(regcode));
	}

	@Test
	public void genAppeidcode() {
		GenAppeidcodeResult r = service.genAppeidcode(appeidcodeParameters(regcode));
		assertEquals("00", r.getResult());
		// 48 base64 characters are 36 bytes.
		assertEquals(48, r.getAppeidcode().length());
	}

	@Test
	public void genAppeidcodeByEidcodeThenNgenAppeidcodeGivesTheEidcodeBack() {
		// Exactly 36 bytes, so its base64 is also 48 characters, the same length as the appeidcode
		// it is mapped to and back from.
		String eidcode = Bytes.bytes2Base64Str("an eidcode of thirty-six bytes long.".getBytes());
		GenAppeidcodeByEidcodeResult r = service.genAppeidcode(new GenAppeidcodeByEidcodeParameters(APPID, eidcode, regcode));
		assertEquals("00", r.getResult());
		assertEquals(48, r.getAppeidcode().length());
		NGenAppeidcodeResult n = service.ngenAppeidcode(new NGenAppeidcodeParameters(APPID, r.getAppeidcode(), regcode));
		assertEquals("00", n.getResult());
		assertEquals(eidcode, n.getEidcode());
	}

	@Test
	public void hmac() {
		HmacResult r = service.hmac(hmacParameters(eidHmac, regcode));
		assertEquals("00", r.getResult());
		// The hmac job must give the very appeidcode that genAppeidcode gives for the same
		// parameters.
		assertEquals(service.genAppeidcode(appeidcodeParameters(regcode)).getAppeidcode(), r.getAppeidcode());
	}

	@Test
	public void hmacV0() {
		// 32 hex characters make a 16-byte random, which is used both as the cipher input and as
		// the HMAC key.
		String random = "00112233445566778899AABBCCDDEEFF";
		String cipher = service.genCarrierRandomCipherV0(new GenCarrierRandomCipherV0Parameters(random, "idso")).getCarrierRandomCipher();
		String mac = Bytes.bytes2Base64Str(hmacSm3(Bytes.hexStr2ByteArr(random), "eid hmac text".getBytes()));
		HmacV0Result r = service.hmacV0(new HmacV0Parameters(TEXT, mac, EEidHmacAlgorithm.SM3, cipher, "idso", appeidcodeParameters(regcode)));
		assertEquals("00", r.getResult());
		assertEquals(48, r.getAppeidcode().length());
	}

	@Test
	public void genH2EqualsTheH2OfGenAppeidcodeAndH2() {
		GenH2Result h2 = service.genH2(new GenH2Parameters(e1, "salt"));
		assertEquals("00", h2.getResult());
		// 44 base64 characters are 32 bytes: 4 * ceil(32 / 3) = 44.
		assertEquals(44, h2.getH2().length());
		GenAppeidcodeAndH2Result r = service.genAppeidcodeAndH2(appeidcodeParameters(regcode), new GenH2Parameters(e1, "salt"));
		assertEquals("00", r.getResult());
		assertEquals(48, r.getAppeidcode().length());
		assertEquals(h2.getH2(), r.getH2());
	}

	@Test
	public void hmacReturnAppeidcodeAndH2() {
		GenAppeidcodeAndH2Result r = service.hmacReturnAppeidcodeAndH2(hmacParameters(eidHmac, regcode), new GenH2Parameters(e1, "salt"));
		assertEquals("00", r.getResult());
		assertEquals(service.genAppeidcode(appeidcodeParameters(regcode)).getAppeidcode(), r.getAppeidcode());
		assertEquals(service.genH2(new GenH2Parameters(e1, "salt")).getH2(), r.getH2());
	}

	@Test
	public void errorPaths() {
		// a regcode made for another appid
		String other = service.genRegcode(new GenRegcodeParameters("APP00000000000000002", APPCODE)).getRegcode();
		// The regcode is valid but bound to APP00000000000000002, so using it with APPID gives
		// "03".
		assertEquals("03", service.genAppeidcode(appeidcodeParameters(other)).getResult());
		assertEquals("03", service.genAppeidcodeAndH2(appeidcodeParameters(other), new GenH2Parameters(e1, "salt")).getResult());
		// a changed HMAC
		byte[] mac = Base64.decodeBase64(eidHmac);
		// Index 31 is the last byte of the 32-byte SM3 HMAC; flipping its low bit must turn "00"
		// into "03".
		mac[31] ^= 1;
		assertEquals("03", service.hmac(hmacParameters(Bytes.bytes2Base64Str(mac), regcode)).getResult());
		assertEquals("03", service.hmacReturnAppeidcodeAndH2(hmacParameters(Bytes.bytes2Base64Str(mac), regcode), new GenH2Parameters(e1, "salt")).getResult());
		// a wrong length
		assertEquals("01", service.genAppeidcode(new GenAppeidcodeParameters("SHORT", DERIVEDEIDCODE, regcode)).getResult());
		// Dropping four characters leaves 40 of the 44, which gives "01".
		assertEquals("01", service.genH2(new GenH2Parameters(e1.substring(4), "salt")).getResult());
	}
}
