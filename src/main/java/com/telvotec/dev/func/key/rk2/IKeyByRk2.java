package com.telvotec.dev.func.key.rk2;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.key.rk2.GenAppkeyParameters;
import com.telvotec.dev.pojo.key.rk2.GenAppkeyResult;
import com.telvotec.dev.pojo.key.rk2.GenIdspkeyResult;
import com.telvotec.dev.pojo.key.rk2.GenRk3Result;

/**
 * 密钥管理（rk2）接口
 */
public interface IKeyByRk2 {
	
	/**
	 * 生成rk3
	 * @param appid
	 * @return
	 */
	GenRk3Result genRk3(Device device, String appid);
	
	/**
	 * 生成idspkey
	 * @param idspkeyFactor
	 * @return
	 */
	GenIdspkeyResult genIdspkey(Device device, String idspkeyFactor);
	
	/**
	 * 生成appkey
	 * @param parameters
	 * @return
	 */
	GenAppkeyResult genAppkey(Device device, GenAppkeyParameters parameters);
}
