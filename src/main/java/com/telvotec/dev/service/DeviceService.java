/*
 * Gives callers one Device connection, obtained from ConnectFactory, and exposes each device
 * operation as a method that checks the connection and then hands the device and the caller's
 * arguments to a matching function object. The constructors choose the device: either the factory
 * default, or the device for a given IP and port. When the factory returns null they leave the
 * field null. Every operation method repeats the same guard. A null or not-ok device yields a
 * fresh result object whose result code is RC.PROPERTY_ERROR, and no function object is built.
 * Otherwise a new function instance is created for that call, and its return value is passed
 * straight back.
 */
package com.telvotec.dev.service;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.appeidcode.IAppeidcodeFunc;
import com.telvotec.dev.func.appeidcode.impl.AppeidcodeFunc;
import com.telvotec.dev.func.appeidcodeandh2.IGenAppeidcodeAndH2Func;
import com.telvotec.dev.func.appeidcodeandh2.impl.GenAppeidcodeAndH2Func;
import com.telvotec.dev.func.appeidcodebyeidcode.IAppeidcodeGenerationByEidcode;
import com.telvotec.dev.func.appeidcodebyeidcode.impl.AppeidcodeGenerationByEidcode;
import com.telvotec.dev.func.appxidcode.IConvertAppxidcodeFunc;
import com.telvotec.dev.func.appxidcode.IGenAppxidcodeFunc;
import com.telvotec.dev.func.appxidcode.impl.eid.ConvertAppxidcodeFunc;
import com.telvotec.dev.func.appxidcode.impl.eid.GenAppxidcodeFunc;
import com.telvotec.dev.func.carrierrandom.ICarrierRandomFunc;
import com.telvotec.dev.func.carrierrandom.impl.CarrierRandomFunc;
import com.telvotec.dev.func.carrierrandomciphermac.ICarrierRandomCipherMacFunc;
import com.telvotec.dev.func.carrierrandomciphermac.impl.CarrierRandomCipherMacFunc;
import com.telvotec.dev.func.carrierrandomcipherv0.ICarrierRandomCipherV0Func;
import com.telvotec.dev.func.carrierrandomcipherv0.impl.CarrierRandomCipherV0Func;
import com.telvotec.dev.func.commondecryption.ICommonDecryption;
import com.telvotec.dev.func.commondecryption.impl.CommonDecryption;
import com.telvotec.dev.func.commonencryption.ICommonEncryption;
import com.telvotec.dev.func.commonencryption.impl.CommonEncryption;
import com.telvotec.dev.func.commonmac.ICommonMac;
import com.telvotec.dev.func.commonmac.impl.CommonMac;
import com.telvotec.dev.func.e1.IE1Func;
import com.telvotec.dev.func.e1.impl.E1Func;
import com.telvotec.dev.func.eidcoderandom.IEidcodeRandomFunc;
import com.telvotec.dev.func.eidcoderandom.impl.EidcodeRandomFunc;
import com.telvotec.dev.func.enanddecrypt.IDecryptFunc;
import com.telvotec.dev.func.enanddecrypt.IEncryptFunc;
import com.telvotec.dev.func.enanddecrypt.impl.DecryptFunc;
import com.telvotec.dev.func.enanddecrypt.impl.EncryptFunc;
import com.telvotec.dev.func.externalauth.IExternalAuthFunc;
import com.telvotec.dev.func.externalauth.impl.ExternalAuthFunc;
import com.telvotec.dev.func.h.IDtEncryptAndHashByHRK2Func;
import com.telvotec.dev.func.h.IDtEncryptByHRK1HRK2Func;
import com.telvotec.dev.func.h.IDtEncryptByHRK2Func;
import com.telvotec.dev.func.h.IEncryptAndHashByHRK2Func;
import com.telvotec.dev.func.h.IEncyptByHRK1Func;
import com.telvotec.dev.func.h.impl.DtEncryptAndHashByHRK2Func;
import com.telvotec.dev.func.h.impl.DtEncryptByHRK1HRK2Func;
import com.telvotec.dev.func.h.impl.DtEncryptByHRK2Func;
import com.telvotec.dev.func.h.impl.EncryptAndHashByHRK2Func;
import com.telvotec.dev.func.h.impl.EncyptByHRK1Func;
import com.telvotec.dev.func.h2.IH2Func;
import com.telvotec.dev.func.h2.impl.H2Func;
import com.telvotec.dev.func.hmacreturnappeidcode.IHmacFunc;
import com.telvotec.dev.func.hmacreturnappeidcode.impl.HmacFunc;
import com.telvotec.dev.func.hmacreturnappeidcodeandh2.IHmacReturnAppeidcodeAndH2Func;
import com.telvotec.dev.func.hmacreturnappeidcodeandh2.impl.HmacReturnAppeidcodeAndH2Func;
import com.telvotec.dev.func.hmacv0returnappeidcode.IHmacV0ReturnAppeidcodeFunc;
import com.telvotec.dev.func.hmacv0returnappeidcode.impl.HmacV0ReturnAppeidcodeFunc;
import com.telvotec.dev.func.hmacverify.IHmacVerifyFunc;
import com.telvotec.dev.func.hmacverify.impl.HmacVerifyFunc;
import com.telvotec.dev.func.key.rk1.IKeyByRk1;
import com.telvotec.dev.func.key.rk1.impl.KeyByRk1;
import com.telvotec.dev.func.key.rk2.IKeyByRk2;
import com.telvotec.dev.func.key.rk2.impl.KeyByRk2;
import com.telvotec.dev.func.mac.IMacFunc;
import com.telvotec.dev.func.mac.impl.MacFunc;
import com.telvotec.dev.func.nappeidcode.INAppeidcodeFunc;
import com.telvotec.dev.func.nappeidcode.impl.NAppeidcodeFunc;
import com.telvotec.dev.func.pin.IGenPinDataFunc;
import com.telvotec.dev.func.pin.impl.GenPinDataFunc;
import com.telvotec.dev.func.protect.rk1.IEnAndDecryptByRk1;
import com.telvotec.dev.func.protect.rk1.impl.EnAndDecryptByRk1;
import com.telvotec.dev.func.protect.rk2.IEnAndDecryptByRk2;
import com.telvotec.dev.func.protect.rk2.impl.EnAndDecryptByRk2;
import com.telvotec.dev.func.protect.rk3.IEnAndDecryptByRk3;
import com.telvotec.dev.func.protect.rk3.impl.EnAndDecryptByRk3;
import com.telvotec.dev.func.regcode.IRegcodeFunc;
import com.telvotec.dev.func.regcode.impl.RegcodeFunc;
import com.telvotec.dev.func.scn.IScnFunc;
import com.telvotec.dev.func.scn.impl.ScnFunc;
import com.telvotec.dev.func.sign.rk1.ISignByRk1;
import com.telvotec.dev.func.sign.rk1.impl.SignByRk1;
import com.telvotec.dev.func.sign.rk2.ISignByRk2;
import com.telvotec.dev.func.sign.rk2.impl.SignByRk2;
import com.telvotec.dev.func.sign.rk3.ISignByRk3;
import com.telvotec.dev.func.sign.rk3.impl.SignByRk3;
import com.telvotec.dev.pojo.CommonDecryptionParameters;
import com.telvotec.dev.pojo.CommonDecryptionResult;
import com.telvotec.dev.pojo.CommonEncryptionParameters;
import com.telvotec.dev.pojo.CommonEncryptionResult;
import com.telvotec.dev.pojo.DecryptResult;
import com.telvotec.dev.pojo.EncryptResult;
import com.telvotec.dev.pojo.GenAppeidcodeAndH2Result;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeResult;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeResult;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacParameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherMacResult;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Parameters;
import com.telvotec.dev.pojo.GenCarrierRandomCipherV0Result;
import com.telvotec.dev.pojo.GenCarrierRandomParameters;
import com.telvotec.dev.pojo.GenCarrierRandomResult;
import com.telvotec.dev.pojo.GenCommonMacParameters;
import com.telvotec.dev.pojo.GenCommonMacResult;
import com.telvotec.dev.pojo.GenE1Result;
import com.telvotec.dev.pojo.GenEidcodeRandomParameters;
import com.telvotec.dev.pojo.GenEidcodeRandomResult;
import com.telvotec.dev.pojo.GenExternalAuthDataParameters;
import com.telvotec.dev.pojo.GenExternalAuthDataResult;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.pojo.GenH2Result;
import com.telvotec.dev.pojo.GenMacResult;
import com.telvotec.dev.pojo.GenPinDataParameters;
import com.telvotec.dev.pojo.GenPinDataResult;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.GenRegcodeResult;
import com.telvotec.dev.pojo.GenScnParameters;
import com.telvotec.dev.pojo.GenScnResult;
import com.telvotec.dev.pojo.HmacParameters;
import com.telvotec.dev.pojo.HmacResult;
import com.telvotec.dev.pojo.NGenAppeidcodeParameters;
import com.telvotec.dev.pojo.NGenAppeidcodeResult;
import com.telvotec.dev.pojo.VerifyHmacParameters;
import com.telvotec.dev.pojo.VerifyHmacResult;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.ConvertAppxidcodeResult;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeParameters;
import com.telvotec.dev.pojo.appxidcode.eid.GenAppxidcodeResult;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptAndHashByHRK2Result;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK1HRK2Result;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Parameters;
import com.telvotec.dev.pojo.h.DtEncryptByHRK2Result;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Parameters;
import com.telvotec.dev.pojo.h.EncryptAndHashByHRK2Result;
import com.telvotec.dev.pojo.h.EncryptByHRK1Parameters;
import com.telvotec.dev.pojo.h.EncryptByHRK1Result;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Parameters;
import com.telvotec.dev.pojo.hmac.hmacv0.HmacV0Result;
import com.telvotec.dev.pojo.key.rk1.GenAppkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenAppkeyResult;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyResult;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyResult;
import com.telvotec.dev.pojo.key.rk1.GenRk2Result;
import com.telvotec.dev.pojo.key.rk1.GenRk3Parameters;
import com.telvotec.dev.pojo.key.rk1.GenRk3Result;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.AppkeyEncryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk1.IdsokeyEncryptResult;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyDecryptResult;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptParameters;
import com.telvotec.dev.pojo.protect.rk2.IdspkeyEncryptResult;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignResult;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignResult;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignParameters;
import com.telvotec.dev.pojo.sign.rk2.AppkeySignResult;
import com.telvotec.dev.pool.ConnectFactory;
import com.telvotec.dev.util.FuncUtil;

