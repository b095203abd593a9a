/*
 * Generic decoding contract over objects, reporting failures as DecoderException.
 */
package com.telvotec.dev.util.base64;

public interface Decoder
{
	public Object decode(Object source)
			throws DecoderException;
}
