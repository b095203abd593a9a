/*
 * Collects the inputs for a MAC computation: algorithm and padding choices, a key index, an IV, a
 * list of byte-array factors, the data bytes and an xor flag. The xor flag ends up true unless the
 * seven-argument constructor receives false or setXor is called later. All other fields are stored
 * by reference without validation.
 */
package com.telvotec.dev.pojo;

import com.telvotec.dev.constant.EEidMacAlgorithm;
import com.telvotec.dev.constant.EEidMacPadding;

import java.util.List;

//	传递生成MAC的参数
//	@EEidMacAlgorithm algorithm	计算MAC的算法类型
//	@EEidMacPadding padding	填充方法
//	@int keyIndex	密钥索引
//	@byte[] iv	初始向量
//	@List<byte[]> factors	因子
//	@byte[] data	具体数值
//	@boolean xor	是否多包异或，默认为 true
public class GenCommonMacParameters {
	private EEidMacAlgorithm algorithm;
	private EEidMacPadding padding;
	private int keyIndex;
	private byte[] iv;
	private List<byte[]> factors;
	private byte[] data;
	/**
	 * A bare boolean field would default to false. That is why the no-argument and six-argument
	 * constructors set it to true explicitly.
	 */
	private boolean xor;
	
	/**
	 * Calling setXor(true) here keeps the true default even when the other fields are filled later
	 * by setters. keyIndex still defaults to 0.
	 */
	public GenCommonMacParameters() {
		setXor(true);
	}
	
	/**
	 * Equivalent to the seven-argument form with xor fixed to true.
	 */
	public GenCommonMacParameters(EEidMacAlgorithm algorithm, EEidMacPadding padding, int keyIndex, byte[] iv,
			List<byte[]> factors, byte[] data) {
		super();
		setAlgorithm(algorithm);
		setData(data);
		setFactors(factors);
		setIv(iv);
		setKeyIndex(keyIndex);
		setPadding(padding);
		setXor(true);
	}
	
	/**
	 * Use this form to turn multi-packet xor off. For example, passing false makes isXor() return
	 * false.
	 */
	public GenCommonMacParameters(EEidMacAlgorithm algorithm, EEidMacPadding padding, int keyIndex, byte[] iv,
			List<byte[]> factors, byte[] data, boolean xor) {
		super();
		setAlgorithm(algorithm);
		setData(data);
		setFactors(factors);
		setIv(iv);
		setKeyIndex(keyIndex);
		setPadding(padding);
		setXor(xor);
	}

	public EEidMacAlgorithm getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(EEidMacAlgorithm algorithm) {
		this.algorithm = algorithm;
	}

	public EEidMacPadding getPadding() {
		return padding;
	}

	public void setPadding(EEidMacPadding padding) {
		this.padding = padding;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public void setKeyIndex(int keyIndex) {
		this.keyIndex = keyIndex;
	}

	public byte[] getIv() {
		return iv;
	}

	public void setIv(byte[] iv) {
		this.iv = iv;
	}

	public List<byte[]> getFactors() {
		return factors;
	}

	public void setFactors(List<byte[]> factors) {
		this.factors = factors;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public boolean isXor() {
		return xor;
	}

	public void setXor(boolean xor) {
		this.xor = xor;
	}
}
