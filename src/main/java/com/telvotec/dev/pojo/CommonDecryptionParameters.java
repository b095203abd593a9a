/*
 * Holds in mutable fields every input a decryption call needs: algorithm, mode and padding
 * choices, a key index, an IV, a list of byte-array factors and the ciphertext. Fill it with the
 * all-fields constructor, or with the no-argument constructor and then the setters. No field is
 * checked, so any of them may be null or zero.
 */
package com.telvotec.dev.pojo;

import com.telvotec.dev.constant.EEidEncryptionAlgorithm;
import com.telvotec.dev.constant.EEidEncryptionMode;
import com.telvotec.dev.constant.EEidEncryptionPadding;

import java.util.List;

//	传递解密的参数
//	@EEidEncryptionAlgorithm algorithm	加密的算法类型
//	@EEidEncryptionMode mode	加密方法
//	@EEidEncryptionPadding padding	填充方法
//	@int keyIndex	密钥索引
//	@byte[] iv	初始向量
//	@List<byte[]> factors	因子
//	@byte[] cipher	密文
public class CommonDecryptionParameters {
	private EEidEncryptionAlgorithm algorithm;
	private EEidEncryptionMode mode;
	private EEidEncryptionPadding padding;
	/**
	 * This is a primitive int, so it stays 0 after the no-argument constructor. An index that was
	 * never set therefore looks the same as index 0.
	 */
	private int keyIndex;
	private byte[] iv;
	private List<byte[]> factors;
	private byte[] cipher;

	public CommonDecryptionParameters() {

	}

	/**
	 * Each argument goes through its own setter. The order of the calls has no effect, because
	 * each setter writes exactly one field and reads none.
	 */
	public CommonDecryptionParameters(EEidEncryptionAlgorithm algorithm, EEidEncryptionMode mode,
			EEidEncryptionPadding padding, int keyIndex, byte[] iv, List<byte[]> factors, byte[] cipher) {
		super();
		setAlgorithm(algorithm);
		setMode(mode);
		setFactors(factors);
		setIv(iv);
		setKeyIndex(keyIndex);
		setPadding(padding);
		setCipher(cipher);
	}

	public EEidEncryptionAlgorithm getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(EEidEncryptionAlgorithm algorithm) {
		this.algorithm = algorithm;
	}

	public EEidEncryptionMode getMode() {
		return mode;
	}

	public void setMode(EEidEncryptionMode mode) {
		this.mode = mode;
	}

	public EEidEncryptionPadding getPadding() {
		return padding;
	}

	public void setPadding(EEidEncryptionPadding padding) {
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

	public byte[] getCipher() {
		return cipher;
	}

	/**
	 * The array is stored by reference, so later changes the caller makes to it are visible
	 * through getCipher().
	 */
	public void setCipher(byte[] cipher) {
		this.cipher = cipher;
	}

}
