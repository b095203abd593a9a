/*
 * Validates an appeidcode request and, if every check passes, has the Device compute the code with
 * an XV command set to SM4 in ECB mode. genAppeidcode runs its checks in a fixed order: non-null,
 * string lengths, Base64 form, key-index configuration, regcode decoding, then the decoded
 * derivedeidcode length. It returns a result code at the first failure. genAppeidcodeByDevice
 * builds the command from configured key indexes, sends it over the device socket and copies the
 * reply into the result.
 */
package com.telvotec.dev.func.appeidcode.impl;

import com.telvotec.dev.cmd.swxa.XV;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.appeidcode.IAppeidcodeFunc;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeResult;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.RegcodeUtil;
import com.telvotec.dev.util.base64.binary.Base64;
import com.telvotec.dev.util.pojo.CommonResult;

public class AppeidcodeFunc implements IAppeidcodeFunc {

	/**
	 * On every failure path only the result code is set and the appeidcode stays unset.
	 */
	@Override
	public GenAppeidcodeResult genAppeidcode(Device dev,
			GenAppeidcodeParameters params) {
		GenAppeidcodeResult result = new GenAppeidcodeResult();

		//参数为空检验
		if(params == null){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenAppeidcodeParameters null");
			return result;
		}
		
		String appid = params.getAppid();
		String derivedeidcode = params.getDerivedeidcode();
		String regcode = params.getRegcode();
		
		if(FuncUtil.isNull(appid, derivedeidcode, regcode)){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		//参数长度检验
		if(regcode.length() != PL.REGCODE_LEN_BASE64 || derivedeidcode.length() != PL.DERIVEDEIDCODE_LEN_BASE64 || appid.length() != PL.APPID_LEN_COMMON){
			// Lengths are checked on the encoded strings: regcode must be 64 characters,
			// derivedeidcode 72 Base64 characters and appid 20 characters.
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		
		//base64格式检验
		if(! FuncUtil.isBase64Str(derivedeidcode, regcode)){
			// Only derivedeidcode and regcode are checked for Base64 form; appid is later sent as
			// its raw string bytes.
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		//属性检验
		if(FuncUtil.isTestSwitchOn()){
			// With the test switch on, only the RK_TEST index is validated. Otherwise both key
			// indexes that the command later reads are validated.
			if(! FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			if(! FuncUtil.isKeyIndexValid(Config.INDEX_RK_DERIVEDEIDCODE)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_DERIVEDEIDCODE error");
				return result;
			}
			if(! FuncUtil.isKeyIndexValid(Config.INDEX_RK_APPEIDCODE)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_APPEIDCODE error");
				return result;
			}
		}
		
		// RegcodeUtil yields null for a regcode it cannot convert. This is reported as a parameter
		// error before any device call.
		byte[] regcodeBA = RegcodeUtil.getRegcodeBA(regcode);
		if(regcodeBA == null){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter regcode error");
			return result;
		}
		
		byte[] derivedeidcodeBA = Base64.decodeBase64(derivedeidcode.getBytes());
		// 72 Base64 characters decode to 54 bytes, or 53 with one padding character. Requiring
		// exactly 53 rejects inputs that decode to any other size.
		if(derivedeidcodeBA.length != PL.DERIVEDEIDCODE_LEN_COMMON){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter derivedeidcode error");
			return result;
		} 
		
		//检验通过，走加密机方式计算appeidcode
		return genAppeidcodeByDevice(dev, appid.getBytes(), derivedeidcodeBA, regcodeBA);
	}

	/**
	 * Expects inputs already validated by genAppeidcode. dev is used without a null check.
	 */
	private GenAppeidcodeResult genAppeidcodeByDevice(Device dev,
			byte[] appidBA, byte[] derivedeidcodeBA, byte[] regcodeBA) {
		GenAppeidcodeResult result = new GenAppeidcodeResult();
		
		XV cmd = new XV();
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		// Both key indexes come from configuration, and both keys are sent with the ZMK key type.
		cmd.setAppeidcodeKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_APPEIDCODE));
		cmd.setAppeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setDerivedeidcodeKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_DERIVEDEIDCODE));
		cmd.setDerivedeidcodeKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		
		cmd.setAppid(appidBA);
		cmd.setRegcode(regcodeBA);
		cmd.setDerivedeidcode(derivedeidcodeBA);

		// Sends the serialized command with its name. Any result other than SUCCESS is copied
		// through unchanged and no appeidcode is set.
		CommonResult cr = dev.execSocket(cmd.getCmdBytes(), cmd.getCmdName());
		if(! RC.SUCCESS.equals(cr.getResult())){
			result.setResult(cr.getResult());
			return result;
		}
		
		result.setResult(RC.SUCCESS);
		// The device output is returned as the Base64 string that CommonResult provides.
		result.setAppeidcode(cr.getDataBase64Str());
		
		return result;
	}

}
