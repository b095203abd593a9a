package com.telvotec.dev.util.base64;

/**
 * Thrown by a Encoder whose input cannot be encoderd.
 */
public class EncoderException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EncoderException(String message)
	{
		super(message);
	}
}
