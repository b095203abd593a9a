/*
 * Request parameters for an rk3 signing call, adding the key-area index factor of the user signing
 * key to the base sign factor, data and sign type.
 */
package com.telvotec.dev.pojo.sign.rk3;

import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.pojo.sign.BasicSignParameters;

/**
 * rk3模式的密码机签名原语参数
 * 
 */
public class AppkeySignParameters extends BasicSignParameters {
	/**
	 * 用户签名密钥密钥区索引因子
	 */
	public String appkeyFactor;

	/**
	 * The no-argument constructor leaves appkeyFactor null until setAppkeyFactor is called.
	 */
	public AppkeySignParameters() {
	}

	/**
	 * 构造函数
	 * 
	 * @param appkeyFactor
	 * @param signFactor
	 * @param signData
	 * @param signType
	 */
	public AppkeySignParameters(String appkeyFactor, String signFactor,
			byte[] signData, EDeviceSignType signType) {
		super(signFactor, signData, signType);
		setAppkeyFactor(appkeyFactor);
	}

	public String getAppkeyFactor() {
		return appkeyFactor;
	}

	public void setAppkeyFactor(String appkeyFactor) {
		this.appkeyFactor = appkeyFactor;
	}

}
