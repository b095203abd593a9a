/*
 * Two-character result codes. AppeidcodeFunc sets SUCCESS only after the device reply succeeds,
 * and PARAM_ERROR or PROPERTY_ERROR when its own checks fail. Any other code from the device is
 * passed back unchanged.
 */
package com.telvotec.dev.constant;

public class RC {
	/**
	 * 00：成功
	 *
	 */
	public static final String SUCCESS = "00";
	
	/**
	 * 01：参数错误
	 */
	public static final String PARAM_ERROR = "01";
	
	/**
	 * 02：密钥部件权限配置错误
	 */
	public static final String PROPERTY_ERROR = "02";
	
	/**
	 * 03：验证错误
	 */
	public static final String VERIFY_ERROR = "03";
	
	/**
	 * 04：加密机连接异常
	 */
	public static final String EQUIP_CONNECT_ERROR = "04";
	
	/**
	 * 05：加密机指令通信异常
	 */
	public static final String EQUIP_EXCEPTION = "05";
	
	/**
	 * 06：加密机密钥异常
	 */
	public static final String EQUIP_KEY_ERROR = "06";
	
	/**
	 * 07：sdk异常
	 */
	public static final String SDK_EXCEPTION = "07";
	
}
