/*
 * Validates the e1 and appSalt values from a GenH2Parameters, picks a key index by the test
 * switch, and sends one XD command through the given Device to get H2. genH2 runs its checks in
 * order and returns at the first failure with RC.PARAM_ERROR or RC.PROPERTY_ERROR. Only when all
 * checks pass does it hand the decoded e1 bytes to genH2ByDevice. Each method builds its own
 * GenH2Result, so no state is kept between calls.
 */
package com.telvotec.dev.func.h2.impl;

import com.telvotec.dev.cmd.swxa.XD;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.EHashAlgor;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.h2.IH2Func;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.pojo.GenH2Result;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

public class H2Func implements IH2Func {
	public GenH2Result genH2(Device device, GenH2Parameters para) {
		GenH2Result gwpResult = new GenH2Result();

		if (para == null) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenH2Parameters null");
			return gwpResult;
		}

		// 解析参数
		String appSalt = para.getAppSalt();
		String e1 = para.getE1();
		// 检查参数空
		if (FuncUtil.isNull(appSalt, e1)) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return gwpResult;
		}

		// 检查参数长度
		if (e1.length() != PL.E1_LEN_BASE64) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return gwpResult;
		}

		// 检查参数格式
		if (!FuncUtil.isBase64Str(e1)) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return gwpResult;
		}

		// keyIndex ends as Config.INDEX_RK_TEST when the test switch is on and as
		// Config.INDEX_RK_E1 otherwise. Each is first checked with FuncUtil.isKeyIndexValid, and
		// an invalid one gives RC.PROPERTY_ERROR.
		int keyIndex = 0;
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				gwpResult.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return gwpResult;
			}
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_E1)) {
				gwpResult.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_E1 error");
				return gwpResult;
			}
			keyIndex = Config.INDEX_RK_E1;
		}

		// 参数转换
		byte[] e1dba = Base64.decodeBase64(e1.getBytes());
		// A string of the right length can still decode to fewer bytes because of padding, so the
		// decoded length is checked again: 24 Base64 characters give 18 bytes, or only 16 when
		// they end in '=='.
		if (e1dba.length != PL.E1_LEN_COMMON) {
			gwpResult.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter e1 error");
			return gwpResult;
		}

		// 调用设备接口，处理业务逻辑
		return genH2ByDevice(device, e1dba, appSalt.getBytes(), keyIndex);
	}

	/**
	 * appSalt arrives here as the bytes from String.getBytes(), which uses the platform default
	 * charset.
	 */
	private GenH2Result genH2ByDevice(Device device, byte[] e1dba,
			byte[] appSalt, int keyIndex) {
		GenH2Result gwpResult = new GenH2Result();

		XD cmd = new XD();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setHashAlgor(EHashAlgor.SGD_SM3.getIndex());
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setKeyIndex(keyIndex);
		cmd.setDiscFactor(null);
		cmd.setAppSalt(appSalt);
		cmd.setE1dba(e1dba);

		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		// On a device failure its result code is passed back unchanged and H2 stays unset. On
		// success H2 is the string from cr.getDataBase64Str().
		if (!RC.SUCCESS.equals(cr.getResult())) {
			gwpResult.setResult(cr.getResult());
			return gwpResult;
		}

		// 返回处理结果
		gwpResult.setResult(RC.SUCCESS);
		gwpResult.setH2(cr.getDataBase64Str());
		return gwpResult;
	}

}
