package com.telvotec.dev.util.base64;

public abstract interface BinaryEncoder extends Encoder
{
	/**
	 * Byte-array form of Encoder.encode. Failures are reported as EncoderException.
	 */
	public byte[] encode(byte[] paramArrayOfByte)
			throws EncoderException;
}
