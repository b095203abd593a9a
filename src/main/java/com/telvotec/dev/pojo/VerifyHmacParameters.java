/*
 * Carries what an HMAC check needs: the carrier identifier, the text to digest and the expected
 * HMAC value as hex strings, plus the digest algorithm. Nothing here computes or compares
 * anything; the class only stores the values it is given. It has the same four fields as
 * HmacParameters, without the nested app eid code parameters.
 */
package com.telvotec.dev.pojo;

import com.telvotec.dev.constant.EEidHmacAlgorithm;

//	传递HMAC验证的参数
//	@String idcarrier	十六进制字符串
//	@String eidHmacText	十六进制字符串，待消息摘要数据
//	@String eidHmac	HMAC 值
//	@EEidHmacAlgorithm eidHmacAlgorithm	消息摘要算法
public class VerifyHmacParameters {
	private String idcarrier;
	private String eidHmacText;
	private String eidHmac;
	private EEidHmacAlgorithm eidHmacAlgorithm;

	/**
	 * Covers all four fields through their setters, in an order that has no effect.
	 */
	public VerifyHmacParameters(String idcarrier, String eidHmacText, String eidHmac,
			EEidHmacAlgorithm eidHmacAlgorithm) {
		super();
		setEidHmac(eidHmac);
		setEidHmacAlgorithm(eidHmacAlgorithm);
		setEidHmacText(eidHmacText);
		setIdcarrier(idcarrier);
	}

	/**
	 * Leaves all four fields null so they can be filled one at a time by the setters.
	 */
	public VerifyHmacParameters() {
		super();
	}

	public String getIdcarrier() {
		return idcarrier;
	}

	public void setIdcarrier(String idcarrier) {
		this.idcarrier = idcarrier;
	}

	public String getEidHmacText() {
		return eidHmacText;
	}

	public void setEidHmacText(String eidHmacText) {
		this.eidHmacText = eidHmacText;
	}

	public String getEidHmac() {
		return eidHmac;
	}

	public void setEidHmac(String eidHmac) {
		this.eidHmac = eidHmac;
	}

	public EEidHmacAlgorithm getEidHmacAlgorithm() {
		return eidHmacAlgorithm;
	}

	public void setEidHmacAlgorithm(EEidHmacAlgorithm eidHmacAlgorithm) {
		this.eidHmacAlgorithm = eidHmacAlgorithm;
	}

}
