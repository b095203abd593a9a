package com.telvotec.dev.util.base64;

/**
 * Thrown by a Decoder whose input cannot be decoded.
 */
public class DecoderException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DecoderException(String message)
	{
		super(message);
	}
}
