/*
 * Produces an encrypted PIN block and its MAC through a chain of four device commands. genPinData
 * validates the carrier ID, random and PIN, uses the random length to pick SM4 or triple DES, and
 * converts the PIN to bytes. genPinDataByDevice then does four steps in turn: X7 derives a PIN
 * key, XJ derives a process key from that key and the random, XI encrypts a length-prefixed PIN,
 * and XK computes a MAC over a fixed header plus the cipher. Each step consumes the previous
 * step's output, and any failing step returns its result code at once.
 */
package com.telvotec.dev.func.pin.impl;

import com.telvotec.dev.cmd.swxa.X7;
import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.cmd.swxa.XJ;
import com.telvotec.dev.cmd.swxa.XK;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EEidMacAlgorithm;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.pin.IGenPinDataFunc;
import com.telvotec.dev.pojo.GenPinDataParameters;
import com.telvotec.dev.pojo.GenPinDataResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.CommonResultUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;
import com.telvotec.dev.util.pojo.ExecResult;

import java.nio.ByteBuffer;

/**
 * 生成PinData相关功能实现
 */
public class GenPinDataFunc implements IGenPinDataFunc {

	@Override
	public GenPinDataResult genPinData(Device device,
			GenPinDataParameters para) {
		GenPinDataResult result = new GenPinDataResult();

		// 参数有效性检查
		if (para == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenPinDataParameters null");
			return result;
		}
		byte[] idcarrier = para.getIdcarrier();
		byte[] random = para.getRandom();
		String pin = para.getPin();
		if (FuncUtil.isNull(idcarrier, random, pin)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter null");
			return result;
		}
		if (idcarrier.length != PL.IDCARRIER_LEN_COMMON) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("idcarrier length must be 8.");
			return result;
		}

		EEidMacAlgorithm algorithm = null;
		// The random's length alone selects the algorithm. Any length other than the two
		// unit-length constants is rejected.
		if (random.length == PL.TRIPLE_DES_UNIT_LEN_COMMON) {
			algorithm = EEidMacAlgorithm.TRIPLE_DES;
		} else if (random.length == PL.SM4_UNIT_LEN_COMMON) {
			algorithm = EEidMacAlgorithm.SM4;
		} else {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("random length must be 16 or 8.");
			return result;
		}

