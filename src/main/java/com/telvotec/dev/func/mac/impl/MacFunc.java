/*
 * Computes an SM4 MAC over caller data on the device. genMac rejects null data and picks the key
 * index from configuration, then genMacByDevice sends one XK command and turns the returned bytes
 * into a hex MAC. A missing or invalid configured index ends the call with PROPERTY_ERROR before
 * the device is contacted.
 */
package com.telvotec.dev.func.mac.impl;

import com.telvotec.dev.cmd.swxa.XK;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.mac.IMacFunc;
import com.telvotec.dev.pojo.GenMacResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 生成MAC功能实现类
 */
public class MacFunc implements IMacFunc {

	@Override
	public GenMacResult genMac(Device device, byte[] data) {
		GenMacResult result = new GenMacResult();
		
		// 参数有效性检查
		if (FuncUtil.isNull(data)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		int keyIndex = 0;
		// Test mode uses the test key index instead of the MAC key index. Each branch validates
		// its own index, so the log names the property that failed.
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			
			keyIndex = Config.INDEX_RK_TEST;
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_MAC)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_MAC error");
				return result;
			}
			
			keyIndex = Config.INDEX_RK_MAC;
		}
		
		return genMacByDevice(device, data, keyIndex);
	}
	
	/**
	 * 通过设备生成MAC
	 * 
	 * @param device 设备信息
	 * @param data 待计算MAC数据
	 * @param keyIndex key索引
	 * @return 生成结果
	 */
	private GenMacResult genMacByDevice(Device device, byte[] data, int keyIndex) {
		GenMacResult result = new GenMacResult();
		
		XK cmd = new XK();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setData(data);
		cmd.setDiscFactor(null);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_MAC_PBOC);
		// The IV is the bytes of sixteen '0' characters in the platform charset, not sixteen zero
		// bytes.
		cmd.setIv("0000000000000000".getBytes());
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		
		// The raw device output goes through FuncUtil.xorPerTwoBytes before hex encoding. The MAC
		// is set only on the success path.
		byte[] mac = FuncUtil.xorPerTwoBytes(cr.getData());
		result.setResult(RC.SUCCESS);
		result.setMac(Bytes.bytesToHexStr(mac));
		return result;
	}

}
