/*
 * Turns a Base64 hash into E1 by decoding it, choosing a device key index from configuration, and
 * having the device SM4-encrypt the bytes in ECB mode without padding. genE1 does every check
 * first and returns early with PARAM_ERROR or PROPERTY_ERROR before any device call. genE1ByDevice
 * builds the XI command, sends it over the device socket, and returns the output as Base64. If the
 * device call fails, it returns the device's own result code instead.
 */
package com.telvotec.dev.func.e1.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.e1.IE1Func;
import com.telvotec.dev.pojo.GenE1Result;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

public class E1Func implements IE1Func {

	@Override
	public GenE1Result genE1(Device device, String hash) {

		GenE1Result result = new GenE1Result();

		// 参数正确性检验
		if (FuncUtil.isNull(hash)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		if (!FuncUtil.isBase64Str(hash)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern null");
			return result;
		}

		// This is reached only once the string has passed the Base64 check, so the device gets the
		// decoded bytes rather than the text.
		byte[] text = Base64.decodeBase64(hash.getBytes());

		// 检查配置的索引是否可用
		int keyIndex = 0;
		// With the test switch on, INDEX_RK_TEST replaces INDEX_RK_E1. Each branch either assigns
		// keyIndex or returns, so the initial 0 is never sent to the device.
		if (FuncUtil.isTestSwitchOn()) {
			if (FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				keyIndex = Config.INDEX_RK_TEST;
			}
			else {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		}
		else {
			if (FuncUtil.isKeyIndexValid(Config.INDEX_RK_E1)) {
				keyIndex = Config.INDEX_RK_E1;
			}
			else {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_E1 error");
				return result;
			}
		}

		result = genE1ByDevice(device, text, keyIndex);
		return result;
	}

	/**
	 * 通过硬件设备加密的方式来实现E1
	 */
	private GenE1Result genE1ByDevice(Device device, byte[] data, int keyIndex) {

		GenE1Result result = new GenE1Result();

		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(data);
		cmd.setDiscFactor(null);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		// With no padding tag, the decoded hash goes to the device as is, unlike the EID padding
		// that EncryptFunc uses.
		cmd.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}

		result.setResult(RC.SUCCESS);
		result.setE1(cr.getDataBase64Str());
		return result;
	}
}
