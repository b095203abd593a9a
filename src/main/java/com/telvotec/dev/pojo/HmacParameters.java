/*
 * Carries the inputs for an HMAC step: the carrier identifier, the text to digest and the HMAC
 * value as hex strings, the digest algorithm, and a nested GenAppeidcodeParameters used to produce
 * an app eid code. Apart from the nested object, its four fields match VerifyHmacParameters. The
 * nested object is held by reference, so changes made to it after construction are visible through
 * this holder.
 */
package com.telvotec.dev.pojo;

import com.telvotec.dev.constant.EEidHmacAlgorithm;

//	传递计算HMAC的参数
//	@String idcarrier	十六进制字符串
//	@String eidHmacText	十六进制字符串，待消息摘要数据
//	@String eidHmac	HMAC 值
//	@EEidHmacAlgorithm eidHmacAlgorithm	消息摘要算法
//	@GenAppeidcodeParameters genAppeidcodeParameters	用于生成appeidcode
public class HmacParameters {
	private String idcarrier;
	private String eidHmacText;
	private String eidHmac;
	private EEidHmacAlgorithm eidHmacAlgorithm;
	/**
	 * May be null, since nothing here creates a default instance.
	 */
	private GenAppeidcodeParameters genAppeidcodeParameters;

	/**
	 * Each argument goes through its setter. The nested object stored here is the same instance
	 * the caller passed in.
	 */
	public HmacParameters(String idcarrier, String eidHmacText, String eidHmac,
			EEidHmacAlgorithm eidHmacAlgorithm, GenAppeidcodeParameters genAppeidcodeParameters) {
		super();
		setEidHmac(eidHmac);
		setEidHmacAlgorithm(eidHmacAlgorithm);
		setEidHmacText(eidHmacText);
		setGenAppeidcodeParameters(genAppeidcodeParameters);
		setIdcarrier(idcarrier);
	}

	public HmacParameters() {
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

	public GenAppeidcodeParameters getGenAppeidcodeParameters() {
		return genAppeidcodeParameters;
	}

	public void setGenAppeidcodeParameters(GenAppeidcodeParameters genAppeidcodeParameters) {
		this.genAppeidcodeParameters = genAppeidcodeParameters;
	}
}