/**
 * The device reference is the only state, and only the constructors assign it. A service built
 * without a device therefore answers every operation with RC.PROPERTY_ERROR for as long as the
 * object lives.
 */
public class DeviceService {
	/**
	 * Set at most once, inside a constructor. It stays null when ConnectFactory supplied no
	 * device, which is why every operation tests it for null before use.
	 */
	private Device device;

	/**
	 * Can return null when construction found no device. Callers that use the Device directly must
	 * check it themselves, because only the operation methods of this class guard against null.
	 */
	public Device getDevice() {
		return device;
	}

	/**
	 * Asks the factory for its default device, unlike the IP and port overload below. A missing
	 * device is only logged at info level, and this constructor throws nothing of its own for it.
	 * The failure shows up later as RC.PROPERTY_ERROR results from the operations.
	 */
	public DeviceService() {
		if (ConnectFactory.getDevice() == null) {
			Config.LOG.info("New DeviceService error. Please check your properties such as IP, PORT, CONNECT_TIME_OUT, SERVICE_TIME_OUT and POOL_SIZE");
		}else {
			// Reached only when the check above saw a non-null device. The field takes the value
			// returned by this second lookup.
			this.device = ConnectFactory.getDevice();
		}
		
	}

	/**
	 * 使用指定IP和端口
	 * 
	 * @param ip   设备IP
	 * @param port 设备端口
	 */
	public DeviceService(String ip, int port) {
		// A null ip, or any value FuncUtil.isNull reports as null, is replaced by Config.IP_CONF.
		// For example, new DeviceService(null, 0) asks the factory for Config.IP_CONF and
		// Config.PORT_CONF.
		if (FuncUtil.isNull(ip)) {
			ip = Config.IP_CONF;
		}
		// Only 0 selects the configured port. Any other int, including a negative one, is passed
		// to the factory as given.
		if (port == 0) {
			port = Config.PORT_CONF;
		}
		// Failure handling matches the default constructor: a null device is logged, the field
		// stays null, and every operation then reports RC.PROPERTY_ERROR.
		if (ConnectFactory.getDevice(ip, port) == null) {
			Config.LOG.info("New DeviceService error. Please check your properties such as IP, PORT, CONNECT_TIME_OUT, SERVICE_TIME_OUT and POOL_SIZE");
		}else {
			this.device = ConnectFactory.getDevice(ip, port);
		}
	}

