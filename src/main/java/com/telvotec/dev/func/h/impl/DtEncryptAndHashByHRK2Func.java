/*
 * Moves a ciphertext from one dispersed key to another on the device and returns the SM3 hash of
 * the new ciphertext. Decryption and encryption use the same key index: INDEX_RK_TEST when the
 * test switch is on, otherwise INDEX_RK_H_RK2, each validated first. factor1 and factor2 pass
 * through FuncUtil.sm3AndXor and are hex-encoded into the decrypt and encrypt factors.
 * DtFuncUtil.decryptTurnEncryptByDevice then runs with hashing on.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.h.IDtEncryptAndHashByHRK2Func;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

/**
 * 使用HRK2解密后再使用HRK2加密并将结果哈希
 * 
 */
public class DtEncryptAndHashByHRK2Func implements IDtEncryptAndHashByHRK2Func {
	
	@Override
	public DtEncryptAndHashByHRK2Result dtEncryptAndHashByHRK2(Device device,
			DtEncryptAndHashByHRK2Parameters params) {
		DtEncryptAndHashByHRK2Result result = new DtEncryptAndHashByHRK2Result();
		
		if(null == params){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class DtEncryptAndHashByHRK2Parameters null");
			return result;
		}
		
		byte[] factor1 = params.getFactor1();
		byte[] factor2 = params.getFactor2();
		byte[] data = params.getData();
		
		if (FuncUtil.isNull(factor1, factor2, data)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// The 0 is never sent, because each branch below either returns early or assigns the
		// index.
		int keyIndex = 0;
		
		if(FuncUtil.isTestSwitchOn()){
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_H_RK2)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_H_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_H_RK2;
		}
		
		
		// factor1 always feeds decryption and factor2 encryption; swapping them would derive the
		// wrong key on each side.
		String dFactor = Bytes.bytesToHexStr(FuncUtil.sm3AndXor(factor1));
		String eFactor = Bytes.bytesToHexStr(FuncUtil.sm3AndXor(factor2));
		
		BasicResult br = DtFuncUtil.decryptTurnEncryptByDevice(device, data,
				dFactor, eFactor, keyIndex, keyIndex, true);
		// The code is copied whatever it is, but data is set only on SUCCESS, where it is the
		// Base64 hash string.
		result.setResult(br.getResult());
		if(RC.SUCCESS.equals(result.getResult())){
			result.setData(br.getData());
		}
		return result;
	}

}
