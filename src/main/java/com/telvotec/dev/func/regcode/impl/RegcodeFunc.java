/*
 * Generates a registration code. genRegcode validates the app id and hex app code and picks a key
 * index from configuration. genRegcodeByDevice then encrypts the joined inputs on the Device with
 * an XI command and turns the returned bytes into the code through RegcodeUtil. Rejected input and
 * configuration come back as result codes in GenRegcodeResult.
 */
package com.telvotec.dev.func.regcode.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.regcode.IRegcodeFunc;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.GenRegcodeResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.pojo.CommonResult;

import java.nio.ByteBuffer;

public class RegcodeFunc implements IRegcodeFunc {

	@Override
	public GenRegcodeResult genRegcode(Device device, GenRegcodeParameters para) {
		
		GenRegcodeResult result = new GenRegcodeResult();
		
		if(para==null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenRegcodeParameters null");
			return result;
		}
		
		String appid = para.getAppid();
		String appcode = para.getAppcode();
		
		if(FuncUtil.isNull(appid, appcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter null");
			return result;
		}
		
		// appid must have exactly APPID_LEN_COMMON characters and appcode exactly APPCODE_LEN_HEX.
		// Only appcode is checked for hex characters.
		if( !((appid.length()==PL.APPID_LEN_COMMON)
			&&(appcode.length()==PL.APPCODE_LEN_HEX))) {
			
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter length error");
			return result;
		}
		
		if(!FuncUtil.isHexStr(appcode)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter pattern error");
			return result;
		}
		
		int keyIndex = 0;
		
		// Key selection matches the protect code, except that the normal index here is
		// INDEX_RK_APPEIDCODE.
		if(FuncUtil.isTestSwitchOn()) {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
	
		   keyIndex = Config.INDEX_RK_TEST;
		   
		}
		else{
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
		
		   keyIndex = Config.INDEX_RK_APPEIDCODE;
		}
		
		// appid is passed as String.getBytes(), which uses the platform default charset, while
		// appcode is decoded from hex.
		byte[] appcodeB = Bytes.hexStr2ByteArr(appcode);
		return genRegcodeByDevice(device, appid.getBytes(), appcodeB, keyIndex);
	}
	
	private GenRegcodeResult genRegcodeByDevice(Device device, byte[] appid, byte[] appcode, int keyIndex) {
		
		GenRegcodeResult ret = new GenRegcodeResult();
		// The disc factor is derived from the appid bytes alone through sm3AndXor.
		byte[] ct = FuncUtil.sm3AndXor(appid);
		
		// The buffer is sized exactly to both arrays, so array() returns appid followed by appcode
		// with no slack. For example, 10 and 8 bytes give an 18-byte array.
		ByteBuffer text = ByteBuffer.allocate(appid.length + appcode.length);
		text.put(appid);
		text.put(appcode);
		
		// Padding is applied here in software, which is why the command sets the no-padding tag
		// below.
		byte[] data = FuncUtil.padding(text.array());
		
		XI cmd = new XI();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		cmd.setData(data);
		cmd.setDiscFactor(ct);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);
		
		CommonResult cr = device.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		
		if(!RC.SUCCESS.equals(cr.getResult())) {
			ret.setResult(cr.getResult());
			return ret;
		}
		
		ret.setResult(RC.SUCCESS);
		// Only on success are the device bytes converted to the regcode. Otherwise the device code
		// is returned without one.
		ret.setRegcode(RegcodeUtil.getRegcode(cr.getData()));
		
		return ret;
	}

}
