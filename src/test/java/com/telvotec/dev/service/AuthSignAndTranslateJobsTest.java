/*
 * Runs the external-auth, PIN, carrier MAC, sign, HRK translation and appxidcode jobs through the
 * service from StandInTestBase and checks codes, byte lengths and agreement between jobs. The HRK
 * test chains several jobs so that each output feeds the next. The appxidcode tests build their
 * X-regcodes by sending a hand-made XI command straight to the device with execSocket. The codes
 * checked are "00" for success, "01" for a wrong parameter length and "03" for a failed check.
 */
package com.telvotec.dev.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceIdType;
import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacParameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacResult;
import com.telvotec.dev.pojo.GenExternalAuthDataParameters;
import com.telvotec.dev.pojo.GenExternalAuthDataResult;
import com.telvotec.dev.pojo.GenPinDataParameters;
import com.telvotec.dev.pojo.GenPinDataResult;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeResult;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeResult;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Result;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Parameters;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.EncryptByHRK1Parameters;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignResult;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.algorithm.SM3Strategy;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * External auth, PIN, carrier MAC, sign, HRK translation and appxidcode jobs (X7, XJ, XE, XB)
 * against the stand-in HSM.
 */
public class AuthSignAndTranslateJobsTest extends StandInTestBase {

	private static final byte[] IDCARRIER = { 1, 3, 5, 7, 9, 11, 13, 15 };
	/**
	 * 16 ASCII bytes; genPinData also accepts an 8-byte random, while 12 bytes give "01".
	 */
	private static final byte[] RANDOM16 = "sixteen byte rnd".getBytes();
	/**
	 * 32 hex characters, 16 bytes.
	 */
	private static final String KEY_FACTOR = "0123456789ABCDEF0123456789ABCDEF";
	/**
	 * 16 hex characters, 8 bytes; errorPaths shows that the 4-character "0011" gives "01".
	 */
	private static final String SIGN_FACTOR = "0011223344556677";
	private static final byte[] DATA = "data to sign".getBytes();

	@Test
	public void genExternalAuthData() {
		GenExternalAuthDataResult r = service.genExternalAuthData(new GenExternalAuthDataParameters(IDCARRIER, RANDOM16));
		assertEquals("00", r.getResult());
		assertEquals(16, r.getData().length);
	}

	@Test
	public void genCarrierRandomCipherMac() {
		GenCarrierRandomCipherMacResult r = service.genCarrierRandomCipherMac(new GenCarrierRandomCipherMacParameters(IDCARRIER, RANDOM16));
		assertEquals("00", r.getResult());
		// 0x80 and the 128-byte random, padded: the 0x94 of the APDU header is this length plus 4
		assertEquals(0x94 - 4, r.getCarrierRandomCipher().length);
		assertEquals(4, r.getMac().length);
	}

	@Test
	public void genPinData() {
		GenPinDataResult sm4 = service.genPinData(new GenPinDataParameters(IDCARRIER, RANDOM16, "123456"));
		assertEquals("00", sm4.getResult());
		// The cipher is 5 bytes longer than the random: 21 bytes for the 16-byte random with a
		// 6-digit PIN, and 13 for the 8-byte random with a 5-digit PIN.
		assertEquals(5 + 16, sm4.getCipher().length);
		assertEquals(4, sm4.getMac().length);
		GenPinDataResult tdes = service.genPinData(new GenPinDataParameters(IDCARRIER, new byte[8], "12345"));
		assertEquals("00", tdes.getResult());
		assertEquals(5 + 8, tdes.getCipher().length);
		assertEquals(4, tdes.getMac().length);
	}

	@Test
	public void signByIdsokey() {
		IdsokeySignResult r = service.signByIdsokey(new IdsokeySignParameters("idso", KEY_FACTOR, SIGN_FACTOR, DATA, EDeviceSignType.HMAC_SM3));
		assertEquals("00", r.getResult());
		assertEquals(32, r.getSign().length);
	}

	@Test
	public void signByIdspkey() {
		// The sign lengths are the digest sizes: 20 bytes for HMAC-SHA1, 16 for HMAC-MD5, and 32
		// for HMAC-SM3 and HMAC-SHA256.
		assertEquals(20, service.signByIdspkey(new IdspkeySignParameters("idsp", KEY_FACTOR, SIGN_FACTOR, DATA, EDeviceSignType.HMAC_SHA1)).getSign().length);
		com.telvotec.dev.pojo.sign.rk2.IdspkeySignResult r = service.signByIdspkey(
				new com.telvotec.dev.pojo.sign.rk2.IdspkeySignParameters(KEY_FACTOR, SIGN_FACTOR, DATA, EDeviceSignType.HMAC_MD5));
		assertEquals("00", r.getResult());
		assertEquals(16, r.getSign().length);
	}

	@Test
	public void signByAppkeyOverLongDataTakesTheMultiStepPath() {
		// 15001 bytes with a single non-zero byte at the last index, so the sign depends on the
		// final byte of the data.
		byte[] data = new byte[15001];
		data[15000] = 1;
		AppkeySignResult r = service.signByAppkey(new AppkeySignParameters(APPID, KEY_FACTOR, SIGN_FACTOR, data, EDeviceSignType.HMAC_SHA256));
		assertEquals("00", r.getResult());
		assertEquals(32, r.getSign().length);
		// A second run over the same long data must give the same sign.
		assertArrayEquals(r.getSign(), service.signByAppkey(new AppkeySignParameters(APPID, KEY_FACTOR, SIGN_FACTOR, data, EDeviceSignType.HMAC_SHA256)).getSign());
		com.telvotec.dev.pojo.sign.rk3.AppkeySignResult r3 = service.signByAppkey(
				new com.telvotec.dev.pojo.sign.rk3.AppkeySignParameters(KEY_FACTOR, SIGN_FACTOR, DATA, EDeviceSignType.HMAC_SM3));
		assertEquals("00", r3.getResult());
		assertEquals(32, r3.getSign().length);
	}

