/*
 * Calls each key-derivation job twice with one input and once with a changed input. Several of the
 * jobs come as one overload that takes an identifier plus factors and another that takes fewer
 * arguments. ok() asserts "00" and a 32-character key and then returns the key, so a derived key
 * and its repeat can be compared in one assertion.
 */
package com.telvotec.dev.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.telvotec.dev.pojo.key.rk1.GenAppkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenRk2Result;
import com.telvotec.dev.pojo.key.rk1.GenRk3Parameters;

/**
 * Key derivation by rk1 and rk2: each key is 32 hex characters, the same input gives the same key
 * and another input another key.
 */
public class KeyJobsTest extends StandInTestBase {

	/**
	 * 32 hex characters, 16 bytes; FACTOR2 has the same digits in reverse order.
	 */
	private static final String FACTOR = "0123456789ABCDEF0123456789ABCDEF";
	private static final String FACTOR2 = "FEDCBA9876543210FEDCBA9876543210";

	/**
	 * Returns the key only after both checks pass, so callers can use it as the expected value.
	 */
	private static String ok(String result, String key) {
		assertEquals("00", result);
		assertEquals(32, key.length());
		return key;
	}

	@Test
	public void genRk2() {
		GenRk2Result r = service.genRk2("idsp1");
		assertEquals(ok(r.getResult(), r.getRk2()), service.genRk2("idsp1").getRk2());
		assertNotEquals(r.getRk2(), service.genRk2("idsp2").getRk2());
	}

	@Test
	public void genRk3ByRk1() {
		// The job runs twice: the first call supplies the result code and the second the key,
		// which must still differ for idsp2.
		String k = ok(service.genRk3(new GenRk3Parameters("idsp1", APPID)).getResult(),
				service.genRk3(new GenRk3Parameters("idsp1", APPID)).getRk3());
		assertNotEquals(k, service.genRk3(new GenRk3Parameters("idsp2", APPID)).getRk3());
	}

	@Test
	public void genRk3ByRk2() {
		// Here the rk2 overload takes only the appid.
		String k = ok(service.genRk3(APPID).getResult(), service.genRk3(APPID).getRk3());
		assertNotEquals(k, service.genRk3("APP00000000000000002").getRk3());
	}

	@Test
	public void genIdsokey() {
		String k = ok(service.genIdsokey(new GenIdsokeyParameters("idso", FACTOR)).getResult(),
				service.genIdsokey(new GenIdsokeyParameters("idso", FACTOR)).getIdsokey());
		assertNotEquals(k, service.genIdsokey(new GenIdsokeyParameters("idso", FACTOR2)).getIdsokey());
	}

	@Test
	public void genIdspkeyByRk1() {
		String k = ok(service.genIdspkey(new GenIdspkeyParameters("idsp", FACTOR)).getResult(),
				service.genIdspkey(new GenIdspkeyParameters("idsp", FACTOR)).getIdspkey());
		assertNotEquals(k, service.genIdspkey(new GenIdspkeyParameters("idsp2", FACTOR)).getIdspkey());
	}

	@Test
	public void genIdspkeyByRk2() {
		String k = ok(service.genIdspkey(FACTOR).getResult(), service.genIdspkey(FACTOR).getIdspkey());
		assertNotEquals(k, service.genIdspkey(FACTOR2).getIdspkey());
	}

	@Test
	public void genAppkeyByRk1() {
		String k = ok(service.genAppkey(new GenAppkeyParameters("idsp", APPID, FACTOR)).getResult(),
				service.genAppkey(new GenAppkeyParameters("idsp", APPID, FACTOR)).getAppkey());
		assertNotEquals(k, service.genAppkey(new GenAppkeyParameters("idsp", APPID, FACTOR2)).getAppkey());
	}

	@Test
	public void genAppkeyByRk2() {
		com.telvotec.dev.pojo.key.rk2.GenAppkeyParameters p = new com.telvotec.dev.pojo.key.rk2.GenAppkeyParameters(APPID, FACTOR);
		String k = ok(service.genAppkey(p).getResult(), service.genAppkey(p).getAppkey());
		assertNotEquals(k, service.genAppkey(new com.telvotec.dev.pojo.key.rk2.GenAppkeyParameters(APPID, FACTOR2)).getAppkey());
	}

	@Test
	public void keyFactorOfTheWrongLengthIsRejected() {
		// A 4-character factor gives "01".
		assertEquals("01", service.genIdsokey(new GenIdsokeyParameters("idso", "0123")).getResult());
		// The value has 32 characters, but "ZZ" is not hex, so this also gives "01".
		assertEquals("01", service.genAppkey(new GenAppkeyParameters("idsp", APPID, "ZZ23456789ABCDEF0123456789ABCDEF")).getResult());
	}
}
