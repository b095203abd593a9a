/*
 * Generic encoding contract over objects, reporting failures as EncoderException.
 */
package com.telvotec.dev.util.base64;

public interface Encoder
{
	public Object encode(Object source)
			throws EncoderException;
}
