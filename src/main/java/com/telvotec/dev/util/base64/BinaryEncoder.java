/*
 * Byte-array form of Encoder, turning raw bytes into encoded bytes.
 */
package com.telvotec.dev.util.base64;

public interface BinaryEncoder extends Encoder
{
	public byte[] encode(byte[] data)
			throws EncoderException;
}
