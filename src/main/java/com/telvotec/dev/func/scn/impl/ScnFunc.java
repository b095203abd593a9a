/*
 * Turns an eID code, an ID-carrier value, a version and a timestamp into a base64 SCN by having
 * the connected crypto device encrypt them. genScn checks the inputs, picks the root-key index
 * from the test switch, derives the diversification factor and packs the plaintext. genScnByDevice
 * then sends one XI command and puts the version in front of the ciphertext. Validation and device
 * failures come back as the result code of GenScnResult, with no SCN set.
 */
package com.telvotec.dev.func.scn.impl;

import com.telvotec.dev.cmd.swxa.XI;
import com.telvotec.dev.conf.Device;
import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.PL;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.constant.cmd.CMDElements;
import com.telvotec.dev.constant.cmd.ECryptoAlgor;
import com.telvotec.dev.constant.cmd.ECryptoAlgorMode;
import com.telvotec.dev.constant.cmd.EKeyType;
import com.telvotec.dev.func.scn.IScnFunc;
import com.telvotec.dev.pojo.GenScnParameters;
import com.telvotec.dev.pojo.GenScnResult;
import com.telvotec.dev.util.Bytes;
import com.telvotec.dev.util.EidcodeUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;
import com.telvotec.dev.util.pojo.EidcodeDecodeItem;

import java.nio.ByteBuffer;

public class ScnFunc implements IScnFunc {

	// 构造方法
	public ScnFunc() {
		
	}
	
	/**
	 * Checks run in a fixed order: null, then length, then eidcode format, each returning
	 * PARAM_ERROR. A key index that is not valid gives PROPERTY_ERROR instead.
	 */
	@Override
	public GenScnResult genScn(Device device, GenScnParameters params) {
		GenScnResult result = new GenScnResult();

		if(FuncUtil.isNull(params)){
			Config.LOG.info("class GenScnParameters null");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}
		//取参数
		byte[] version = params.getVersion();
		byte[] idcarrier = params.getIdcarrier();
		String eidcode = params.getEidcode();
		long timestamp = params.getTimestamp();
		//判空
		if(FuncUtil.isNull(version, idcarrier) || FuncUtil.isNull(eidcode)){
			Config.LOG.info("parameter null");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}
		//判定长度
		if(version.length!=PL.SCN_VERSION_LEN_COMMON || eidcode.length()!=PL.EIDCODE_LEN_BASE64){
			Config.LOG.info("parameter length error");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}
		//判断格式
		if (!FuncUtil.isEidcode(eidcode)) {
			Config.LOG.info("parameter pattern error");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}
		// With the test switch on, only INDEX_RK_TEST is checked and used, otherwise only
		// INDEX_RK_SCN, so a bad test key fails even when the SCN key is configured.
		int keyIndex = 0;
		if(FuncUtil.isTestSwitchOn()){
			//测试开关打开，使用测试密钥
			//判定配置文件
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_TEST)) {
				Config.LOG.info("property RK_TEST"+"error");
				result.setResult(RC.PROPERTY_ERROR);
				return result;
			}
			keyIndex = Config.INDEX_RK_TEST;
		}else{
			//正常流程，使用RK_SCN
			//判定配置文件
			if (!FuncUtil.isKeyIndexValid(Config.INDEX_RK_SCN)) {
				Config.LOG.info("property RK_SCN"+" null");
				result.setResult(RC.PROPERTY_ERROR);
				return result;
			}
			keyIndex = Config.INDEX_RK_SCN;
		}
		//生成discfactor
		byte[] discFactor = FuncUtil.reverseAndMerge(idcarrier);
		// The 44 bytes hold eidcode32, apptoken and the 8-byte timestamp, so the first two must
		// total at most 36 bytes or put throws BufferOverflowException. If they total less, the
		// unwritten tail stays zero and is still sent, because array() returns the whole buffer.
		ByteBuffer tmp = ByteBuffer.allocate(44);
		EidcodeDecodeItem item = EidcodeUtil.decodeEidcode(eidcode);
		byte[] eidcode32 = item.getEidcode32();
		byte[] apptoken = item.getApptoken();
		// A null part from decoding is reported as a malformed eidcode even though the format
		// check above passed.
		if(eidcode32==null || apptoken==null){
			Config.LOG.info("parameter eidcode error");
			result.setResult(RC.PARAM_ERROR);
			return result;
		}
		tmp.put(eidcode32);
		tmp.put(apptoken);
		// putLong writes the timestamp big-endian, the ByteBuffer default order.
		tmp.putLong(timestamp);
		byte[] data = tmp.array();
		//规化入参完成
		
		//执行SWXA命令
		return genScnByDevice(device,data,discFactor,version,keyIndex);
	}
	
	/**
	 * 用SM4 ECB加密算法加密生成SCN
	 * @param device - 连接的加密机
	 * @param data - 参与产生scn的辅助信息
	 * @param discFactor - 分散因子
	 * @param version - 版本号
	 * @param keyIndex - 密钥索引位
	 * @return {@link GenScnResult}
	 */
	private GenScnResult genScnByDevice(Device device, byte[] data,
			byte[] discFactor, byte[] version, int keyIndex) {
		//声明对象实例
		GenScnResult result = new GenScnResult();
		XI cmd = new XI();
		//定值
		cmd.setCryptoAlgor(ECryptoAlgor.CRYPTO_SM4.getIndex());
		cmd.setCryptoAlgorMode(ECryptoAlgorMode.ECB.getIndex());
		cmd.setCryptoTag(CMDElements.CRYPTO_TAG_ENCRYPT);
		//参数
		cmd.setData(data);
		cmd.setDiscFactor(discFactor);
		cmd.setKeyIndex(keyIndex);
		cmd.setKeyType(EKeyType.KEY_TYPE_ZMK.getIndex());
		cmd.setPaddingTag(CMDElements.PADDING_TAG_EID);
		//执行SWXA命令
		CommonResult cr = device.execSocket(cmd.getCmdBytes(),cmd.getCmdName());
		// On device failure the device's result code is passed through unchanged and no SCN is
		// set.
		if(!RC.SUCCESS.equals(cr.getResult())){
			result.setResult(cr.getResult());
			return result;
		}
		//在加密出的scn前面加上2字节版本号
		byte[] temp = new byte[50];
		// The version goes first, then the ciphertext, so the ciphertext can be at most 50 minus
		// the version length or arraycopy throws. Any unused tail bytes stay zero and are
		// base64-encoded too.
		System.arraycopy(version, 0, temp, 0, PL.SCN_VERSION_LEN_COMMON);
		System.arraycopy(cr.getData(), 0, temp, PL.SCN_VERSION_LEN_COMMON, cr.getData().length);
		result.setResult(RC.SUCCESS);
		result.setScn(Bytes.bytes2Base64Str(temp));
		return result;
	}
}
