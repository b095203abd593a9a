package com.telvotec.dev.util.base64;

public abstract interface Encoder
{
	/**
	 * Generic form. BinaryEncoder adds the byte-array overload.
	 */
	public abstract Object encode(Object paramObject)
			throws EncoderException;
}
