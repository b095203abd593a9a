/*
 * Encrypts caller data on the device under an HRK2-derived key and returns only the SM3 hash of
 * the ciphertext, Base64-encoded. The key index is INDEX_RK_TEST under the test switch, otherwise
 * INDEX_RK_H_RK2, validated before any device call. The single factor passes through
 * FuncUtil.sm3AndXor and goes to EncryptFuncUtil.encryptByDevice as raw bytes.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.h.IEncryptAndHashByHRK2Func;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Result;
import com.telvotec.dev.util.FuncUtil;

/**
 * 使用HRK2加密并哈希
 * 
 */
public class EncryptAndHashByHRK2Func implements IEncryptAndHashByHRK2Func {
	
	@Override
	public EncryptAndHashByHRK2Result encryptAndHashByHRK2(Device device,
			EncryptAndHashByHRK2Parameters params) {
		EncryptAndHashByHRK2Result result = new EncryptAndHashByHRK2Result();
		
		if(null == params){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class EncryptAndHashByHRK2Parameters null");
			return result;
		}
		
		byte[] data = params.getData();
		byte[] factor = params.getFactor();
		
		if (FuncUtil.isNull(factor, data)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// Never sent as 0, because each branch returns early or assigns the index.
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
		
		byte[] eFactor = FuncUtil.sm3AndXor(factor);
		// Passing true makes the helper hash the ciphertext, so the caller never sees the
		// ciphertext itself.
		BasicResult br = EncryptFuncUtil.encryptByDevice(device, data, keyIndex, eFactor, true);
		// Data is copied only on SUCCESS.
		result.setResult(br.getResult());
		if(RC.SUCCESS.equals(result.getResult())){
			result.setData(br.getData());
		}
		return result;
	}

}
