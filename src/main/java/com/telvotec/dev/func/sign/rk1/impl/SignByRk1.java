/*
 * Signs caller data on the crypto device with a key index of RK1, or of the test key when the test
 * switch is on. Both public methods follow the same steps for two kinds of identity: validate the
 * parameters, choose the key index, build a diversification factor from the identity, key factor
 * and sign factor, then pass everything to the shared SignFunc instance. Results carry a return
 * code, and the signature is filled in only on success.
 */
package com.telvotec.dev.func.sign.rk1.impl;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.EDeviceSignType;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.func.sign.pojo.SignResult;
import com.telvotec.dev.func.sign.rk1.ISignByRk1;
import com.telvotec.dev.func.sign.util.ISignFunc;
import com.telvotec.dev.func.sign.util.impl.SignFunc;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdsokeySignResult;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignParameters;
import com.telvotec.dev.pojo.sign.rk1.IdspkeySignResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.FuncUtil;

public class SignByRk1 implements ISignByRk1 {

	/**
	 * Created once per SignByRk1 and used by both methods for the device call.
	 */
	private ISignFunc signFunc = new SignFunc();
	
	public SignByRk1() {
		
	}
	
	/**
	 * Rejects with PARAM_ERROR a null params object, missing fields, factors whose hex length
	 * differs from PL.KEY_FACTOR_LEN_HEX or PL.SIGN_FACTOR_LEN_HEX, and factors that are not hex.
	 * The null checks run first so the length() calls below only see values that passed them.
	 */
	@Override
	public IdsokeySignResult signByIdsokey(Device device,
			IdsokeySignParameters params) {
		IdsokeySignResult result = new IdsokeySignResult();
		if(params==null){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class OpkeySignParameters null");
			return result;
		}
		String idsoId = params.getIdsoId();
		String idsokeyFactor = params.getIdsokeyFactor();
		String signFactor = params.getSignFactor();
		byte[] data = params.getData();
		EDeviceSignType signType = params.getSignType();

		if(FuncUtil.isNull(idsoId,idsokeyFactor,signFactor) || FuncUtil.isNull(data) || signType==null){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		if(idsokeyFactor.length()!=PL.KEY_FACTOR_LEN_HEX || signFactor.length()!=PL.SIGN_FACTOR_LEN_HEX){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		if(!FuncUtil.isHexStr(idsokeyFactor,signFactor)){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		// The test switch picks the key: INDEX_RK_TEST when on, INDEX_RK_RK1 otherwise. Only the
		// chosen index is validated, and a failure gives PROPERTY_ERROR.
		int keyIndex = 0;
		if(FuncUtil.isTestSwitchOn()){
			//测试开关打开，使用测试密钥
			//判定配置文件
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		}else{
			//正常流程，使用RK_RK1
			//判定配置文件
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}
		//生成discfactor
		byte[] ct = FuncUtil.sm3AndXor(idsoId);
		byte[] keyFactor = Bytes.hexStr2ByteArr(idsokeyFactor);
		byte[] sf = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(signFactor));
		// The length is the sum of the three parts, and each arraycopy offset starts right after
		// the previous part; for example, parts of 16, 8 and 16 bytes land at offsets 0, 16 and 24
		// in a 40-byte factor.
		byte[] discFactor = new byte[ct.length+keyFactor.length+sf.length] ;
		System.arraycopy(ct, 0, discFactor, 0, ct.length);
		System.arraycopy(keyFactor, 0, discFactor, ct.length, keyFactor.length);
		System.arraycopy(sf, 0, discFactor, ct.length+keyFactor.length, sf.length);
		//由加密机签名
		SignResult tempResult = signFunc.genSignByDevice(device,keyIndex,data,discFactor,signType);
		// The device result code is copied whatever it is, but the sign is set only on SUCCESS, so
		// callers must check the code before reading it.
		result.setResult(tempResult.getResult());
		if(RC.SUCCESS.equals(tempResult.getResult())){
			result.setSign(tempResult.getSign());
		}
		return result;
	}

	/**
	 * Uses the same checks, key selection and factor layout as signByIdsokey, with idspId and
	 * idspkeyFactor in place of the IDSO values.
	 */
	@Override
	public IdspkeySignResult signByIdspkey(Device device,
			IdspkeySignParameters params) {
		IdspkeySignResult result = new IdspkeySignResult();
		if(params==null){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("class AskeySignParameters null");
			return result;
		}
		String idspId = params.getIdspId();
		String idspkeyFactor = params.getIdspkeyFactor();
		String signFactor = params.getSignFactor();
		byte[] data = params.getData();
		EDeviceSignType signType = params.getSignType();
	
		if(FuncUtil.isNull(idspId,idspkeyFactor,signFactor) || FuncUtil.isNull(data) || signType==null){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters null");
			return result;
		}
		if(idspkeyFactor.length()!=PL.KEY_FACTOR_LEN_HEX || signFactor.length()!=PL.SIGN_FACTOR_LEN_HEX){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters length error");
			return result;
		}
		if(!FuncUtil.isHexStr(idspkeyFactor,signFactor)){
			result.setResult(RC.PARAM_ERROR);
			Config.LOG.info("parameters pattern error");
			return result;
		}
		//选择密钥索引
		int keyIndex = 0;
		if(FuncUtil.isTestSwitchOn()){
			//测试开关打开，使用测试密钥
			//判定配置文件
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_TEST error");
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		}else{
			//正常流程，使用RK_RK1
			//判定配置文件
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_RK1)) {
				result.setResult(RC.PROPERTY_ERROR);
				Config.LOG.info("property RK_RK1 error");
				return result;
			}
			keyIndex = Config.INDEX_RK_RK1;
		}

		//生成discfactor
		byte[] ct = FuncUtil.sm3AndXor(idspId);
		byte[] keyFactor = Bytes.hexStr2ByteArr(idspkeyFactor);
		byte[] sf = FuncUtil.reverseAndMerge(Bytes.hexStr2ByteArr(signFactor));
		byte[] discFactor = new byte[ct.length+keyFactor.length+sf.length] ;
		System.arraycopy(ct, 0, discFactor, 0, ct.length);
		System.arraycopy(keyFactor, 0, discFactor, ct.length, keyFactor.length);
		System.arraycopy(sf, 0, discFactor, ct.length+keyFactor.length, sf.length);
		//由加密机签名
		SignResult tempResult = signFunc.genSignByDevice(device,keyIndex,data,discFactor,signType);
		// As in signByIdsokey, the code is always copied and the sign only on SUCCESS.
		result.setResult(tempResult.getResult());
		if(RC.SUCCESS.equals(tempResult.getResult())){
			result.setSign(tempResult.getSign());
		}
		return result;
	}

}
