/*
 * Shared by the three Dt functions. It sends one XB ciphertext-conversion command that SM4-ECB
 * decrypts data with the ZMK at dKeyIndex, dispersed once by dFactorHex, and re-encrypts it with
 * the ZMK at eKeyIndex, dispersed once by eFactorHex. The plaintext never leaves the device, and
 * the returned data is Base64 of either the new ciphertext or its SM3 hash.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.cmd.swxa.XB;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.algorithm.SM3Strategy;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 解密再加密功能类
 * 
 */
public class DtFuncUtil {
	
	/**
	 * 通过调用密码设备编程接口,解密再加密
	 * 
	 * @param device Socket 连接
	 * @param data 加密后的数据
	 * @param dFactorHex 解密使用的因子
	 * @param eFactorHex 加密使用的因子
	 * @param dKeyIndex 解密使用的密钥
	 * @param eKeyIndex 加密使用的密钥
	 * @param isHash 是否需要取哈希
	 * @return 解密再加密后的数据
	 */
	public static BasicResult decryptTurnEncryptByDevice(Device device, byte[] data,
			String dFactorHex, String eFactorHex, int dKeyIndex,
			int eKeyIndex, boolean isHash) {
		BasicResult result = new BasicResult();
		// 密码设备密文变换命令
		XB cmd = new XB();
		cmd.setSrcDecryptAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setSrcDecryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setSrcKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setSrcKeyIndex(dKeyIndex);
		// A dispersion count of 1 matches the single factor supplied; the destination side below
		// uses the same count.
		cmd.setSrcDiscTimes(1);
		cmd.setSrcDiscFactor(dFactorHex);
		cmd.setDestDecryptAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setDestDecryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setDestKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setDestKeyIndex(eKeyIndex);
		cmd.setDestDiscTimes(1);
		cmd.setDestDiscFactor(eFactorHex);
		cmd.setData(data);
		
		// On a device failure, the returned result holds only the device's code, with data left
		// unset.
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		// An SM3 digest is 32 bytes, so the hashed case always yields a 44-character Base64
		// string, whatever the ciphertext length. The unhashed case grows with the data.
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
