/*
 * Generates a MAC on a device with a stored key. genCommonMac checks the parameter object, always
 * supplies or checks an IV and the factor lengths for 3DES or SM4, and checks the data length when
 * no padding is requested. genMacByDevice sends an XK command through the device socket. For SM4,
 * when the caller's isXor flag is set, it passes the reply through FuncUtil.xorPerFourBytes before
 * storing it as the MAC.
 */
package com.telvotec.dev.func.commonmac.impl;

import com.telvotec.dev.cmd.swxa.XK;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidMacAlgorithm;
import com.telvotec.dev.constant.EEidMacPadding;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.commonmac.ICommonMac;
import com.telvotec.dev.pojo.GenCommonMacParameters;
import com.telvotec.dev.pojo.GenCommonMacResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;

import java.util.List;

/**
 *	通用生成MAC
 *
 */
public class CommonMac implements ICommonMac {

	@Override
	public GenCommonMacResult genCommonMac(Device device, GenCommonMacParameters param) {
		GenCommonMacResult result = new GenCommonMacResult();
		if (param == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenCommonMacParameters null");
			return result;
		}
		EEidMacAlgorithm algorithm = param.getAlgorithm();
		EEidMacPadding padding = param.getPadding();
		int keyIndex = param.getKeyIndex();
		byte[] iv = param.getIv();
		List<byte[]> factors = param.getFactors();
		byte[] data = param.getData();
		
		if (FuncUtil.isNull(algorithm, padding, data)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter:algorithm, padding or data null");
			return result;
		}
		
		if (!FuncUtil.isKeyIndexValid(keyIndex)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("keyIndex must be in [1,128]");
			return result;
		}
		
		if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			// The IV is needed on every call because genMacByDevice always sends it, so a missing
			// one becomes eight zero bytes.
			if (FuncUtil.isNull(iv)) {
				iv = Bytes.hexStr2ByteArr("0000000000000000");
			} else {
				if (iv.length != PL.TRIPLE_DES_UNIT_LEN_COMMON) {
					result.setResult(RC.PARAM_ERROR);
					Config.LOG.info("3DES algorithm, iv length must be 8.");
					return result;
				}
			}
			
			// Every factor must be one 3DES unit long. An absent list is passed on as null.
			if (!FuncUtil.isNull(factors)) {
				for (int i=0;i<factors.size();i++) {
					if (factors.get(i).length != PL.TRIPLE_DES_UNIT_LEN_COMMON) {
						result.setResult(RC.PARAM_ERROR);
						Config.LOG.info("3DES algorithm, factor length must be 8.");
						return result;
					}
				}
			} else {
				factors = null;
			}
		}
		
		if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			// SM4 uses 16-byte units for the default IV and for every factor.
			if (FuncUtil.isNull(iv)) {
				iv = Bytes.hexStr2ByteArr("00000000000000000000000000000000");		//默认给iv为16个字节
			} else {
				if (iv.length != PL.SM4_UNIT_LEN_COMMON) {
					result.setResult(RC.PARAM_ERROR);
					Config.LOG.info("SM4 algorithm, iv length must be 16.");
					return result;
				}
			}
			
			if (!FuncUtil.isNull(factors)) {
				for (int i=0;i<factors.size();i++) {
					if (factors.get(i).length != PL.SM4_UNIT_LEN_COMMON) {
						result.setResult(RC.PARAM_ERROR);
						Config.LOG.info("SM4 algorithm, factor length must be 16.");
						return result;
					}
				}
			} else {
				factors = null;
			}
		}
		
		// This check runs after both algorithm blocks and only for NO_PADDING. For example, 24
		// bytes pass for 3DES but fail for SM4 (24 % 16 = 8).
		if (EEidMacPadding.NO_PADDING.equals(padding)) {
			if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
				if (data.length % PL.TRIPLE_DES_UNIT_LEN_COMMON != 0) {
					result.setResult(RC.PARAM_ERROR);
					Config.LOG.info("3DES algorithm, the data length must be a multiple of 8.");
					return result;
				}
			} else if (EEidMacAlgorithm.SM4.equals(algorithm)) {
				if (data.length % PL.SM4_UNIT_LEN_COMMON != 0) {
					result.setResult(RC.PARAM_ERROR);
					Config.LOG.info("SM4 algorithm, the data length must be a multiple of 16.");
					return result;
				}
			}
		}
		return genMacByDevice(device, algorithm, padding, iv, factors, data, keyIndex, param.isXor());
	}

	/**
	 * isXor is read from the parameter object at call time and has no effect on a 3DES request.
	 */
	private GenCommonMacResult genMacByDevice(Device device, EEidMacAlgorithm algorithm,
			EEidMacPadding padding, byte[] iv, List<byte[]> factors, byte[] data, int keyIndex,boolean isXor) {
		GenCommonMacResult result = new GenCommonMacResult();
		
		XK cmd = new XK();
		cmd.setCryptoAlgor(algorithm.getIndex());
		cmd.setData(data);
		cmd.setDiscFactor2(factors);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(padding.getIndex());
		cmd.setIv(iv);
		
		// A failure code from the device is returned unchanged with no MAC.
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			result.setResult(cr.getResult());
			return result;
		}
		result.setResult(RC.SUCCESS);
		// A 3DES reply is stored as it is. An SM4 reply is run through FuncUtil.xorPerFourBytes
		// only when isXor is true. Only these two algorithms ever get a MAC set.
		if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			result.setMac(cr.getData());
		} else if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			if (isXor) {
				byte[] mac = FuncUtil.xorPerFourBytes(cr.getData());
				result.setMac(mac);
			} else {
				result.setMac(cr.getData());
			}
		}
		return result;
	}

}
