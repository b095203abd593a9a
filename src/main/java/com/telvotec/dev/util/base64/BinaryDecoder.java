/*
 * Byte-array form of Decoder, turning encoded bytes back into raw bytes.
 */
package com.telvotec.dev.util.base64;

public interface BinaryDecoder extends Decoder
{
	public byte[] decode(byte[] data)
			throws DecoderException;
}
