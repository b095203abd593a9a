/*
 * Implements RK1 encryption and decryption for two key kinds, idsokey and appkey. Each public
 * method calls a private helper with a direction flag, then wraps the helper's result code in a
 * typed result object, adding the cipher or plain data only on RC.SUCCESS. Each helper checks its
 * inputs for presence, length and hex format, and picks the test key index or the RK1 index from
 * the test switch. It then builds a derivation factor and a reversed encrypt factor and hands
 * them, with the data, to protectByDevice on the shared func field. A failed check returns
 * RC.PARAM_ERROR or RC.PROPERTY_ERROR.
 */
package com.telvotec.dev.func.protect.rk1.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceEncryptType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.protect.pojo.EnAndDecryptResult;
import com.telvotec.dev.func.protect.rk1.IEnAndDecryptByRk1;
import com.telvotec.dev.func.protect.util.IProtectFunc;
import com.telvotec.dev.func.protect.util.impl.ProtectFunc;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

/**
 * 基于RK1加解密接口实现类
 */
public class EnAndDecryptByRk1 implements IEnAndDecryptByRk1 {

	/**
	 * The one ProtectFunc instance that both helpers use for the device call; it is the only state
	 * the class holds.
	 */
	private IProtectFunc func = new ProtectFunc();
	
	@Override
	public IdsokeyEncryptResult encryptByIdsokey(Device device, IdsokeyEncryptParameters param) {
		// The helper returns null only when protectByDevice does, because every validation failure
		// returns a filled result; that null is passed straight to the caller.
		EnAndDecryptResult result = enAndDecryptByIdsokey(device, param, true);
		if(result == null) {
			return null;
		}
		IdsokeyEncryptResult res = new IdsokeyEncryptResult();
		res.setResult(result.getResult());
		// On any other code the cipher stays unset, so callers must check the result code before
		// reading it.
		if(RC.SUCCESS.equals(res.getResult())) {//装填数据
			res.setCipher(result.getCipher());
		}
		return res;
	}


	@Override
	public IdsokeyDecryptResult decryptByIdsokey(Device device, IdsokeyDecryptParameters param) {
		// Passing false makes the helper cast param to IdsokeyDecryptParameters and use its cipher
		// as the input data.
		EnAndDecryptResult result = enAndDecryptByIdsokey(device, param, false);
		if(result == null) {
			return null;
		}
		IdsokeyDecryptResult res = new IdsokeyDecryptResult();
		res.setResult(result.getResult());
		if(RC.SUCCESS.equals(res.getResult())) {//装填数据
			res.setData(result.getData());
		}
		return res;
	}

	@Override
	public AppkeyEncryptResult encryptByAppkey(Device device, AppkeyEncryptParameters param) {
		// Same wrapping as the idsokey methods, but the helper also reads idspId and appid from
		// the parameters.
		EnAndDecryptResult result = enAndDecryptByAppkey(device, param, true);
		if(result == null) {
			return null;
		}
		AppkeyEncryptResult res = new AppkeyEncryptResult();
		res.setResult(result.getResult());
		if(RC.SUCCESS.equals(res.getResult())) {//装填数据
			res.setCipher(result.getCipher());
		}
		return res;
	}


	@Override
	public AppkeyDecryptResult decryptByAppkey(Device device, AppkeyDecryptParameters param) {
		// false selects the AppkeyDecryptParameters cast and the cipher as input.
		EnAndDecryptResult result = enAndDecryptByAppkey(device, param, false);
		if(result == null) {
			return null;
		}
		AppkeyDecryptResult res = new AppkeyDecryptResult();
		res.setResult(result.getResult());
		if(RC.SUCCESS.equals(res.getResult())) {//装填数据
			res.setData(result.getData());
		}
		return res;
	}
	
	/**
	 * idso用于加解密
	 * @param device 设备对象
	 * @param paramsObj 入参对象
	 * @param isEncrypt 加密解密标识
	 * @return 结果对象
	 */
	private EnAndDecryptResult enAndDecryptByIdsokey(Device device,Object paramsObj,boolean isEncrypt) {
		// One result object serves every early exit; on those paths only its result code is set.
		EnAndDecryptResult result = new EnAndDecryptResult();
		if(paramsObj == null) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		String idsoId = null;
		String idsokeyFactor = null;
		String enAndDecryptFactor = null;
		byte[] data = null;
		EDeviceEncryptType encryptType = null;
		
		// isEncrypt alone decides the cast, so the flag must match the parameter type; a mismatch
		// throws ClassCastException instead of returning PARAM_ERROR.
		if(isEncrypt) {
			IdsokeyEncryptParameters params = (IdsokeyEncryptParameters)paramsObj;
			idsoId = params.getIdsoId();
			idsokeyFactor = params.getIdsokeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getData();
			encryptType = params.getEncryptType();
		} else {
			IdsokeyDecryptParameters params = (IdsokeyDecryptParameters)paramsObj;
			idsoId = params.getIdsoId();
			idsokeyFactor = params.getIdsokeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getCipher();
			encryptType = params.getEncryptType();
		}
		// Presence is checked before the length test so that length() is never called on a null
		// string.
		if(FuncUtil.isNull(idsoId,idsokeyFactor,enAndDecryptFactor) || FuncUtil.isNull(data) || encryptType == null) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		/**
		 *	enAndDecryptFactor加解密因子，长度须为16位十六进制
		 *  idsokeyFactor派生因子，长度须为32位十六进制
		 */
		if(idsokeyFactor.length() != PL.KEY_FACTOR_LEN_HEX || enAndDecryptFactor.length() != PL.ENCRYPT_FACTOR_LEN_HEX) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		
		//校验十六进制格式
		if(!FuncUtil.isHexStr(idsokeyFactor,enAndDecryptFactor)) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		// keyIndex stays 0 only on the PROPERTY_ERROR paths, which return before it is used.
		int keyIndex = 0;
		//获取密钥index
		if(FuncUtil.isTestSwitchOn()) {//使用test密钥
			// When the test switch is on, the RK1 index is never checked, so a bad RK1 property
			// does not block test mode, and the reverse also holds.
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
			    result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		}else {
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
			    result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		// bt is derived from idsoId by FuncUtil.sm3AndXor; its length sets the offset where
		// keyFactor starts inside discFactor.
		byte[] bt = FuncUtil.sm3AndXor(idsoId);
		//32位十六进制->16字节
		byte[] keyFactor = Bytes.hexStr2ByteArr(idsokeyFactor);
		//合并派生因子->前为idsoId摘要，后为keyFactor
		byte[] discFactor = new byte[bt.length + keyFactor.length];
		// The layout is bt, then keyFactor. For example, a 16-byte bt plus the 16 bytes decoded
		// from a 32-digit factor gives a 32-byte discFactor, with keyFactor at offsets 16 to 31.
		System.arraycopy(bt, 0, discFactor, 0, bt.length);
		System.arraycopy(keyFactor, 0, discFactor, bt.length, keyFactor.length);
		//倒置合并加解密因子
		byte[] factor = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(enAndDecryptFactor));

		// Arguments go in the order data, reversed encrypt factor, derivation factor; the
		// direction flag and encrypt type pass through unchanged.
		return func.protectByDevice(device, keyIndex, data, factor, discFactor, isEncrypt,encryptType);
	}
	
