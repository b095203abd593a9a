/*
 * Wraps the JDK's java.util.Base64 behind the BinaryEncoder and BinaryDecoder interfaces. The
 * static methods do the work, and the instance methods only check the argument type and delegate
 * to them, so a null input comes back as null and the class keeps no state.
 */
package com.telvotec.dev.util.base64.binary;

import com.telvotec.dev.util.base64.BinaryDecoder;
import com.telvotec.dev.util.base64.BinaryEncoder;
import com.telvotec.dev.util.base64.DecoderException;
import com.telvotec.dev.util.base64.EncoderException;

/**
 * Standard Base64 with '=' padding, never split into lines. Decoding is lenient: characters
 * outside the alphabet are skipped, and input that still cannot be decoded gives an empty array
 * rather than an exception.
 */
public class Base64 implements BinaryEncoder, BinaryDecoder
{
	/**
	 * The basic encoder is used, so the output is one line of 4 * ceil(n / 3) characters; for
	 * example, the bytes "abc" give "YWJj".
	 */
	public static byte[] encodeBase64(byte[] binaryData)
	{
		if (binaryData == null) {
			return null;
		}
		return java.util.Base64.getEncoder().encode(binaryData);
	}

	public static byte[] decodeBase64(byte[] base64Data)
	{
		if (base64Data == null) {
			return null;
		}
		try {
			return java.util.Base64.getMimeDecoder().decode(base64Data);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}

	public static byte[] decodeBase64(String base64String)
	{
		return base64String == null ? null : decodeBase64(base64String.getBytes());
	}

	public Object encode(Object source) throws EncoderException
	{
		if (!(source instanceof byte[])) {
			throw new EncoderException("Parameter supplied to Base64 encode is not a byte[]");
		}
		return encode((byte[]) source);
	}

	public byte[] encode(byte[] data)
	{
		return encodeBase64(data);
	}

	/**
	 * Only byte[] and String are accepted; any other type, null included, fails both instanceof
	 * checks and throws.
	 */
	public Object decode(Object source) throws DecoderException
	{
		if (source instanceof byte[]) {
			return decode((byte[]) source);
		}
		if (source instanceof String) {
			return decodeBase64((String) source);
		}
		throw new DecoderException("Parameter supplied to Base64 decode is not a byte[] or a String");
	}

	public byte[] decode(byte[] data)
	{
		return decodeBase64(data);
	}
}
