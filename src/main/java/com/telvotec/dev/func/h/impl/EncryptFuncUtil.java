/*
 * Shared by the two single-step encryption functions. It sends one XI command that SM4-ECB
 * encrypts data with the ZMK at keyIndex, dispersed by factor and padded by the PADDING_TAG_EID
 * mode. It returns Base64 of the ciphertext, or of its SM3 hash when isHash is true.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.algorithm.SM3Strategy;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 加密功能类
 * 
 */
public class EncryptFuncUtil {

	/**
	 * 对数据进行加密,按需对密文取哈希
	 * 
	 * @param device Socket连接
	 * @param data 待加密的数据
	 * @param keyIndex KEYINDEX
	 * @param factor DISCFACTOR
	 * @param isHash 加密后是否需要取哈希
	 * @return 处理结果
	 */
	public static BasicResult encryptByDevice(Device device, byte[] data, int keyIndex, byte[] factor, boolean isHash){
		BasicResult result = new BasicResult();
		
		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(data);										
		// Unlike the Dt helper, the factor arrives as raw bytes, so callers do not hex-encode it.
		cmd.setDiscFactor(factor);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_EID);
		
		// On failure, only the code is copied into the result and data stays unset.
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if(!RC.SUCCESS.equals(cr.getResult())){
			result.setResult(cr.getResult());
			return result;
		}
		// Hashing replaces the ciphertext with its 32-byte SM3 digest, so the Base64 result is
		// always 44 characters long.
		if(isHash){
			byte[] hBytes = SM3Strategy.createSign(cr.getData());
			result.setData(Bytes.bytes2Base64Str(hBytes));
		} else {
			result.setData(Bytes.bytes2Base64Str(cr.getData()));
		}
		result.setResult(RC.SUCCESS);
		return result;
	}
	
}
