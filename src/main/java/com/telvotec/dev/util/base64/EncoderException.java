package com.telvotec.dev.util.base64;

/**
 * Thrown by an Encoder whose input cannot be encoded.
 */
public class EncoderException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EncoderException(String message)
	{
		super(message);
	}
}
