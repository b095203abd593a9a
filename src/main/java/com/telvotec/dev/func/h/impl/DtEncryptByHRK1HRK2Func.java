/*
 * Converts a ciphertext under an HRK1-derived key into one under an HRK2-derived key with a single
 * XB device command, and returns Base64 of the new ciphertext without hashing. The parameters and
 * all three arrays are checked first, then the key index properties. Each caller factor is reduced
 * through FuncUtil.sm3AndXor and hex-encoded, factor1 for decryption and factor2 for encryption.
 */
package com.telvotec.dev.func.h.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.h.IDtEncryptByHRK1HRK2Func;
import com.telvotec.dev.pojo.h.BasicResult;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

/**
 * 使用HRK1解密之后再使用HRK2加密
 * 
 */
public class DtEncryptByHRK1HRK2Func implements IDtEncryptByHRK1HRK2Func {
	
	@Override
	public DtEncryptByHRK1HRK2Result dtEncryptByHRK1HRK2(Device device,
			DtEncryptByHRK1HRK2Parameters params) {
		DtEncryptByHRK1HRK2Result result = new DtEncryptByHRK1HRK2Result();
		
		if(null == params){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class DtEncryptByHRK1HRK2Parameters null");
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
		
		if (FuncUtil.isTestSwitchOn()){
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			// Outside test mode, both properties must be valid because one decrypts and the other
			// encrypts. RK1 is checked first, so its error is reported even when RK2 is also bad.
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_H_RK1)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_H_RK1 error");
				return result;
			}
			
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_H_RK2)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_H_RK2 error");
				return result;
			}
		}
		
		
		
		
		
		String dFactor = Bytes.bytesToHexStr(FuncUtil.sm3AndXor(factor1));
		String eFactor = Bytes.bytesToHexStr(FuncUtil.sm3AndXor(factor2));
		
		// The decrypt side gets the RK1 index and the encrypt side the RK2 index, both mapped
		// through FuncUtil.getKeyIndex. Passing false skips hashing, so data is the Base64
		// ciphertext.
		BasicResult br = DtFuncUtil.decryptTurnEncryptByDevice(device, data,
				dFactor, eFactor, FuncUtil.getKeyIndex(Config.INDEX_RK_H_RK1),
				FuncUtil.getKeyIndex(Config.INDEX_RK_H_RK2), false);
		// Data is set only on SUCCESS; otherwise only the device's code is returned.
		result.setResult(br.getResult());
		if(RC.SUCCESS.equals(result.getResult())){
			result.setData(br.getData());
		}
		return result;
	}

}
