package com.telvotec.dev.pojo.sign.rk2;

import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.pojo.sign.BasicSignParameters;

/**
 * rk2模式的密码机签名原语参数
 * 
 */
public class AppkeySignParameters extends BasicSignParameters {
	/**
	 * 应用ID
	 */
	public String appid;
	/**
	 * 用户签名密钥密钥区索引因子
	 */
	public String appkeyFactor;

	public AppkeySignParameters() {
	}

	/**
	 * 构造函数
	 * 
	 * @param appid
	 * @param appkeyFactor
	 * @param signFactor
	 * @param signData
	 * @param signType
	 */
	public AppkeySignParameters(String appid, String appkeyFactor, String signFactor,
			byte[] signData, EDeviceSignType signType) {
		super(signFactor, signData, signType);
		setAppid(appid);
		setAppkeyFactor(appkeyFactor);
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppkeyFactor() {
		return appkeyFactor;
	}

	public void setAppkeyFactor(String appkeyFactor) {
		this.appkeyFactor = appkeyFactor;
	}

}