	/**
	 * appkey用于加解密
	 * @param device 设备对象
	 * @param paramsObj 入参对象
	 * @param isEncrypt 加密解密标识
	 * @return 结果对象
	 */
	private EnAndDecryptResult enAndDecryptByAppkey(Device device,Object paramsObj,boolean isEncrypt) {
		// As in the idsokey helper, early exits set only the result code on this object.
		EnAndDecryptResult result = new EnAndDecryptResult();
		if(paramsObj == null) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		String appid = null;
		String idspId = null;
		String appkeyFactor = null;
		String enAndDecryptFactor = null;
		byte[] data = null;
		EDeviceEncryptType encryptType = null;
		
		// Both parameter types carry the same fields, so only the data source differs: data when
		// encrypting, cipher when decrypting.
		if(isEncrypt) {
			AppkeyEncryptParameters params = (AppkeyEncryptParameters)paramsObj;
			idspId = params.getIdspId();
			appid = params.getAppid();
			appkeyFactor = params.getAppkeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getData();
			encryptType = params.getEncryptType();
		} else {
			AppkeyDecryptParameters params = (AppkeyDecryptParameters)paramsObj;
			idspId = params.getIdspId();
			appid = params.getAppid();
			appkeyFactor = params.getAppkeyFactor();
			enAndDecryptFactor = params.getEncryptFactor();
			data = params.getCipher();
			encryptType = params.getEncryptType();
		}
		// All four strings, the data and encryptType are required; none of the appkey inputs is
		// optional.
		if(FuncUtil.isNull(idspId,appid,appkeyFactor,enAndDecryptFactor) 
				|| FuncUtil.isNull(data) || encryptType == null) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		
		/**
		 *	enAndDecryptFactor加解密因子，长度须为16位十六进制
		 *  appkeyFactor派生因子，长度须为32位十六进制
		 */
		if(appkeyFactor.length() != PL.APPKEY_FACTOR_LEN_HEX || enAndDecryptFactor.length() != PL.ENCRYPT_FACTOR_LEN_HEX) {
		    // The appkey factor length is compared with PL.APPKEY_FACTOR_LEN_HEX, a separate
		    // constant from the PL.KEY_FACTOR_LEN_HEX used for idsokey factors.
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		
		//校验十六进制格式
		if(!FuncUtil.isHexStr(appkeyFactor,enAndDecryptFactor)) {
		    result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		
		// Key selection matches the idsokey helper, and both use the same RK1 index outside test
		// mode.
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
			if(!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
			    result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		
		// Both identifiers go through the same sm3AndXor transform and become separate parts of
		// the derivation factor.
		byte[] bt = FuncUtil.sm3AndXor(idspId);
		byte[] ct = FuncUtil.sm3AndXor(appid);
		//32位十六进制->16字节
		byte[] keyFactor = Bytes.hexStr2ByteArr(appkeyFactor);
		
		//合并派生因子->idspId摘要、appid摘要、keyFactor依次拼接
		byte[] discFactor = new byte[bt.length + ct.length + keyFactor.length];
		// Offsets accumulate: ct starts at bt.length and keyFactor at bt.length + ct.length. With
		// two 16-byte digests, the key factor would occupy offsets 32 to 47 of a 48-byte array.
		System.arraycopy(bt, 0, discFactor, 0, bt.length);
		System.arraycopy(ct, 0, discFactor, bt.length, ct.length);
		System.arraycopy(keyFactor, 0, discFactor, bt.length + ct.length, keyFactor.length);
		//倒置合并加解密因子
		byte[] factor = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(enAndDecryptFactor));

		// This is the same device call as for idsokey; only the longer discFactor differs.
		return func.protectByDevice(device, keyIndex, data, factor, discFactor, isEncrypt,encryptType);
	}
}
