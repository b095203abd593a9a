package com.telvotec.dev.util;

import com.telvotec.dev.constant.PL;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.AppeidcodeDecodeItem;
import com.telvotec.dev.util.pojo.EidcodeDecodeItem;

/**
 * eidcode 与 appeidcode 转换：48个Base64字符 = 36字节 = 32字节 eidcode32（或其密文）‖ 4字节 apptoken
 */
public class EidcodeUtil {

	/**
	 * Never returns null: an eidcode that does not decode to 36 bytes gives an item with null
	 * fields.
	 */
	public static EidcodeDecodeItem decodeEidcode(String eidcode) {
		EidcodeDecodeItem item = new EidcodeDecodeItem();
		byte[][] parts = split(eidcode);
		if (parts != null) {
			item.setEidcode32(parts[0]);
			item.setApptoken(parts[1]);
		}
		return item;
	}

	/**
	 * Never returns null: an appeidcode that does not decode to 36 bytes gives an item with null
	 * fields.
	 */
	public static AppeidcodeDecodeItem decodeAppeidcode(String appeidcode) {
		AppeidcodeDecodeItem item = new AppeidcodeDecodeItem();
		byte[][] parts = split(appeidcode);
		if (parts != null) {
			item.setEidcode32ET(parts[0]);
			item.setApptoken(parts[1]);
		}
		return item;
	}

	public static String getAppeidcode(byte[] appeidcodeET, byte[] appToken) {
		return join(appeidcodeET, appToken);
	}

	public static String getEidcode(byte[] eidcode32, byte[] apptoken) {
		return join(eidcode32, apptoken);
	}

	private static byte[][] split(String code) {
		if (code == null) {
			return null;
		}
		byte[] all = Base64.decodeBase64(code);
		if (all.length != PL.EIDCODE32_LEN_COMMON + 4) {
			return null;
		}
		byte[] first = new byte[PL.EIDCODE32_LEN_COMMON];
		byte[] token = new byte[4];
		System.arraycopy(all, 0, first, 0, first.length);
		System.arraycopy(all, first.length, token, 0, token.length);
		return new byte[][] { first, token };
	}

	private static String join(byte[] first, byte[] token) {
		byte[] all = new byte[first.length + token.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(token, 0, all, first.length, token.length);
		return Bytes.bytes2Base64Str(all);
	}
}
