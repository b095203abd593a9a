package com.telvotec.dev.constant.cmd;

public class CMDElements {
	
	/**
	 * encryption tag for crypto commands, encrypt
	 */
	public static final String CRYPTO_TAG_ENCRYPT = "1";
	
	/**
	 * encryption tag for crypto commands, decrypt
	 */
	public static final String CRYPTO_TAG_DECRYPT = "0";
	
	/**
	 * padding tag for crypto commands, no padding
	 */
	public static final String PADDING_TAG_NO_PADDING = "0";
	
	/**
	 * padding tag for crypto commands, pboc padding
	 */
	public static final String PADDING_TAG_PBOC = "1";
	
	/**
	 * padding tag for crypto commands, eid padding
	 */
	public static final String PADDING_TAG_EID = "2";
	
	/**
	 * padding tag for crypto commands, pkcs padding
	 */
	public static final String PADDING_TAG_PKCS = "3";
	
	/**
	 * padding tag for calculate mac, MAC Standard ANSI X9.19
	 */
	public static final String PADDING_TAG_MAC_ANSI_X9_19 = "1";
	
	/**
	 * padding tag for calculate mac, MAC Standard ANSI X9.9
	 */
	public static final String PADDING_TAG_MAC_ANSI_X9_9 = "2";
	
	/**
	 * padding tag for calculate mac, MAC with PBOC
	 */
	public static final String PADDING_TAG_MAC_PBOC = "3";
	
}
