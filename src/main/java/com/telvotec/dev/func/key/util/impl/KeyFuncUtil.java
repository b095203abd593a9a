/*
 * Builds one XI device command that encrypts the given bytes with SM4 in ECB mode, with no
 * padding, under the ZMK at the given key index and dispersion factor. It sends the command over
 * the device socket and maps the reply to a two-element string array.
 */
package com.telvotec.dev.func.key.util.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.key.util.IKeyFuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

/**
 * 离线XI指令实现
 */
public class KeyFuncUtil implements IKeyFuncUtil {

	@Override
	public String[] genKeyByDevice(Device device, int keyIndex, byte[] data, byte[] discFactor) {
		String[] result = new String[2];
		
		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(data);
		cmd.setDiscFactor(discFactor);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		
		// 设备指令执行错误
		if (!RC.SUCCESS.equals(cr.getResult())) {
			// On failure only the device result code is filled in and the second element stays
			// null, so callers must check the first element before reading data.
			result[0] = cr.getResult();
			return result;
		}
		
		result[0] = RC.SUCCESS;
		result[1] = cr.getDataHexStr();
		return result;
	}

}
