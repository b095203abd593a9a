/*
 * Derives three kinds of keys through a device's key-generation function under the rk2 slot, or
 * the test slot when the test switch is on, and reports each outcome in a result object. Each
 * method validates its inputs, resolves the key index, turns inputs into bytes and passes them to
 * keyFuncUtil.genKeyByDevice. Unlike the rk1 methods, no idspId is taken, so every derivation here
 * uses one id fewer. Only the helper field is shared across calls.
 */
package com.telvotec.dev.func.key.rk2.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.key.rk2.IKeyByRk2;
import com.telvotec.dev.func.key.util.IKeyFuncUtil;
import com.telvotec.dev.func.key.util.impl.KeyFuncUtil;
import com.telvotec.dev.pojo.key.rk2.GenAppkeyParameters;
import com.telvotec.dev.pojo.key.rk2.GenAppkeyResult;
import com.telvotec.dev.pojo.key.rk2.GenIdspkeyResult;
import com.telvotec.dev.pojo.key.rk2.GenRk3Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

public class KeyByRk2 implements IKeyByRk2 {
	/**
	 * Single route to the device for all three methods; each instance owns its own.
	 */
	private IKeyFuncUtil keyFuncUtil = new KeyFuncUtil();
	
	public KeyByRk2() {
	}
	
	@Override
	public GenRk3Result genRk3(Device device, String appid) {
		GenRk3Result result = new GenRk3Result();
		// appid alone drives this derivation; discFactor is passed as null below.
		if (FuncUtil.isNull(appid)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// INDEX_RK_TEST takes over from INDEX_RK_RK2 when the test switch is on; whichever is
		// chosen must pass isKeyIndexValid, or RC.PROPERTY_ERROR is returned without a device
		// call.
		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK2)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK2;
		}

		byte[] data = FuncUtil.sm3AndXor(appid);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, null);

		// Element 0 of the device result is copied whether or not it succeeded; element 1 is
		// stored as rk3 only on RC.SUCCESS.
		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setRk3(tempResult[1]);
		}
		
		return result;
	}

	@Override
	public GenIdspkeyResult genIdspkey(Device device, String idspkeyFactor) {
		GenIdspkeyResult result = new GenIdspkeyResult();
		if (FuncUtil.isNull(idspkeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// Length is checked against PL.KEY_FACTOR_LEN_HEX after the null check and before the hex
		// pattern, so hexStr2ByteArr only sees validated text.
		if (idspkeyFactor.length() != PL.KEY_FACTOR_LEN_HEX) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length null");
			return result;
		}
		
		if (!FuncUtil.isHexStr(idspkeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern null");
			return result;
		}
		
		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK2)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK2;
		}
		
		// The decoded factor is the sole input; discFactor is null.
		byte[] data = Bytes.hexStr2ByteArr(idspkeyFactor);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, null);

		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setIdspkey(tempResult[1]);
		}
		
		return result;
	}

	@Override
	public GenAppkeyResult genAppkey(Device device, GenAppkeyParameters parameters) {
		GenAppkeyResult result = new GenAppkeyResult();
		if (parameters == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppkeyParameters null");
			return result;
		}
		
		String appid = parameters.getAppid();
		String appkeyFactor = parameters.getAppkeyFactor();
		if (FuncUtil.isNull(appid, appkeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// appkeyFactor uses the separate PL.APPKEY_FACTOR_LEN_HEX limit.
		if (appkeyFactor.length() != PL.APPKEY_FACTOR_LEN_HEX) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length null");
			return result;
		}
		
		if (!FuncUtil.isHexStr(appkeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern null");
			return result;
		}
		
		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK2)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK2;
		}
		
		// appid becomes discFactor and the factor becomes data, the reverse of genRk3 where appid
		// is the data.
		byte[] discFactor = FuncUtil.sm3AndXor(appid);
		byte[] data = Bytes.hexStr2ByteArr(appkeyFactor);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, discFactor);
		
		// appkey is set only on RC.SUCCESS; otherwise only the code is returned.
		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setAppkey(tempResult[1]);
		}
		
		return result;
	}

}
