/*
 * Implements RK2 encryption and decryption with an idspkey. The two public methods call one
 * private helper with a direction flag and wrap its result code, plus the cipher or plain data on
 * RC.SUCCESS, in typed result objects. The helper checks inputs for presence, length and hex
 * format, and picks the test index or the RK2 index. Unlike RK1, it mixes in no identifier digest:
 * the decoded idspkey factor alone is the derivation factor passed to protectByDevice.
 */
package com.telvotec.dev.func.protect.rk2.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.protect.pojo.EnAndDecryptResult;
import com.telvotec.dev.func.protect.rk2.IEnAndDecryptByRk2;
import com.telvotec.dev.func.protect.util.IProtectFunc;
import com.telvotec.dev.func.protect.util.impl.ProtectFunc;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

/**
 * 基于RK2加解密接口实现类
 */
public class EnAndDecryptByRk2 implements IEnAndDecryptByRk2 {

	/**
	 * The one ProtectFunc instance that performs every device call; it is the class's only state.
	 */
	private IProtectFunc func = new ProtectFunc();
	
	@Override
	public IdspkeyEncryptResult encryptByIdspkey(Device device, IdspkeyEncryptParameters param) {
		// The helper takes idspkey parameters despite its name; true makes it cast param to
		// IdspkeyEncryptParameters and encrypt its data.
		EnAndDecryptResult result = enAndDecryptByAppkey(device, param, true);
		if(result == null) {
			return null;
		}
		IdspkeyEncryptResult res = new IdspkeyEncryptResult();
		res.setResult(result.getResult());
		if(RC.SUCCESS.equals(res.getResult())) {//装填数据
			res.setCipher(result.getCipher());
		}
		return res;
	}

	@Override
	public IdspkeyDecryptResult decryptByIdspkey(Device device, IdspkeyDecryptParameters param) {
		// false selects the IdspkeyDecryptParameters cast and uses the cipher as input.
		EnAndDecryptResult result = enAndDecryptByAppkey(device, param, false);
		if(result == null) {
			return null;
		}
		IdspkeyDecryptResult res = new IdspkeyDecryptResult();
		res.setResult(result.getResult());
		if(RC.SUCCESS.equals(res.getResult())) {//装填数据
			res.setData(result.getData());
		}
		return res;
	}
	
	/**
	 * idspkey用于加解密
	 * @param device 设备对象
	 * @param paramsObj 入参对象
	 * @param isEncrypt 加密解密标识
	 * @return 结果对象
	 */
	private EnAndDecryptResult enAndDecryptByAppkey(Device device,Object paramsObj,boolean isEncrypt) {
		// Early exits set only the result code on this object.
		EnAndDecryptResult result = new EnAndDecryptResult();
		if(paramsObj == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		String idspkeyFactor = null;
		String enAndDecryptFactor = null;
		byte[] data = null;
		EDeviceEncryptType encryptType = null;
		
		// The flag must match the parameter type; a mismatch throws ClassCastException rather than
		// returning PARAM_ERROR.
		if(isEncrypt) {
			IdspkeyEncryptParameters params = (IdspkeyEncryptParameters)paramsObj;
			idspkeyFactor = params.getIdspkeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getData();
			encryptType = params.getEncryptType();
		} else {
			IdspkeyDecryptParameters params = (IdspkeyDecryptParameters)paramsObj;
			idspkeyFactor = params.getIdspkeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getCipher();
			encryptType = params.getEncryptType();
		}
		// Runs before the length test so that length() is never called on null.
		if(FuncUtil.isNull(idspkeyFactor,enAndDecryptFactor) || FuncUtil.isNull(data) || encryptType == null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		/**
		 *	enAndDecryptFactor加解密因子，长度须为16位十六进制
		 *  idspkeyFactor派生因子，长度须为32位十六进制
		 */
		if(idspkeyFactor.length() != PL.KEY_FACTOR_LEN_HEX || enAndDecryptFactor.length() != PL.ENCRYPT_FACTOR_LEN_HEX) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		
		//校验十六进制格式
		if(!FuncUtil.isHexStr(idspkeyFactor,enAndDecryptFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		// This stays 0 only on the PROPERTY_ERROR paths, which return before it is used.
		int keyIndex = 0;
		//获取密钥index
		if(FuncUtil.isTestSwitchOn()) {//使用test密钥
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		}else {
			// Outside test mode, RK2 has its own key index property, separate from RK1's.
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK2)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK2 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK2;
		}
		
		//32位十六进制->16字节
		byte[] keyFactor = Bytes.hexStr2ByteArr(idspkeyFactor);
				
		//倒置合并加解密因子
		byte[] factor = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(enAndDecryptFactor));

		// keyFactor takes the derivation-factor slot that RK1 fills with its concatenated array.
		return func.protectByDevice(device, keyIndex, data, factor, keyFactor, isEncrypt,encryptType);
	}
}
