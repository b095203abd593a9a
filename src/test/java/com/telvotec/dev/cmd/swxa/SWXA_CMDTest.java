package com.telvotec.dev.cmd.swxa;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SWXA_CMDTest {

	@Test
	public void getCmdBytesSendsHeadThenSetFieldsInDeclarationOrder() {
		XI cmd = new XI();
		// set out of order: the wire order is the declaration order, and the unset factor is left out
		cmd.setData("abc".getBytes());
		cmd.setKeyIndex(10);
		cmd.setPaddingTag("2");
		cmd.setCryptoTag("1");
		cmd.setCryptoAlgorMode("1");
		cmd.setCryptoAlgor("3");
		cmd.setKeyType("001");
		cmd.setDiscFactor(null);
		assertEquals("12345678XI3112001K00a00003abc", new String(cmd.getCmdBytes()));
	}

	@Test
	public void transKeyIndexIsSentInTheKeyIndexForm() {
		X7 x7 = new X7();
		x7.setTransKeyTag("1");
		x7.setTransKeyIndex("10");
		assertEquals("12345678X71K00a", new String(x7.getCmdBytes()));
		XJ xj = new XJ();
		xj.setTransKeyTag("1");
		xj.setTransKeyIndex("10");
		assertEquals("12345678XJ1K00a", new String(xj.getCmdBytes()));
	}
}
