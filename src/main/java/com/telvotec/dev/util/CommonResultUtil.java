package com.telvotec.dev.util;

import com.telvotec.dev.cmd.CMD;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceRC;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * Reads a device reply body (the bytes after the 2-byte length): the echoed message head, the
 * response code of the command, a 2-digit device code and, on "00", one or two items, each a
 * 4-digit decimal length followed by its bytes.
 */
public class CommonResultUtil {

	/**
	 * Each item's length counts its bytes, and the bytes follow as they are.
	 */
	public static CommonResult parseOutput(byte[] out, String cmdName) {
		return parse(out, cmdName, 1);
	}

	/**
	 * For the X7 and XJ replies, whose item is hex text: the length counts bytes and twice as
	 * many hex characters follow. The characters are kept as ASCII in data.
	 */
	public static CommonResult parseHexOutput(byte[] out, String cmdName) {
		return parse(out, cmdName, 2);
	}

	private static CommonResult parse(byte[] out, String cmdName, int charsPerByte) {
		CommonResult cr = new CommonResult();
		int pos = Config.MSG_HEAD_LEN;
		if (out == null || out.length < pos + 4
				|| !CMD.getResCmdName(cmdName).equals(new String(out, pos, 2))) {
			cr.setResult(RC.EQUIP_EXCEPTION);
			Config.LOG.info("device response error");
			return cr;
		}
		String code = new String(out, pos + 2, 2);
		if (!"00".equals(code)) {
			cr.setResult(EDeviceRC.getRcByIndex(code));
			Config.LOG.info("device error " + code);
			return cr;
		}
		pos += 4;
		try {
			byte[][] items = new byte[2][];
			for (int i = 0; i < items.length && pos < out.length; i++) {
				int len = Integer.parseInt(new String(out, pos, 4)) * charsPerByte;
				items[i] = new byte[len];
				System.arraycopy(out, pos + 4, items[i], 0, len);
				pos += 4 + len;
			}
			cr.setData(items[0]);
			cr.setData2(items[1]);
		} catch (RuntimeException e) {
			cr.setResult(RC.EQUIP_EXCEPTION);
			Config.LOG.info("device response length error");
			return cr;
		}
		cr.setResult(RC.SUCCESS);
		return cr;
	}
}
