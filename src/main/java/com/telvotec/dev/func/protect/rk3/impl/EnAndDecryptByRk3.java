/*
 * Encrypts or decrypts data on a Device. Both public methods delegate to one private routine. That
 * routine unpacks the matching parameter object, validates it, chooses a key index and passes the
 * bytes to a ProtectFunc instance. Each public method then copies the outcome into its own result
 * type. Input and configuration problems are reported as result codes rather than exceptions, so
 * callers must check the code before reading cipher or data.
 */
package com.telvotec.dev.func.protect.rk3.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.protect.pojo.EnAndDecryptResult;
import com.telvotec.dev.func.protect.rk3.IEnAndDecryptByRk3;
import com.telvotec.dev.func.protect.util.IProtectFunc;
import com.telvotec.dev.func.protect.util.impl.ProtectFunc;
import com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

public class EnAndDecryptByRk3 implements IEnAndDecryptByRk3 {

	private IProtectFunc func = new ProtectFunc();
	
	@Override
	public AppkeyEncryptResult encryptByAppkey(Device device, AppkeyEncryptParameters params) {
		
		EnAndDecryptResult result = enAndDecryptByAppkey(device, params, true);
		
		// A null from the routine is passed straight through as null.
		if(result==null) return null;
		
		AppkeyEncryptResult res = new AppkeyEncryptResult();
		res.setResult(result.getResult());
		
		// The cipher is copied only on success, so on failure the result carries just the code.
		if(RC.SUCCESS.equals(res.getResult())) {
			res.setCipher(result.getCipher());
		}
		
		return res;
	}

	@Override
	public AppkeyDecryptResult decryptByAppkey(Device device, AppkeyDecryptParameters params) {
		
		EnAndDecryptResult result = enAndDecryptByAppkey(device, params, false);
		
		if(result==null) return null;
		
		AppkeyDecryptResult res = new AppkeyDecryptResult();
		res.setResult(result.getResult());
		
		// As with encryption, plaintext is copied only when the code is success.
		if(RC.SUCCESS.equals(res.getResult())) {
			res.setData(result.getData());
		}
		
		return res;
	}
	
	/**
	 * paramsObj must be AppkeyEncryptParameters when isEncrypt is true and AppkeyDecryptParameters
	 * otherwise, or the cast below throws ClassCastException. Both public methods keep this
	 * pairing.
	 */
	private EnAndDecryptResult enAndDecryptByAppkey(Device device, Object paramsObj, boolean isEncrypt) {
		
		EnAndDecryptResult result = new EnAndDecryptResult();
		
		if(paramsObj==null) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		String appkeyFactor = null;
		String enAndDecryptFactor = null;
		byte[] data = null;
		EDeviceEncryptType encryptType = null;
		
		if(isEncrypt) {
			AppkeyEncryptParameters params = (AppkeyEncryptParameters)paramsObj;
			appkeyFactor = params.getAppkeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getData();
			encryptType = params.getEncryptType();
		}
		else {
			AppkeyDecryptParameters params = (AppkeyDecryptParameters)paramsObj;
			appkeyFactor = params.getAppkeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			// For decryption the cipher is the input bytes, so later steps treat both directions
			// alike.
			data = params.getCipher();
			encryptType = params.getEncryptType();
		}
		
		// This runs before the length test, which calls length() on both factors.
		if(FuncUtil.isNull(appkeyFactor, enAndDecryptFactor)
				|| FuncUtil.isNull(data)
				|| encryptType==null){
			
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		// Each factor must have exactly the hex length that PL defines for it.
		if( !((appkeyFactor.length()==PL.APPKEY_FACTOR_LEN_HEX)
			&& (enAndDecryptFactor.length()==PL.ENCRYPT_FACTOR_LEN_HEX))){
			
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		
		// The hex check must pass before hexStr2ByteArr converts the factors below.
		if(!FuncUtil.isHexStr(appkeyFactor, enAndDecryptFactor)) {
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		int keyIndex = 0;
		
		// The test switch picks the test key index instead of the normal one. Whichever index is
		// chosen must pass isKeyIndexValid, and a bad one yields PROPERTY_ERROR rather than
		// PARAM_ERROR.
		if(FuncUtil.isTestSwitchOn()) {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
	
		   keyIndex = Config.INDEX_RK_TEST;
		   
		}
		else{
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK3)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK3 error");
				return result;
			}
		
		   keyIndex = Config.INDEX_RK_RK3;
		}
		
		byte[] keyFactor = Bytes.hexStr2ByteArr(appkeyFactor);
		// The encrypt factor bytes go through reverseAndMerge before use. The app-key factor bytes
		// are passed in the discFactor position of protectByDevice.
		byte[] factor = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(enAndDecryptFactor));
		
		return func.protectByDevice(device, keyIndex, data, factor, keyFactor, isEncrypt, encryptType);
	}

}
