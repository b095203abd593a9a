/*
 * Request parameters for an rk2 signing call: the base class carries the sign factor, data and
 * sign type, and this class adds the key-area index factor of the identity key.
 */
package com.telvotec.dev.pojo.sign.rk2;

import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.pojo.sign.BasicSignParameters;

/**
 * rk2模式的密码机签名原语参数
 * 
 */
public class IdspkeySignParameters extends BasicSignParameters {
	/**
	 * 身份认证私钥密钥区索引因子
	 */
	public String idspkeyFactor;

	/**
	 * Leaves idspkeyFactor null until setIdspkeyFactor is called.
	 */
	public IdspkeySignParameters() {
		super();
	}

	public IdspkeySignParameters(String idspkeyFactor, String signFactor,
			byte[] signData, EDeviceSignType signType) {
		super(signFactor, signData, signType);
		setIdspkeyFactor(idspkeyFactor);
	}

	public String getIdspkeyFactor() {
		return idspkeyFactor;
	}

	public void setIdspkeyFactor(String idspkeyFactor) {
		this.idspkeyFactor = idspkeyFactor;
	}

}
