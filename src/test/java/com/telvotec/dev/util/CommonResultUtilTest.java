package com.telvotec.dev.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.telvotec.dev.util.pojo.CommonResult;

public class CommonResultUtilTest {

	@Test
	public void parseOutputReadsOneOrTwoItems() {
		CommonResult cr = CommonResultUtil.parseOutput("12345678XJ000003abc".getBytes(), "XI");
		assertEquals("00", cr.getResult());
		assertArrayEquals("abc".getBytes(), cr.getData());
		assertNull(cr.getData2Base64Str());

		cr = CommonResultUtil.parseOutput("12345678X1000002ab0003xyz".getBytes(), "X0");
		assertEquals("YWI=", cr.getDataBase64Str());
		assertEquals("eHl6", cr.getData2Base64Str());
	}

	@Test
	public void parseOutputMapsDeviceCodesAndRejectsOtherReplies() {
		assertEquals("03", CommonResultUtil.parseOutput("12345678XO48".getBytes(), "XN").getResult());
		assertEquals("06", CommonResultUtil.parseOutput("12345678XJ28".getBytes(), "XI").getResult());
		assertEquals("05", CommonResultUtil.parseOutput("12345678XJ12".getBytes(), "XI").getResult());
		// a reply for another command, a short reply, an item longer than the reply
		assertEquals("05", CommonResultUtil.parseOutput("12345678XT000001a".getBytes(), "XI").getResult());
		assertEquals("05", CommonResultUtil.parseOutput("12345678XJ".getBytes(), "XI").getResult());
		assertEquals("05", CommonResultUtil.parseOutput("12345678XJ000009ab".getBytes(), "XI").getResult());
	}

	@Test
	public void parseHexOutputKeepsTwoHexCharactersPerByte() {
		CommonResult cr = CommonResultUtil.parseHexOutput("12345678X8000002A1B2".getBytes(), "X7");
		assertEquals("00", cr.getResult());
		assertEquals("A1B2", new String(cr.getData()));
	}
}
