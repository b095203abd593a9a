/*
 * Sends XE signing commands to a device over its socket. Data shorter than MAX_SEND_DATA_SIZE1
 * goes in one ONCE command carrying the hash and dispersion settings, key index and factor. Larger
 * data uses INIT, then one UPDATE per chunk, then FINAL, each command carrying the processData
 * returned by the previous response. Any non-success response ends the exchange, and its code is
 * returned without a signature.
 */
package com.telvotec.dev.func.sign.util.impl;

import com.telvotec.dev.cmd.swxa.XE;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Constant;
import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.constant.cmd.EStepTag;
import com.telvotec.dev.func.sign.pojo.SignResult;
import com.telvotec.dev.func.sign.util.ISignFunc;
import com.telvotec.dev.util.pojo.CommonResult;

public class SignFunc implements ISignFunc {

	/**
	 * 用设备识别码子密钥分散因子分散出数字签名密钥，计算数据的数字签名
	 * 
	 * @return SignResult
	 */
	public SignResult genSignByDevice(Device device, int keyIndex, byte[] data, byte[] discFactor,
			EDeviceSignType signType) {

		SignResult result = new SignResult();
		// Strictly less than: data exactly MAX_SEND_DATA_SIZE1 bytes long takes the chunked path.
		if (data.length < Constant.MAX_SEND_DATA_SIZE1) {
			XE cmd = new XE();
			cmd.setHashAlgor(signType.getXeHashAlgorIndex());
			cmd.setDiscAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
			cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
			cmd.setData(data);
			cmd.setStepTag(EStepTag.ONCE.getIndex());
			cmd.setKeyIndex(keyIndex);
			cmd.setDiscFactor(discFactor);

			CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
			if (!RC.SUCCESS.equals(cr.getResult())) {
				result.setResult(cr.getResult());
				return result;
			}

			result.setResult(RC.SUCCESS);
			result.setSign(cr.getData());
			return result;
		} else {
			byte[] processData = null;
			// 命令处理结果
			CommonResult cr = new CommonResult();

			XE cmd = new XE();
			cmd.setHashAlgor(signType.getXeHashAlgorIndex());
			cmd.setDiscAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
			cmd.setStepTag(EStepTag.INIT.getIndex());
			cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
			cmd.setKeyIndex(keyIndex);
			cmd.setDiscFactor(discFactor);

			// INIT carries no data; its response data is the state handed to the first UPDATE.
			cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
			if (!RC.SUCCESS.equals(cr.getResult())) {
				result.setResult(cr.getResult());
				return result;
			}
			processData = cr.getData();

			// 计算分块上传的次数
			int max = data.length % Constant.MAX_SEND_DATA_SIZE2 == 0 ? (data.length / Constant.MAX_SEND_DATA_SIZE2) : data.length / Constant.MAX_SEND_DATA_SIZE2 + 1;
			for (int i = 0; i < max; i++) {
				cmd = new XE();
				byte[] tmp = null;
				if (i != max - 1) {
					tmp = new byte[Constant.MAX_SEND_DATA_SIZE2];
					System.arraycopy(data, i * Constant.MAX_SEND_DATA_SIZE2, tmp, 0, Constant.MAX_SEND_DATA_SIZE2);
				} else {
					// The last chunk holds the remainder, or a full chunk when the length divides
					// evenly; with size 1000, 2500 bytes end with 500 and 3000 bytes end with
					// 1000.
					int len = data.length % Constant.MAX_SEND_DATA_SIZE2 == 0 ? Constant.MAX_SEND_DATA_SIZE2 : data.length % Constant.MAX_SEND_DATA_SIZE2;
					tmp = new byte[len];
					System.arraycopy(data, i * Constant.MAX_SEND_DATA_SIZE2, tmp, 0, len);
				}
				cmd.setStepTag(EStepTag.UPDATE.getIndex());
				cmd.setData(tmp);
				cmd.setProcessData(processData);

				cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
				if (!RC.SUCCESS.equals(cr.getResult())) {
					result.setResult(cr.getResult());
					return result;
				}
				// Each response's data replaces processData, chaining the steps in order.
				processData = cr.getData();
			}

			cmd = new XE();
			cmd.setStepTag(EStepTag.FINAL.getIndex());
			cmd.setProcessData(processData);

			cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
			if (!RC.SUCCESS.equals(cr.getResult())) {
				result.setResult(cr.getResult());
				return result;
			}

			result.setResult(RC.SUCCESS);
			// The signature is the FINAL response data.
			result.setSign(cr.getData());
			return result;
		}

	}

}
