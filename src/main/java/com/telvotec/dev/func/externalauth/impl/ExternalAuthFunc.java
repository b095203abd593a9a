/*
 * Produces external authentication data in two device round trips. First, an X7 command derives a
 * key ciphertext from the carrier root key index and a dispersion factor built from the idcarrier.
 * Then an XI command SM4-ECB encrypts the caller's random bytes under that key ciphertext.
 * genExternalAuthData only checks the input and the configuration, and genExternalAuthDataByDevice
 * does all the device work. Every failure path returns a result holding only a code, with data set
 * only on success.
 */
package com.telvotec.dev.func.externalauth.impl;

import com.telvotec.dev.cmd.swxa.X7;
import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.externalauth.IExternalAuthFunc;
import com.telvotec.dev.pojo.GenExternalAuthDataParameters;
import com.telvotec.dev.pojo.GenExternalAuthDataResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.CommonResultUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;
import com.telvotec.dev.util.pojo.ExecResult;

/**
 * 生成外部认证数据的实现类
 * 
 */
public class ExternalAuthFunc implements IExternalAuthFunc {
	
	/**
	 * Checks the parameter object, both byte arrays and the configured key index property before
	 * any socket traffic, so bad input returns PARAM_ERROR or PROPERTY_ERROR without reaching the
	 * device. The test switch decides which property is checked.
	 */
	@Override
	public GenExternalAuthDataResult genExternalAuthData(Device device,
			GenExternalAuthDataParameters para) {
		GenExternalAuthDataResult result = new GenExternalAuthDataResult();
		
		// 参数校验
		if(null == para){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class GenExternalAuthDataParameters null");
			return result;
		}
		
		byte[] idcarrier = para.getIdcarrier();
		byte[] random = para.getRandom();
		
		if(FuncUtil.isNull(idcarrier, random)){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameter null");
			return result;
		}
		
		// 校验密钥索引配置是否合法
		if (FuncUtil.isTestSwitchOn()){
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
		} else {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_CARRIER)){
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_CARRIER error");
				return result;
			}
		}
		
		// Neither array has its length checked here; the arrays are handed on exactly as the
		// caller supplied them.
		return genExternalAuthDataByDevice(device, idcarrier, random);
	}
	
	/**
	 * 通过调用密码设备Socket编程接口,获取外部认证数据
	 * 
	 * @param device socket 连接
	 * @param idcarrierBytes 运营商生成此次认证所需的idcarrier
	 * @param randomBytes 运营商生成的随机数
	 * @return 外部认证数据
	 */
	private GenExternalAuthDataResult genExternalAuthDataByDevice(Device device, byte[] idcarrierBytes, byte[] randomBytes){
		GenExternalAuthDataResult result = new GenExternalAuthDataResult();
		//拼接DISCFACTOR
		String factor1 = "004D4B0167617373FFB2B4FE989E8C8C";
		// The dispersion factor is a fixed 32-character hex prefix followed by the hex form of the
		// idcarrier after FuncUtil.reverseAndMerge, so only the idcarrier part changes between
		// calls.
		String factor2 = Bytes.bytesToHexStr(FuncUtil.reverseAndMerge(idcarrierBytes));
		String eAuthKeyDiscFactor = factor1 + factor2;
		
		//产生外部认证的密钥密文
		X7 cmd = new X7();
		cmd.setAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());								
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());									
		// The key index comes from FuncUtil.getKeyIndex applied to the INDEX_RK_CARRIER property,
		// and the key type is ZMK.
		cmd.setKeyIndex(FuncUtil.getKeyIndex(Config.INDEX_RK_CARRIER));
		cmd.setTransKeyTag("0");											
		cmd.setDiscFactor(eAuthKeyDiscFactor);
		// Failure is checked in two layers: first the socket execution result, then the command's
		// own response parsed by its command name. Both must be SUCCESS before the key is used.
		ExecResult er = device.execSocket(cmd.getCmdBytes());
		if(!RC.SUCCESS.equals(er.getResult())){
			Config.LOG.info("generate external auth key fail");
			result.setResult(er.getResult());
			return result;
		}
		CommonResult cr = CommonResultUtil.parseHexOutput(er.getOut(), cmd.getCmdName());
		if(!RC.SUCCESS.equals(cr.getResult())){
			Config.LOG.info("generate external auth key fail");
			result.setResult(cr.getResult());
			return result;
		}
		// The response bytes are turned into a String with the platform default charset. That text
		// is passed to XI as a key value, not as a key index.
		String eAuthKeyHex = new String(cr.getData());
		
		//使用外部认证密钥密文对数据进行加密形成认证数据
		XI cmd2 = new XI();
		cmd2.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());						
		cmd2.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());						
		cmd2.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);														
		cmd2.setPaddingTag(CMDElements.PADDING_TAG_NO_PADDING);												
		cmd2.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());										
		cmd2.setKey(eAuthKeyHex);													
		// No dispersion factor is given for this step because the key is supplied directly.
		cmd2.setDiscFactor(null);
		// With SM4 in ECB mode and padding off, the random is expected to be a whole number of
		// 16-byte blocks; nothing here checks its length.
		cmd2.setData(randomBytes);
		// This execSocket overload takes the command name and returns an already parsed
		// CommonResult, so the manual parse used after X7 is not needed.
		CommonResult cr2 = device.execSocket(cmd2.getCmdBytes(),cmd2.getCmdName());
		if(!RC.SUCCESS.equals(cr2.getResult())){
			Config.LOG.info("generate external auth data fail");
			result.setResult(cr2.getResult());
			return result;
		}
		
		result.setResult(RC.SUCCESS);
		// Data is the device's ciphertext bytes as returned, not Base64 like the results of the
		// h-package helpers.
		result.setData(cr2.getData());
		return result;
	}

}
