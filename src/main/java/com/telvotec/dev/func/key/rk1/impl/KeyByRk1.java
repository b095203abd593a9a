/*
 * Derives five kinds of keys by asking a device to run its key-generation function under a
 * configured key slot, and reports each outcome in a result object. Every method follows the same
 * order: reject a null parameter object or missing fields with RC.PARAM_ERROR, check the hex
 * factor's length and pattern where one is supplied, pick the key index, then build the data and
 * optional discFactor bytes and pass them to keyFuncUtil.genKeyByDevice. Parameter errors are
 * therefore reported before configuration errors, and both before any device call. Nothing is kept
 * between calls except the helper field.
 */
package com.telvotec.dev.func.key.rk1.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.key.rk1.IKeyByRk1;
import com.telvotec.dev.func.key.util.IKeyFuncUtil;
import com.telvotec.dev.func.key.util.impl.KeyFuncUtil;
import com.telvotec.dev.pojo.key.rk1.GenAppkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenAppkeyResult;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyResult;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyResult;
import com.telvotec.dev.pojo.key.rk1.GenRk2Result;
import com.telvotec.dev.pojo.key.rk1.GenRk3Parameters;
import com.telvotec.dev.pojo.key.rk1.GenRk3Result;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

/**
 * 密钥管理（rk1）实现
 */
public class KeyByRk1 implements IKeyByRk1 {
	/**
	 * Single path to the device for all five methods; each KeyByRk1 instance builds its own, so
	 * calls do not depend on each other's order.
	 */
	private IKeyFuncUtil keyFuncUtil = new KeyFuncUtil();

	public KeyByRk1() {
	}

	/**
	 * Derives a key from idspId alone: idspId becomes the data block and discFactor is passed as
	 * null, so only one input reaches the device.
	 */
	@Override
	public GenRk2Result genRk2(Device device, String idspId) {
		GenRk2Result result = new GenRk2Result();
		// A missing idspId (as FuncUtil.isNull judges it) stops here with RC.PARAM_ERROR before
		// any configuration is read or the device is touched.
		if (FuncUtil.isNull(idspId)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// The test switch decides the slot: when on, INDEX_RK_TEST replaces INDEX_RK_RK1 for this
		// call, and an invalid value in the chosen slot yields RC.PROPERTY_ERROR instead of a
		// device call. The 0 start value is never sent, since both branches either assign or
		// return.
		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		// idspId goes through sm3AndXor to become the byte data; the device call returns a String
		// array whose element 0 is the result code.
		byte[] data = FuncUtil.sm3AndXor(idspId);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, null);

		// The code is copied even on failure so callers see the device's own error; element 1 is
		// read only on RC.SUCCESS, so rk2 stays unset otherwise.
		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setRk2(tempResult[1]);
		}

		return result;
	}

	@Override
	public GenRk3Result genRk3(Device device, GenRk3Parameters parameters) {
		GenRk3Result result = new GenRk3Result();
		// A null parameter object is reported apart from null fields, though both give
		// RC.PARAM_ERROR.
		if (parameters == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenRk3Parameters null");
			return result;
		}

		String idspId = parameters.getIdspId();
		String appid = parameters.getAppid();
		// Both ids are needed: appid becomes the data and idspId becomes discFactor, so the same
		// appid under two different idspId values gives the device two different input pairs.
		if (FuncUtil.isNull(idspId, appid)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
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
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		byte[] discFactor = FuncUtil.sm3AndXor(idspId);
		byte[] data = FuncUtil.sm3AndXor(appid);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, discFactor);

		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setRk3(tempResult[1]);
		}

		return result;
	}

	@Override
	public GenIdsokeyResult genIdsokey(Device device, GenIdsokeyParameters parameters) {
		GenIdsokeyResult result = new GenIdsokeyResult();
		if (parameters == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenIdsokeyParameters null");
			return result;
		}

		String idsoId = parameters.getIdsoId();
		String idsokeyFactor = parameters.getIdsokeyFactor();
		// Checks run in order: presence, then exact length PL.KEY_FACTOR_LEN_HEX, then hex
		// pattern; length() is only called after isNull has passed, so it never runs on null.
		if (FuncUtil.isNull(idsoId, idsokeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		if (idsokeyFactor.length() != PL.KEY_FACTOR_LEN_HEX) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length null");
			return result;
		}
		
		// Must pass before hexStr2ByteArr below, which is thus only given strings already checked
		// for length and hex characters.
		if (!FuncUtil.isHexStr(idsokeyFactor)) {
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
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		// Here the caller's factor itself is the data, decoded from hex, while idsoId only feeds
		// discFactor.
		byte[] discFactor = FuncUtil.sm3AndXor(idsoId);
		byte[] data = Bytes.hexStr2ByteArr(idsokeyFactor);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, discFactor);

		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setIdsokey(tempResult[1]);
		}

		return result;
	}

	@Override
	public GenIdspkeyResult genIdspkey(Device device, GenIdspkeyParameters parameters) {
		GenIdspkeyResult result = new GenIdspkeyResult();
		if (parameters == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenIdspkeyParameters null");
			return result;
		}

		String idspId = parameters.getIdspId();
		String idspkeyFactor = parameters.getIdspkeyFactor();
		// Same validation as genIdsokey, with idspId in place of idsoId; both factors share the
		// PL.KEY_FACTOR_LEN_HEX length.
		if (FuncUtil.isNull(idspId, idspkeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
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
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		byte[] discFactor = FuncUtil.sm3AndXor(idspId);
		byte[] data = Bytes.hexStr2ByteArr(idspkeyFactor);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, discFactor);

		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setIdspkey(tempResult[1]);
		}

		return result;
	}

	/**
	 * The only method here with three inputs; its factor is checked against
	 * PL.APPKEY_FACTOR_LEN_HEX rather than KEY_FACTOR_LEN_HEX.
	 */
	@Override
	public GenAppkeyResult genAppkey(Device device, GenAppkeyParameters parameters) {
		GenAppkeyResult result = new GenAppkeyResult();
		if (parameters == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppkeyParameters null");
			return result;
		}

		String idspId = parameters.getIdspId();
		String appid = parameters.getAppid();
		String appkeyFactor = parameters.getAppkeyFactor();
		if (FuncUtil.isNull(idspId, appid, appkeyFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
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
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		// data comes from appkeyFactor, while the two ids are combined into a single discFactor.
		byte[] data = Bytes.hexStr2ByteArr(appkeyFactor);
		// discFactor = sm3AndXor(idspId) || sm3AndXor(appid)
		byte[] t1 = FuncUtil.sm3AndXor(idspId);
		byte[] t2 = FuncUtil.sm3AndXor(appid);
		// Concatenation with the idspId part first: if t1 and t2 were 16 bytes each, discFactor
		// would be 32 bytes with t1 at offsets 0 to 15 and t2 at 16 to 31; swapping them would
		// change the device input.
		byte[] discFactor = new byte[t1.length + t2.length];
		System.arraycopy(t1, 0, discFactor, 0, t1.length);
		System.arraycopy(t2, 0, discFactor, t1.length, t2.length);
		//perform gen key function of device
        String[] tempResult = keyFuncUtil.genKeyByDevice(device, keyIndex, data, discFactor);

		// Same result handling as the other methods: appkey is set only when the code equals
		// RC.SUCCESS.
		result.setResult(tempResult[0]);
		if (RC.SUCCESS.equals(tempResult[0])) {
			result.setAppkey(tempResult[1]);
		}

		return result;
	}
}
