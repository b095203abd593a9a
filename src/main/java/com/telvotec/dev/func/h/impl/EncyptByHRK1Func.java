/*
 * Encrypts caller data on the device under an HRK1-derived key and returns Base64 of the
 * ciphertext. The key index is INDEX_RK_TEST under the test switch, otherwise INDEX_RK_H_RK1, each
 * checked with FuncUtil.isKeyIndexValid first. The factor is reduced with FuncUtil.sm3AndXor and
 * passed as raw bytes to EncryptFuncUtil.encryptByDevice with hashing off.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.h.IEncyptByHRK1Func;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.pojo.h.EncryptByHRK1Parameters;
import com.telvotec.dev.pojo.h.EncryptByHRK1Result;
import com.telvotec.dev.util.FuncUtil;

/**
 * 使用HRK1加密
 * 
 */
public class EncyptByHRK1Func implements IEncyptByHRK1Func {
	
	@Override
	public EncryptByHRK1Result encryptByHRK1(Device device,
			EncryptByHRK1Parameters params) {
		EncryptByHRK1Result result = new EncryptByHRK1Result();
		
		if(null == params){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class EncryptByHRK1Parameters null");
			return result;
		}
		
		byte[] data = params.getData();
		byte[] factor = params.getFactor();
		
		if (FuncUtil.isNull(factor, data)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// Every branch below either returns early or assigns the index, so the 0 is never sent.
		int keyIndex = 0;
		
		if(FuncUtil.isTestSwitchOn()){
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_H_RK1)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_H_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_H_RK1;
		}
		
		
		
		// The caller's factor is never sent as given; only its FuncUtil.sm3AndXor form reaches the
		// device.
		byte[] eFactor = FuncUtil.sm3AndXor(factor);
		
		// Passing false returns the ciphertext itself, and on SUCCESS it is copied into the
		// result's data as Base64.
		BasicResult br = EncryptFuncUtil.encryptByDevice(device, data, keyIndex, eFactor, false);
		result.setResult(br.getResult());
		if(RC.SUCCESS.equals(result.getResult())){
			result.setData(br.getData());
		}
		return result;
	}

}
