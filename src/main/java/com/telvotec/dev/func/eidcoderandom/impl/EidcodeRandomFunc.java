/*
 * Produces the random segment of an EID code by sending the ID number joined with the salt to the
 * device as an XS command under a key index. genEidcodeRandom rejects a null parameter object, a
 * null ID number or salt, and an ID number that fails isIdCard. It then picks the key: the test
 * index when the test switch is on, otherwise one derived from characters 7 to 14 of the ID
 * number. The device's raw output bytes become the result.
 */
package com.telvotec.dev.func.eidcoderandom.impl;

import com.telvotec.dev.cmd.swxa.XS;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.Constant;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.eidcoderandom.IEidcodeRandomFunc;
import com.telvotec.dev.pojo.GenEidcodeRandomParameters;
import com.telvotec.dev.pojo.GenEidcodeRandomResult;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

public class EidcodeRandomFunc implements IEidcodeRandomFunc {

	@Override
	public GenEidcodeRandomResult genEidcodeRandom(Device device, GenEidcodeRandomParameters para) {
		GenEidcodeRandomResult result = new GenEidcodeRandomResult();

		// 1、检验参数是否合法
		if (para == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenEidcodeRandomParameters null");
			return result;
		}
		String idNum = para.getIdNum();
		String salt = para.getSalt();

		if (FuncUtil.isNull(idNum, salt)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter null");
			return result;
		}

		if (!FuncUtil.isIdCard(idNum)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter error");
			return result;
		}

		// 2、校验对应密钥索引配置项是否正确
		int keyIndex = 0;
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
			if (FuncUtil.isKeyIndexValid(Config.EIDCODE_RANDOM_KEY_OFFSET)) {
				// 由身份证号第7至14位按两位一组求和，选出密钥索引
				int mon = Integer.parseInt(idNum.substring(6, 8));
				int day = Integer.parseInt(idNum.substring(8, 10));

				int hour = Integer.parseInt(idNum.substring(10, 12));
				int sec = Integer.parseInt(idNum.substring(12, 14));
				int sum = mon + day + hour + sec;
				int index = Config.EIDCODE_RANDOM_KEY_OFFSET + sum % Constant.EIDCODE_RANDOM_KEYS_COUNT;
				// Wraps the index into the range 1 to DEVICE_MAX_KEY_INDEX: index 17 stays 17,
				// while with a maximum of 64 an index of 65 becomes 1.
				keyIndex = (index - 1) % Constant.DEVICE_MAX_KEY_INDEX + 1;
			}
			else {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property EIDCODE_RANDOM_KEY_OFFSET error");
				return result;
			}
		}

		// 3、组装待生产随机数的原始数据：身份证号 + salt
		byte[] data = (idNum + salt).getBytes();

		result = genEidcodeRandomByDevice(device, data, keyIndex);

		return result;
	}

	/**
	 * 生成eid code 随机段是在硬件设备上进行的
	 */
	private GenEidcodeRandomResult genEidcodeRandomByDevice(Device device, byte[] data, int keyIndex) {

		GenEidcodeRandomResult result = new GenEidcodeRandomResult();

		// 组装加密指令所需参数
		XS cmd = new XS();
		cmd.setData(data);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());

		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}

		result.setResult(RC.SUCCESS);
		result.setRandom(cr.getData());
		return result;
	}
}
