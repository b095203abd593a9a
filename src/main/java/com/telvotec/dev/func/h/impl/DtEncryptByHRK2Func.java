/*
 * Re-encrypts a ciphertext under the same root key but with a different dispersion factor, and
 * returns Base64 of the new ciphertext. The key index is INDEX_RK_TEST under the test switch,
 * otherwise INDEX_RK_H_RK2, each validated before use. Both factors go through FuncUtil.sm3AndXor
 * and hex encoding before DtFuncUtil.decryptTurnEncryptByDevice runs with hashing off.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.h.IDtEncryptByHRK2Func;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

/**
 * 使用HRK2解密并使用HRK2重新加密
 * 
 */
public class DtEncryptByHRK2Func implements IDtEncryptByHRK2Func {
	
	@Override
	public DtEncryptByHRK2Result dtEncryptByHRK2(Device device,
			DtEncryptByHRK2Parameters params) {
		DtEncryptByHRK2Result result = new DtEncryptByHRK2Result();
		
		if(null == params){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class DtEncryptByHRK2Parameters null");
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
		
		// Always overwritten below before use, because every branch either returns early or
		// assigns the index.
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
		
		// Only the factors differ between the two sides, so the same data with equal factor1 and
		// factor2 would come back re-encrypted under the same derived key.
		String dFactor = Bytes.bytesToHexStr(FuncUtil.sm3AndXor(factor1));
		String eFactor = Bytes.bytesToHexStr(FuncUtil.sm3AndXor(factor2));
		BasicResult br = DtFuncUtil.decryptTurnEncryptByDevice(device, data,
				dFactor, eFactor, keyIndex, keyIndex,
				false);
		// Data is set only on SUCCESS, so a failed call returns the code alone.
		result.setResult(br.getResult());
		if(RC.SUCCESS.equals(result.getResult())){
			result.setData(br.getData());
		}
		return result;
	}

}
