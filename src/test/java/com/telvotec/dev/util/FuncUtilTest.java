package com.telvotec.dev.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.telvotec.dev.util.algorithm.SM3Strategy;

public class FuncUtilTest {

	@Test
	public void sm3AndXorFoldsTheSm3DigestOfTheInput() {
		// the published SM3 test vector for "abc"
		assertEquals("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0",
				Bytes.bytesToHexStr(SM3Strategy.createSign("abc".getBytes())));
		assertEquals("27A034733E1C1A7BF88F7440535B4C02", Bytes.bytesToHexStr(FuncUtil.sm3AndXor("abc")));
	}

	@Test
	public void byteRules() {
		assertEquals("004D4B0167617373FFB2B4FE989E8C8C",
				Bytes.bytesToHexStr(FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr("004d4b0167617373"))));
		byte[] padded = FuncUtil.padding(new byte[36]);
		assertEquals(48, padded.length);
		assertEquals((byte) 0x80, padded[36]);
		assertEquals(32, FuncUtil.padding(new byte[16]).length);
		byte[] mac = Bytes.hexStr2ByteArr("0102030410203040A0B0C0D00A0B0C0D");
		assertEquals("BB99FF99", Bytes.bytesToHexStr(FuncUtil.xorPerFourBytes(mac)));
		assertEquals("A1B2C3D41A2B3C4D", Bytes.bytesToHexStr(FuncUtil.xorPerTwoBytes(mac)));
	}

	@Test
	public void formatChecksRejectBadInput() {
		assertTrue(FuncUtil.isHexStr("00aaFF", "12"));
		assertFalse(FuncUtil.isHexStr("00aaFG"));
		assertTrue(FuncUtil.isBase64Str("YWJj", "YWI=", "YQ=="));
		assertFalse(FuncUtil.isBase64Str("YWJ"));
		assertFalse(FuncUtil.isBase64Str("YW=j"));
		assertTrue(FuncUtil.isEidcode(Bytes.bytes2Base64Str(new byte[36])));
		assertFalse(FuncUtil.isEidcode(Bytes.bytes2Base64Str(new byte[33])));
		assertTrue(FuncUtil.isIdCard("11010519491231002X"));
		assertFalse(FuncUtil.isIdCard("1101051949123100"));
		assertTrue(FuncUtil.isNull("a", ""));
		assertTrue(FuncUtil.isNull(new byte[0]));
		assertTrue(FuncUtil.isNull(new ArrayList<byte[]>()));
		assertTrue(FuncUtil.isNull("a", new byte[1], null));
		assertFalse(FuncUtil.isNull("a", new byte[1], Integer.valueOf(1)));
		assertFalse(FuncUtil.isKeyIndexValid(0));
		assertTrue(FuncUtil.isKeyIndexValid(128));
		assertFalse(FuncUtil.isKeyIndexValid(129));
	}

	@Test
	public void eidcodeSplitsIntoEidcode32AndApptoken() {
		byte[] eidcode32 = new byte[32];
		eidcode32[0] = 7;
		byte[] token = { 1, 2, 3, 4 };
		String eidcode = EidcodeUtil.getEidcode(eidcode32, token);
		assertEquals(48, eidcode.length());
		assertArrayEquals(eidcode32, EidcodeUtil.decodeEidcode(eidcode).getEidcode32());
		assertArrayEquals(token, EidcodeUtil.decodeAppeidcode(eidcode).getApptoken());
		assertEquals(null, EidcodeUtil.decodeEidcode("YWJj").getEidcode32());
	}
}