	/**
	 * 生成注册码
	 * 
	 * @param parameters 生成注册码所需参数
	 * @return 注册码
	 */
	public GenRegcodeResult genRegcode(GenRegcodeParameters parameters) {
		// This is the guard shared by every operation. The null test must come first because ||
		// short-circuits, so isDeviceOk is never called on a null device. Either failure returns a
		// new result that carries only RC.PROPERTY_ERROR, and the parameters are never read.
		if (device == null || !device.isDeviceOk()) {
			GenRegcodeResult result = new GenRegcodeResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// A new RegcodeFunc is built for this call rather than kept in a field. The device and the
		// caller's parameters are passed to it unchanged, and its result is returned as is.
		IRegcodeFunc func = new RegcodeFunc();
		return func.genRegcode(device, parameters);
	}

	/**
	 * 生成设备码
	 * 
	 * @param parameters 设备码所需参数
	 * @return 设备码
	 */
	public GenAppeidcodeResult genAppeidcode(GenAppeidcodeParameters parameters) {
		// The error result has this method's own return type, so callers read the failure code
		// from the same type they get on success.
		if (device == null || !device.isDeviceOk()) {
			GenAppeidcodeResult result = new GenAppeidcodeResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// This overload is picked when the argument is GenAppeidcodeParameters. The overload below
		// takes GenAppeidcodeByEidcodeParameters and returns a different result type.
		IAppeidcodeFunc func = new AppeidcodeFunc();
		return func.genAppeidcode(device, parameters);

	}

	/**
	 * 通过eidcode生成设备码
	 * 
	 * @param param 生成设备码所需参数
	 * @return 设备码
	 */
	public GenAppeidcodeByEidcodeResult genAppeidcode(GenAppeidcodeByEidcodeParameters param) {
		// The compiler chooses between the two genAppeidcode overloads by parameter type. A bare
		// null argument would therefore be ambiguous and must be cast.
		if (device == null || !device.isDeviceOk()) {
			GenAppeidcodeByEidcodeResult result = new GenAppeidcodeByEidcodeResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// The work is handed to AppeidcodeGenerationByEidcode, whose method is named
		// genAppeidcodeByEidcode, even though the public name here is the shared genAppeidcode.
		IAppeidcodeGenerationByEidcode func = new AppeidcodeGenerationByEidcode();
		return func.genAppeidcodeByEidcode(device, param);
	}

	/**
	 * 生成新设备码
	 * 
	 * @param parameters 生成新设备码所需参数
	 * @return 新设备码
	 */
	public NGenAppeidcodeResult ngenAppeidcode(NGenAppeidcodeParameters parameters) {
		// A plain !isDeviceOk() state gives the same PROPERTY_ERROR as a missing device, so
		// callers cannot tell the two apart from the code alone.
		if (device == null || !device.isDeviceOk()) {
			NGenAppeidcodeResult result = new NGenAppeidcodeResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// This uses a separate method name rather than an overload, and it routes through
		// NAppeidcodeFunc with the NGenAppeidcode parameter and result types.
		INAppeidcodeFunc func = new NAppeidcodeFunc();
		return func.ngenAppeidcode(device, parameters);
	}

	/**
	 * 计算carrier_random
	 * 
	 * @param parameters 生成carrier_random所需参数
	 * @return carrier_random
	 */
	public GenCarrierRandomResult genCarrierRandom(GenCarrierRandomParameters parameters) {
		// The guard returns before the parameters are read, so a null parameters object still
		// yields PROPERTY_ERROR when the device is unavailable.
		if (device == null || !device.isDeviceOk()) {
			GenCarrierRandomResult result = new GenCarrierRandomResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// CarrierRandomFunc receives the shared device. Whatever it does with the connection
		// happens within this single call.
		ICarrierRandomFunc func = new CarrierRandomFunc();
		return func.genCarrierRandom(device, parameters);
	}

	/**
	 * Has the same guard-and-delegate shape as the methods above, with ExternalAuthFunc building
	 * the external auth data from the device and the parameters.
	 */
	public GenExternalAuthDataResult genExternalAuthData(GenExternalAuthDataParameters parameters) {
		if (device == null || !device.isDeviceOk()) {

			GenExternalAuthDataResult result = new GenExternalAuthDataResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IExternalAuthFunc func = new ExternalAuthFunc();
		return func.genExternalAuthData(device, parameters);
	}

	/**
	 * Produces a GenCarrierRandomCipherMacResult through CarrierRandomCipherMacFunc.
	 * genCarrierRandomCipherV0 further down is a separate path with its own parameter and result
	 * types.
	 */
	public GenCarrierRandomCipherMacResult genCarrierRandomCipherMac(GenCarrierRandomCipherMacParameters parameters) {
		if (device == null || !device.isDeviceOk()) {
			GenCarrierRandomCipherMacResult result = new GenCarrierRandomCipherMacResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ICarrierRandomCipherMacFunc func = new CarrierRandomCipherMacFunc();
		return func.genCarrierRandomCipherMac(device, parameters);
	}

	/**
	 * HMAC，计算设备ID码
	 * 
	 * @param parameters 重新计算设备ID所需参数
	 * @return 新设备ID码
	 */
	public HmacResult hmac(HmacParameters parameters) {
		// A failed guard here means no HMAC was computed. The result object carries only the error
		// code.
		if (device == null || !device.isDeviceOk()) {
			HmacResult result = new HmacResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// Delegates to HmacFunc. hmacReturnAppeidcodeAndH2 below takes the same HmacParameters
		// type together with GenH2Parameters and returns a combined result instead.
		IHmacFunc func = new HmacFunc();
		return func.hmac(device, parameters);
	}

	/**
	 * 验证HMAC的合法性
	 * 
	 * @param parameters 合法性验证所需参数
	 * @return 验证结果码
	 */
	public VerifyHmacResult verifyHmac(VerifyHmacParameters parameters) {
		// PROPERTY_ERROR from this guard means the device was unavailable and no verification was
		// attempted. It must not be read as a failed verification.
		if (device == null || !device.isDeviceOk()) {
			VerifyHmacResult result = new VerifyHmacResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// HmacVerifyFunc receives the device and the parameters. Its VerifyHmacResult is returned
		// unchanged, so the verification outcome is whatever that function writes into it.
		IHmacVerifyFunc func = new HmacVerifyFunc();
		return func.verifyHmac(device, parameters);
	}

	/**
	 * 计算SCN
	 * 
	 * @param parameters 计算SCN所需参数
	 * @return SCN
	 */
	public GenScnResult genScn(GenScnParameters parameters) {
		// The guard works the same as in genRegcode, with GenScnResult as the error carrier.
		if (device == null || !device.isDeviceOk()) {
			GenScnResult result = new GenScnResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// A new ScnFunc is built for this call and given the device and the parameters.
		IScnFunc func = new ScnFunc();
		return func.genScn(device, parameters);
	}

	/**
	 * 加密
	 * 
	 */
	public EncryptResult encrypt(byte[] explicitText) {
		// Takes the plaintext as a raw byte array rather than a parameters object. The guard
		// returns before the array is touched, so even a null array gives PROPERTY_ERROR when the
		// device is missing.
		if (device == null || !device.isDeviceOk()) {
			EncryptResult result = new EncryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// EncryptFunc receives the array reference itself. Whatever it does with the bytes applies
		// to the caller's array.
		IEncryptFunc encryptFunc = new EncryptFunc();
		return encryptFunc.encrypt(device, explicitText);
	}

	/**
	 * 解密
	 * 
	 */
	public DecryptResult decrypt(byte[] cipherText) {
		// This is the byte-array counterpart of encrypt, with the same guard placed before the
		// cipher text is touched.
		if (device == null || !device.isDeviceOk()) {
			DecryptResult result = new DecryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// DecryptFunc gets the cipher text array as passed and returns a DecryptResult.
		IDecryptFunc decryptFunc = new DecryptFunc();
		return decryptFunc.decrypt(device, cipherText);
	}

	/**
	 * 生成E1字段
	 */
	public GenE1Result genE1(String hash) {
		// The hash arrives as a String. Like the parameters objects, it is not checked here, so a
		// null hash goes to E1Func whenever the device passes the guard.
		if (device == null || !device.isDeviceOk()) {
			GenE1Result result = new GenE1Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// A new E1Func is built for this call and given the device and the hash.
		IE1Func func = new E1Func();
		return func.genE1(device, hash);
	}

	/**
	 * 生成H2
	 */
	public GenH2Result genH2(GenH2Parameters params) {
		// genH2 and the two combined H2 methods below all accept GenH2Parameters.
		if (device == null || !device.isDeviceOk()) {
			GenH2Result result = new GenH2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// Delegates to H2Func, which returns GenH2Result.
		IH2Func func = new H2Func();
		return func.genH2(device, params);
	}

	/**
	 * 生成AppeidcodeAndH2
	 */
	public GenAppeidcodeAndH2Result genAppeidcodeAndH2(GenAppeidcodeParameters genAppeidcodeParams, GenH2Parameters genH2Params) {
		// One device check covers both parts. If it fails, neither the appeidcode nor the H2 part
		// runs, and a single PROPERTY_ERROR result is returned.
		if (device == null || !device.isDeviceOk()) {
			GenAppeidcodeAndH2Result result = new GenAppeidcodeAndH2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IGenAppeidcodeAndH2Func func = new GenAppeidcodeAndH2Func();
		// Both parameter objects go to a single GenAppeidcodeAndH2Func call, so both values come
		// back in one GenAppeidcodeAndH2Result.
		return func.genAppeidcodeAndH2(device, genAppeidcodeParams, genH2Params);

	}

	/**
	 * hmac计算设备ID码和H2
	 * 
	 * @param hmacPara 重新计算设备ID所需参数
	 * @param h2Para 生成H2所需参数
	 * @return 设备ID码和H2
	 */
	public GenAppeidcodeAndH2Result hmacReturnAppeidcodeAndH2(HmacParameters hmacPara, GenH2Parameters h2Para) {
		// Returns the same result type as genAppeidcodeAndH2, so callers can read either method's
		// output the same way.
		if (device == null || !device.isDeviceOk()) {
			GenAppeidcodeAndH2Result result = new GenAppeidcodeAndH2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// HmacReturnAppeidcodeAndH2Func receives the HMAC parameters and the H2 parameters
		// together in one call.
		IHmacReturnAppeidcodeAndH2Func func = new HmacReturnAppeidcodeAndH2Func();
		return func.hmacReturnAppeidcodeAndH2(device, hmacPara, h2Para);
	}

	/**
	 * 通过服务ID计算RK2
	 * 
	 * @param idspId 服务ID
	 * @return RK2和调用执行结果
	 */
	public GenRk2Result genRk2(String idspId) {
		// The idspId String is passed on without any check in this class.
		if (device == null || !device.isDeviceOk()) {
			GenRk2Result result = new GenRk2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// genRk2, the GenRk3Parameters form of genRk3, genIdsokey,
		// genIdspkey(GenIdspkeyParameters) and genAppkey(GenAppkeyParameters) all delegate to
		// KeyByRk1. Each call builds its own instance.
		IKeyByRk1 func = new KeyByRk1();
		return func.genRk2(device, idspId);
	}

	/**
	 * 通过用户RK1，计算RK3
	 * 
	 * @param params 生成RK3所需参数
	 * @return RK3和调用执行结果
	 */
	public GenRk3Result genRk3(GenRk3Parameters params) {
		// Returns the imported rk1 GenRk3Result. The String overload further down returns the rk2
		// type of the same simple name, which is why that one is spelled out with its full
		// package.
		if (device == null || !device.isDeviceOk()) {
			GenRk3Result result = new GenRk3Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IKeyByRk1 func = new KeyByRk1();
		return func.genRk3(device, params);
	}

	/**
	 * 通过用户RK1，计算IDSOKEY
	 * 
	 * @param params 生成IDSOKEY所需参数
	 * @return IDSOKEY和调用执行结果
	 */
	public GenIdsokeyResult genIdsokey(GenIdsokeyParameters params) {
		// Uses the same guard, with the rk1 GenIdsokeyResult as the error carrier.
		if (device == null || !device.isDeviceOk()) {
			GenIdsokeyResult result = new GenIdsokeyResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IKeyByRk1 func = new KeyByRk1();
		return func.genIdsokey(device, params);
	}

	/**
	 * 通过RK1，计算IDSPKEY
	 * 
	 * @param params 生成IDSPKEY所需参数
	 * @return IDSPKEY和调用执行结果
	 */
	public GenIdspkeyResult genIdspkey(GenIdspkeyParameters params) {
		// The rk1 genIdspkey takes a parameters object. The String overload below takes a factor
		// string and goes through KeyByRk2 instead.
		if (device == null || !device.isDeviceOk()) {
			GenIdspkeyResult result = new GenIdspkeyResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IKeyByRk1 func = new KeyByRk1();
		return func.genIdspkey(device, params);
	}

	/**
	 * 通过RK1，计算APPKEY
	 * 
	 * @param params 生成APPKEY所需参数
	 * @return APPKEY和调用执行结果
	 */
	public GenAppkeyResult genAppkey(GenAppkeyParameters params) {
		// The rk1 genAppkey takes the imported GenAppkeyParameters. The rk2 overload below is told
		// apart only by the package of its parameter type.
		if (device == null || !device.isDeviceOk()) {
			GenAppkeyResult result = new GenAppkeyResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IKeyByRk1 func = new KeyByRk1();
		return func.genAppkey(device, params);
	}

	/**
	 * 通过APPID计算RK3
	 *
	 * @param appid APPID
	 * @return RK3和调用执行结果
	 */
	public com.telvotec.dev.pojo.key.rk2.GenRk3Result genRk3(String appid) {
		// Both the parameter type (String versus GenRk3Parameters) and the return type differ from
		// the rk1 genRk3. Java picks the overload from the argument alone.
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.key.rk2.GenRk3Result result = new com.telvotec.dev.pojo.key.rk2.GenRk3Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// A new KeyByRk2 is built for this call and given the device and the appid.
		IKeyByRk2 func = new KeyByRk2();
		return func.genRk3(device, appid);
	}

	/**
	 * 通过IDSPKEYFACTOR计算IDSPKEY
	 *
	 * @param idspkeyFactor IDSPKEYFACTOR
	 * @return IDSPKEY和调用执行结果
	 */
	public com.telvotec.dev.pojo.key.rk2.GenIdspkeyResult genIdspkey(String idspkeyFactor) {
		// The rk2 result type shares a simple name with the imported rk1 GenIdspkeyResult, so it
		// must be written with its full package name.
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.key.rk2.GenIdspkeyResult result = new com.telvotec.dev.pojo.key.rk2.GenIdspkeyResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IKeyByRk2 func = new KeyByRk2();
		return func.genIdspkey(device, idspkeyFactor);
	}

	/**
	 * The rk2 package parameter type selects this overload over the rk1 genAppkey above. It
	 * returns the rk2 GenAppkeyResult.
	 */
	public com.telvotec.dev.pojo.key.rk2.GenAppkeyResult genAppkey(com.telvotec.dev.pojo.key.rk2.GenAppkeyParameters params) {
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.key.rk2.GenAppkeyResult result = new com.telvotec.dev.pojo.key.rk2.GenAppkeyResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// Delegates to KeyByRk2.genAppkey.
		IKeyByRk2 func = new KeyByRk2();
		return func.genAppkey(device, params);
	}

	/**
	 * 通过用户RK1，计算IDSOKEY签名
	 * 
	 * @param params 签名所需参数
	 * @return 签名和调用执行结果
	 */
	public IdsokeySignResult signByIdsokey(IdsokeySignParameters params) {
		// signByIdsokey has only this rk1 form. It is handled by SignByRk1.
		if (device == null || !device.isDeviceOk()) {
			IdsokeySignResult result = new IdsokeySignResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ISignByRk1 func = new SignByRk1();
		return func.signByIdsokey(device, params);
	}

	/**
	 * 通过用户RK1，计算IDSPKEY签名
	 * 
	 * @param params 签名所需参数
	 * @return 签名和调用执行结果
	 */
	public IdspkeySignResult signByIdspkey(IdspkeySignParameters params) {
		// The rk1 signByIdspkey takes the imported IdspkeySignParameters. The rk2 overload below
		// takes the sign.rk2 type of the same name.
		if (device == null || !device.isDeviceOk()) {
			IdspkeySignResult result = new IdspkeySignResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ISignByRk1 func = new SignByRk1();
		return func.signByIdspkey(device, params);
	}

	/**
	 * 通过RK2，计算IDSPKEY签名
	 *
	 * @param params 签名所需参数
	 * @return 签名和调用执行结果
	 */
	public com.telvotec.dev.pojo.sign.rk2.IdspkeySignResult signByIdspkey(com.telvotec.dev.pojo.sign.rk2.IdspkeySignParameters params){
		// The rk2 overload returns the rk2 IdspkeySignResult. Its guard builds that type, not the
		// imported rk1 one.
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.sign.rk2.IdspkeySignResult result = new com.telvotec.dev.pojo.sign.rk2.IdspkeySignResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// SignByRk2 handles both this method and the rk2 signByAppkey below.
		ISignByRk2 func = new SignByRk2();
		return func.signByIdspkey(device, params);
	}

	/**
	 * 通过RK2，计算APPKEY签名
	 * 
	 * @param params 签名所需参数
	 * @return 签名和调用执行结果
	 */
	public AppkeySignResult signByAppkey(AppkeySignParameters params) {
		// This signByAppkey takes the imported sign.rk2 AppkeySignParameters. The overload after
		// it takes the sign.rk3 type.
		if (device == null || !device.isDeviceOk()) {
			AppkeySignResult result = new AppkeySignResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ISignByRk2 func = new SignByRk2();
		return func.signByAppkey(device, params);
	}

	/**
	 * 通过RK3，计算APPKEY签名
	 * 
	 * @param params 签名所需参数
	 * @return 签名和调用执行结果
	 */
	public com.telvotec.dev.pojo.sign.rk3.AppkeySignResult signByAppkey(com.telvotec.dev.pojo.sign.rk3.AppkeySignParameters params) {
		// The rk3 variant of signByAppkey, selected by the sign.rk3 parameter package.
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.sign.rk3.AppkeySignResult result = new com.telvotec.dev.pojo.sign.rk3.AppkeySignResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// Delegates to SignByRk3.
		ISignByRk3 func = new SignByRk3();
		return func.signByAppkey(device, params);
	}

	/**
	 * 通过IDSOKEY加密
	 * 
	 * @param params 加密所需参数
	 * @return 密文和调用执行结果
	 */
	public IdsokeyEncryptResult encryptByIdsokey(IdsokeyEncryptParameters params) {
		// encryptByIdsokey, encryptByAppkey, decryptByIdsokey and decryptByAppkey with protect.rk1
		// types all go through EnAndDecryptByRk1.
		if (device == null || !device.isDeviceOk()) {
			IdsokeyEncryptResult result = new IdsokeyEncryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk1 func = new EnAndDecryptByRk1();
		return func.encryptByIdsokey(device, params);
	}

	/**
	 * 通过APPKEY加密
	 * 
	 * @param params 加密所需参数
	 * @return 密文和调用执行结果
	 */
	public AppkeyEncryptResult encryptByAppkey(AppkeyEncryptParameters params) {
		// This rk1 encryptByAppkey uses the imported protect.rk1 types. The rk3 overload further
		// down takes protect.rk3 types.
		if (device == null || !device.isDeviceOk()) {
			AppkeyEncryptResult result = new AppkeyEncryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk1 func = new EnAndDecryptByRk1();
		return func.encryptByAppkey(device, params);
	}

	/**
	 * 通过IDSOKEY解密
	 * 
	 * @param params 解密所需参数
	 * @return 解密结果和调用执行结果
	 */
	public IdsokeyDecryptResult decryptByIdsokey(IdsokeyDecryptParameters params) {
		// Decryption counterpart of encryptByIdsokey. The guard returns before the parameters are
		// used.
		if (device == null || !device.isDeviceOk()) {
			IdsokeyDecryptResult result = new IdsokeyDecryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk1 func = new EnAndDecryptByRk1();
		return func.decryptByIdsokey(device, params);
	}

	/**
	 * 通过APPKEY解密
	 * 
	 * @param params 解密所需参数
	 * @return 解密结果和调用执行结果
	 */
	public AppkeyDecryptResult decryptByAppkey(AppkeyDecryptParameters params) {
		// This rk1 decryptByAppkey pairs with the rk1 encryptByAppkey. The rk3 pair is chosen by
		// passing protect.rk3 parameter types.
		if (device == null || !device.isDeviceOk()) {
			AppkeyDecryptResult result = new AppkeyDecryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk1 func = new EnAndDecryptByRk1();
		return func.decryptByAppkey(device, params);
	}

	/**
	 * IDSPKEY加密
	 * 
	 * @param param 加密所需参数
	 * @return 密文和调用执行结果
	 */
	public IdspkeyEncryptResult encryptByIdspkey(IdspkeyEncryptParameters param) {
		// IDSPKEY encryption and decryption go through EnAndDecryptByRk2.
		if (device == null || !device.isDeviceOk()) {
			IdspkeyEncryptResult result = new IdspkeyEncryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk2 func = new EnAndDecryptByRk2();
		return func.encryptByIdspkey(device, param);
	}

	/**
	 * IDSPKEY解密
	 * 
	 * @param param 解密所需参数
	 * @return 解密结果和调用执行结果
	 */
	public IdspkeyDecryptResult decryptByIdspkey(IdspkeyDecryptParameters param) {
		// Decryption counterpart of encryptByIdspkey, with the same guard.
		if (device == null || !device.isDeviceOk()) {
			IdspkeyDecryptResult result = new IdspkeyDecryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk2 func = new EnAndDecryptByRk2();
		return func.decryptByIdspkey(device, param);
	}

	/**
	 * 通过RK3，计算APPKEY加密密文
	 * 
	 * @param params 加密所需参数
	 * @return 密文和调用执行结果
	 */
	public com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptResult encryptByAppkey(com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptParameters params) {
		// The rk3 variant of encryptByAppkey. Its fully qualified types keep it apart from the
		// imported protect.rk1 AppkeyEncryptParameters.
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptResult result = new com.telvotec.dev.pojo.protect.rk3.AppkeyEncryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		// A new EnAndDecryptByRk3 is built for this call.
		IEnAndDecryptByRk3 func = new EnAndDecryptByRk3();
		return func.encryptByAppkey(device, params);
	}

	/**
	 * 通过RK3，计算APPKEY解密密文
	 * 
	 * @param params 解密所需参数
	 * @return 解密密文和调用执行结果
	 */
	public com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptResult decryptByAppkey(com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptParameters params) {
		// The rk3 decryption counterpart. It returns protect.rk3 AppkeyDecryptResult.
		if (device == null || !device.isDeviceOk()) {
			com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptResult result = new com.telvotec.dev.pojo.protect.rk3.AppkeyDecryptResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEnAndDecryptByRk3 func = new EnAndDecryptByRk3();
		return func.decryptByAppkey(device, params);
	}

	/**
	 * MAC
	 * 
	 * @param data 生成mac所需信息
	 * @return MAC和返回值
	 */
	public GenMacResult genMac(byte[] data) {
		// Takes raw bytes like encrypt and decrypt. The array goes to MacFunc without a copy being
		// made here.
		if (device == null || !device.isDeviceOk()) {
			GenMacResult result = new GenMacResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IMacFunc func = new MacFunc();
		return func.genMac(device, data);
	}

	/**
	 * The V0 path has its own parameter and result types and uses CarrierRandomCipherV0Func.
	 */
	public GenCarrierRandomCipherV0Result genCarrierRandomCipherV0(GenCarrierRandomCipherV0Parameters params) {
		if (device == null || !device.isDeviceOk()) {
			GenCarrierRandomCipherV0Result result = new GenCarrierRandomCipherV0Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ICarrierRandomCipherV0Func func = new CarrierRandomCipherV0Func();
		return func.genCarrierRandomCipherV0(device, params);
	}

	/**
	 * 计算设备码HMAC
	 * 
	 * @param params 计算设备码hmac所需信息
	 * @return 结果
	 */
	public HmacV0Result hmacV0(HmacV0Parameters params) {
		// Goes through HmacV0ReturnAppeidcodeFunc and returns HmacV0Result. It is a separate path
		// from hmac, which takes HmacParameters.
		if (device == null || !device.isDeviceOk()) {
			HmacV0Result result = new HmacV0Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IHmacV0ReturnAppeidcodeFunc func = new HmacV0ReturnAppeidcodeFunc();
		return func.hmacV0(device, params);
	}

	/**
	 * 通过HRK1加密数据
	 * 
	 * @param params 加密所需参数
	 * @return 结果
	 */
	public EncryptByHRK1Result encryptByHRK1(EncryptByHRK1Parameters params) {
		// Delegates to EncyptByHRK1Func, whose method is named encryptByHRK1.
		if (device == null || !device.isDeviceOk()) {
			EncryptByHRK1Result result = new EncryptByHRK1Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEncyptByHRK1Func func = new EncyptByHRK1Func();
		return func.encryptByHRK1(device, params);
	}

	/**
	 * Uses the same guard, with DtEncryptByHRK1HRK2Result as the error carrier. A new
	 * DtEncryptByHRK1HRK2Func handles the call.
	 */
	public DtEncryptByHRK1HRK2Result dtEncryptByHRK1HRK2(DtEncryptByHRK1HRK2Parameters params) {
		if (device == null || !device.isDeviceOk()) {
			DtEncryptByHRK1HRK2Result result = new DtEncryptByHRK1HRK2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IDtEncryptByHRK1HRK2Func func = new DtEncryptByHRK1HRK2Func();
		return func.dtEncryptByHRK1HRK2(device, params);
	}

	/**
	 * Uses DtEncryptByHRK2Func and returns DtEncryptByHRK2Result.
	 */
	public DtEncryptByHRK2Result dtEncryptByHRK2(DtEncryptByHRK2Parameters params) {
		if (device == null || !device.isDeviceOk()) {
			DtEncryptByHRK2Result result = new DtEncryptByHRK2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IDtEncryptByHRK2Func func = new DtEncryptByHRK2Func();
		return func.dtEncryptByHRK2(device, params);
	}

	/**
	 * Uses DtEncryptAndHashByHRK2Func and returns DtEncryptAndHashByHRK2Result.
	 */
	public DtEncryptAndHashByHRK2Result dtEncryptAndHashByHRK2(DtEncryptAndHashByHRK2Parameters params) {
		if (device == null || !device.isDeviceOk()) {
			DtEncryptAndHashByHRK2Result result = new DtEncryptAndHashByHRK2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IDtEncryptAndHashByHRK2Func func = new DtEncryptAndHashByHRK2Func();
		return func.dtEncryptAndHashByHRK2(device, params);
	}

	/**
	 * Uses EncryptAndHashByHRK2Func and returns EncryptAndHashByHRK2Result.
	 */
	public EncryptAndHashByHRK2Result encryptAndHashByHRK2(EncryptAndHashByHRK2Parameters params) {
		if (device == null || !device.isDeviceOk()) {
			EncryptAndHashByHRK2Result result = new EncryptAndHashByHRK2Result();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEncryptAndHashByHRK2Func func = new EncryptAndHashByHRK2Func();
		return func.encryptAndHashByHRK2(device, params);
	}

	/**
	 * GenPinDataFunc builds the result from the device and the parameters. On a failed guard only
	 * the error code is set.
	 */
	public GenPinDataResult genPinData(GenPinDataParameters parameters) {
		if (device == null || !device.isDeviceOk()) {
			GenPinDataResult result = new GenPinDataResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IGenPinDataFunc func = new GenPinDataFunc();
		return func.genPinData(device, parameters);
	}

	/**
	 * Uses EidcodeRandomFunc and returns GenEidcodeRandomResult.
	 */
	public GenEidcodeRandomResult genEidcodeRandom(GenEidcodeRandomParameters parameters) {
		if (device == null || !device.isDeviceOk()) {
			GenEidcodeRandomResult result = new GenEidcodeRandomResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IEidcodeRandomFunc func = new EidcodeRandomFunc();
		return func.genEidcodeRandom(device, parameters);
	}

	/**
	 * Uses CommonMac. Unlike genMac, it takes a parameters object instead of raw bytes.
	 */
	public GenCommonMacResult genCommonMac(GenCommonMacParameters param) {
		if (device == null || !device.isDeviceOk()) {
			GenCommonMacResult result = new GenCommonMacResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ICommonMac func = new CommonMac();
		return func.genCommonMac(device, param);
	}

	/**
	 * Uses GenAppxidcodeFunc from the appxidcode eid package.
	 */
	public GenAppxidcodeResult genAppxidcode(GenAppxidcodeParameters params) {
		if (device == null || !device.isDeviceOk()) {
			GenAppxidcodeResult result = new GenAppxidcodeResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IGenAppxidcodeFunc func = new GenAppxidcodeFunc();
		return func.genAppxidcode(device, params);
	}

	/**
	 * Uses ConvertAppxidcodeFunc from the appxidcode eid package.
	 */
	public ConvertAppxidcodeResult convertAppxidcode(ConvertAppxidcodeParameters params) {
		if (device == null || !device.isDeviceOk()) {
			ConvertAppxidcodeResult result = new ConvertAppxidcodeResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		IConvertAppxidcodeFunc func = new ConvertAppxidcodeFunc();
		return func.convertAppxidcode(device, params);
	}

	/**
	 * Uses CommonEncryption. It is separate from encrypt(byte[]), which goes through EncryptFunc.
	 */
	public CommonEncryptionResult commonEncrypt(CommonEncryptionParameters param) {
		if (device == null || !device.isDeviceOk()) {
			CommonEncryptionResult result = new CommonEncryptionResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ICommonEncryption func = new CommonEncryption();
		return func.commonEncrypt(device, param);
	}

	/**
	 * Uses CommonDecryption, which pairs with commonEncrypt.
	 */
	public CommonDecryptionResult commonDecrypt(CommonDecryptionParameters param) {
		if (device == null || !device.isDeviceOk()) {
			CommonDecryptionResult result = new CommonDecryptionResult();
			result.setResult(RC.PROPERTY_ERROR);
			return result;
		}
		ICommonDecryption func = new CommonDecryption();
		return func.commonDecrypt(device, param);
	}

}
