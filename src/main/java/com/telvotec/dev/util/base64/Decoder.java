package com.telvotec.dev.util.base64;

public abstract interface Decoder
{
	/**
	 * Generic form. BinaryDecoder adds the byte-array overload.
	 */
	public abstract Object decode(Object paramObject)
			throws DecoderException;
}