	@Test
	public void hrkTranslationsMeetTheDirectEncryption() {
		byte[] plain = "plain text for the HRK chain".getBytes();
		byte[] f1 = "f1".getBytes(), f2 = "f2".getBytes(), f3 = "f3".getBytes();
		// c1 is plain under HRK1 with factor f1; each later job takes the previous cipher together
		// with its old and new factors.
		byte[] c1 = Base64.decodeBase64(service.encryptByHRK1(new EncryptByHRK1Parameters(f1, plain)).getData());
		DtEncryptByHRK1HRK2Result c2 = service.dtEncryptByHRK1HRK2(new DtEncryptByHRK1HRK2Parameters(f1, f2, c1));
		assertEquals("00", c2.getResult());
		byte[] c3 = Base64.decodeBase64(service.dtEncryptByHRK2(new DtEncryptByHRK2Parameters(f2, f3, Base64.decodeBase64(c2.getData()))).getData());
		String hash = service.encryptAndHashByHRK2(new EncryptAndHashByHRK2Parameters(f3, plain)).getData();
		// encryptAndHashByHRK2 under f3 must equal SM3 of the cipher reached by translating from
		// f1 to f2 to f3, so the chain and the direct encryption agree.
		assertEquals(hash, Bytes.bytes2Base64Str(SM3Strategy.createSign(c3)));
		// The one-step translate-and-hash from the f2 cipher must give the same hash.
		assertEquals(hash, service.dtEncryptAndHashByHRK2(new DtEncryptAndHashByHRK2Parameters(f2, f3, Base64.decodeBase64(c2.getData()))).getData());
	}

	/** An X-regcode, made the way an issuer would: appid || appcode encrypted under RK_XREGCODE. */
	private static String xRegcode(String id, String appid) {
		// An XI command keyed at Config.INDEX_RK_XREGCODE with the disc factor
		// FuncUtil.sm3AndXor(id). The data is already padded by FuncUtil.padding when it is set,
		// and paddingTag is "0" where SWXA_CMDTest uses "2".
		XI cmd = new XI();
		cmd.setCryptoAlgor("3");
		cmd.setCryptoAlgorMode("1");
		cmd.setCryptoTag("1");
		cmd.setPaddingTag("0");
		cmd.setKeyType("001");
		cmd.setKeyIndex(Config.INDEX_RK_XREGCODE);
		cmd.setDiscFactor(FuncUtil.sm3AndXor(id));
		// The appid followed by the first 16 characters of APPCODE, the same prefix that regcode()
		// hex-encodes.
		cmd.setData(FuncUtil.padding((appid + APPCODE.substring(0, 16)).getBytes()));
		// Sent with execSocket on the service's device rather than through a service job, so the
		// raw result code is checked here.
		CommonResult cr = service.getDevice().execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		assertEquals("00", cr.getResult());
		return Bytes.bytes2Base64Str(cr.getData());
	}

	private static String regcode(String appid) {
		// The appcode is the first 16 characters of APPCODE written as 32 hex digits, matching the
		// appcode inside xRegcode.
		return service.genRegcode(new GenRegcodeParameters(appid, Bytes.bytesToHexStr(APPCODE.substring(0, 16).getBytes()))).getRegcode();
	}

	@Test
	public void convertAppxidcodeGivesWhatGenAppxidcodeMakesForTheOtherAppid() {
		String id = "11010519491231002X";
		String appid2 = "APP00000000000000002";
		GenAppxidcodeResult gen1 = service.genAppxidcode(new GenAppxidcodeParameters(EDeviceIdType.ID010101, id.getBytes(), APPID, regcode(APPID)));
		assertEquals("00", gen1.getResult());
		// 56 characters: the 8-character type "ID010101" followed by 48 more.
		assertEquals(56, gen1.getAppxidcode().length());
		assertTrue(gen1.getAppxidcode().startsWith("ID010101"));
		// Converting from APPID to appid2, each side with its own X-regcode, must give what
		// genAppxidcode gives for appid2 directly.
		ConvertAppxidcodeResult converted = service.convertAppxidcode(new ConvertAppxidcodeParameters(id, APPID, xRegcode(id, APPID),
				gen1.getAppxidcode(), appid2, xRegcode(id, appid2)));
		assertEquals("00", converted.getResult());
		assertEquals(service.genAppxidcode(new GenAppxidcodeParameters(EDeviceIdType.ID010101, id.getBytes(), appid2, regcode(appid2))).getAppxidcode(),
				converted.getAppxidcode());
	}

	@Test
	public void errorPaths() {
		// a wrong factor length
		assertEquals("01", service.signByIdsokey(new IdsokeySignParameters("idso", KEY_FACTOR, "0011", DATA, EDeviceSignType.HMAC_SM3)).getResult());
		// A 12-byte random, which is neither 8 nor 16 bytes.
		assertEquals("01", service.genPinData(new GenPinDataParameters(IDCARRIER, new byte[12], "1234")).getResult());
		// an X-regcode made for another appid
		String id = "11010519491231002X";
		String appxidcode = service.genAppxidcode(new GenAppxidcodeParameters(EDeviceIdType.ID010101, id.getBytes(), APPID, regcode(APPID))).getAppxidcode();
		// The source X-regcode was made for APP00000000000000003 while APPID is claimed, so the
		// check fails with "03".
		assertEquals("03", service.convertAppxidcode(new ConvertAppxidcodeParameters(id, APPID, xRegcode(id, "APP00000000000000003"),
				appxidcode, APPID, xRegcode(id, APPID))).getResult());
	}
}