		// Only the validity of the configured index is checked here. The index used for key
		// derivation is read from configuration again in genPinDataByDevice.
		if (FuncUtil.isTestSwitchOn()) {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_CARRIER)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_CARRIER error");
				return result;
			}
		}

		// An odd-length PIN is padded with F so it converts to whole bytes. For example, "12345"
		// becomes "12345F", which is the three bytes 0x12 0x34 0x5F.
		if (pin.length() % 2 != 0) {
			pin += "F";
		}
		byte[] pinBytes = Bytes.hexStr2ByteArr(pin);

		return genPinDataByDevice(device, idcarrier, random, pinBytes, algorithm);
	}

	/**
	 * 通过设备生成PinData
	 * 
	 * @param device 设备信息
	 * @param idcarrier 载体ID
	 * @param random random
	 * @param pin pin
	 * @param algorithm 加密算法
	 * @return 生成结果
	 */
	private GenPinDataResult genPinDataByDevice(
			Device device, byte[] idcarrier, byte[] random, byte[] pin, EEidMacAlgorithm algorithm) {
		
		GenPinDataResult result = new GenPinDataResult();
		
		// 获取pinKeyHex
		String factor1 = "52504B0367617373ADAFB4FC989E8C8C";
		// The dispersion factor is a fixed hex prefix followed by the hex of
		// FuncUtil.reverseAndMerge applied to the carrier ID.
		String factor2 = Bytes.bytesToHexStr(FuncUtil.reverseAndMerge(idcarrier));
		String pinKeyDiscFactor = factor1 + factor2;
		
		X7 cmd = new X7();
		cmd.setAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_CARRIER));
		cmd.setTransKeyTag("0");
		cmd.setDiscFactor(pinKeyDiscFactor);
		// The single-argument execSocket returns raw output, which CommonResultUtil.parseHexOutput
		// must turn into a CommonResult. Its data is then read as the PIN key hex string.
		ExecResult er = device.execSocket(cmd.getCmdBytes());

		if (!RC.SUCCESS.equals(er.getResult())) {
			
			Config.LOG.info("generate pin key fail");
			
			result.setResult(er.getResult());
			return result;
		}

		CommonResult cr = CommonResultUtil.parseHexOutput(
				er.getOut(), cmd.getCmdName());
		if (!RC.SUCCESS.equals(cr.getResult())) {
			
			Config.LOG.info("parse pin key fail");
			
			result.setResult(cr.getResult());
			return result;
		}
		String pinKeyHex = new String(cr.getData());

		// 获取processKeyHex
		XJ cmd2 = new XJ();
		// The algorithm chosen from the random's length decides SM4 or triple DES here and in both
		// later commands.
		if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			cmd2.setAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		} else if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			cmd2.setAlgor(ECryptoAlgor.CRYPTO_3DES.getIndex());
		}
		cmd2.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd2.setKey(pinKeyHex);
		cmd2.setTransKeyTag("0");
		cmd2.setDiscFactor(null);
		// The hex-encoded random is the process factor, which ties the process key to this random.
		cmd2.setProcessFactor(Bytes.bytesToHexStr(random));
		ExecResult er2 = device.execSocket(cmd2.getCmdBytes());
		if (!RC.SUCCESS.equals(er2.getResult())) {
			
			Config.LOG.info("generate process key fail");
			
			result.setResult(er2.getResult());
			return result;
		}
		CommonResult cr2 = CommonResultUtil.parseHexOutput(
				er2.getOut(), cmd2.getCmdName());
		if (!RC.SUCCESS.equals(cr2.getResult())) {
			
			Config.LOG.info("parse process key fail");
			
			result.setResult(cr2.getResult());
			return result;
		}
		String processKeyHex = new String(cr2.getData());

		// 加密PIN（长度字节 + PIN）
		ByteBuffer bf = ByteBuffer.allocate(pin.length + 1);
		bf.put((byte) pin.length);
		bf.put(pin);

		XI cmd3 = new XI();
		if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			cmd3.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
			// SM4 passes the process key through setKey, while triple DES passes it through
			// setKeyLen8.
			cmd3.setKey(processKeyHex);
		} else if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			cmd3.setCryptoAlgor(ECryptoAlgor.CRYPTO_3DES.getIndex());
			cmd3.setKeyLen8(processKeyHex);
		}
		cmd3.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd3.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd3.setPaddingTag(CMDElements.PADDING_TAG_EID);
		cmd3.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd3.setDiscFactor(null);
		cmd3.setData(bf.array());
		CommonResult cr3 = device.execSocket(
				cmd3.getCmdBytes(), cmd3.getCmdName());
		if (!RC.SUCCESS.equals(cr3.getResult())) {
			
			Config.LOG.info("generate pin cipher fail");
			
			result.setResult(cr3.getResult());
			return result;
		}
		byte[] pinCipher = cr3.getData();
		
		// 生成MAC
		byte[] macDataHeader = new byte[5];
		// The five-byte header constant depends on the algorithm and is placed in front of the PIN
		// cipher to form the MAC input.
		if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			macDataHeader = Bytes.hexStr2ByteArr("845e000214");
		} else if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			macDataHeader = Bytes.hexStr2ByteArr("845e00020c");
		}
		
		byte[] data = new byte[macDataHeader.length + pinCipher.length];
        System.arraycopy(macDataHeader, 0, data, 0, macDataHeader.length);
        System.arraycopy(pinCipher, 0, data, macDataHeader.length, pinCipher.length);

		XK cmd4 = new XK();
		if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			cmd4.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
			cmd4.setKey(processKeyHex);
		} else if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			cmd4.setCryptoAlgor(ECryptoAlgor.CRYPTO_3DES.getIndex());
			cmd4.setKeyLen8(processKeyHex);
		}
		cmd4.setPaddingTag(CMDElements.PADDING_TAG_MAC_PBOC);
		cmd4.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd4.setDiscFactor(null);
		// The random is reused as the IV of the MAC command.
		cmd4.setIv(random);
		cmd4.setData(data);
		CommonResult cr4 = device.execSocket(
				cmd4.getCmdBytes(), cmd4.getCmdName());
		if (!RC.SUCCESS.equals(cr4.getResult())) {
			
			Config.LOG.info("generate pin cipher mac fail");
			
			result.setResult(cr4.getResult());
			return result;
		}
		// For triple DES the MAC is the first four bytes of the device output. For SM4 it is
		// whatever FuncUtil.xorPerFourBytes returns from that output.
		byte[] mac = new byte[4];
		if (EEidMacAlgorithm.SM4.equals(algorithm)) {
			mac = FuncUtil.xorPerFourBytes(cr4.getData());
		} else if (EEidMacAlgorithm.TRIPLE_DES.equals(algorithm)) {
			System.arraycopy(cr4.getData(), 0, mac, 0, mac.length);
		}
		
		result.setResult(RC.SUCCESS);
		// The cipher field carries the full MAC input, the header plus the PIN cipher.
		result.setCipher(data);
		result.setMac(mac);
		return result;
	}

}
