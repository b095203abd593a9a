package com.telvotec.dev.func.key.rk1;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.key.rk1.GenAppkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenAppkeyResult;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdsokeyResult;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyParameters;
import com.telvotec.dev.pojo.key.rk1.GenIdspkeyResult;
import com.telvotec.dev.pojo.key.rk1.GenRk2Result;
import com.telvotec.dev.pojo.key.rk1.GenRk3Parameters;
import com.telvotec.dev.pojo.key.rk1.GenRk3Result;

/**
 * 密钥管理（rk1）接口
 */
public interface IKeyByRk1 {
	/**
	 * 生成rk2
	 * @param device
	 * @param idspId
	 * @return
	 */
	GenRk2Result genRk2(Device device, String idspId);
	
	/**
	 * 生成rk3
	 * @param device
	 * @param parameters
	 * @return
	 */
	GenRk3Result genRk3(Device device, GenRk3Parameters parameters);
	
	/**
	 * 生成idsokey
	 * @param device
	 * @param parameters
	 * @return
	 */
	GenIdsokeyResult genIdsokey(Device device, GenIdsokeyParameters parameters);
	
	/**
	 * 生成idspkey
	 * @param device
	 * @param parameters
	 * @return
	 */
	GenIdspkeyResult genIdspkey(Device device, GenIdspkeyParameters parameters);
	
	/**
	 * 生成appkey
	 * @param device
	 * @param parameters
	 * @return
	 */
	GenAppkeyResult genAppkey(Device device, GenAppkeyParameters parameters);
}
