/*
 * Accepts an HMAC algorithm given either as a two-digit code or as a name. It maps that input to a
 * device index and to the result length in bytes.
 */
package com.telvotec.dev.dict;

import java.util.HashMap;
import java.util.Map;

public class HmacAlgorDict extends Dict{

	private static Map<String, String> dic = new HashMap<String,String>();
	private static Map<String, Integer> resLenDic = new HashMap<String,Integer>();
	
	static{
		//初始化开放的HMAC算法及个数
		dic.put("10", "2");//HMAC-SHA1
		dic.put("11", "3");//HMAC-SHA256
		dic.put("12", "1");//HMAC-SM3
		
		// Names map to the same indexes as the codes, so "sha1" (upper-cased) and "10" both give
		// index "2".
		dic.put("SM3", "1");
		dic.put("SHA1", "2");
		dic.put("SHA256", "3");

		//初始化对应HMAC算法返回数据的长度，单位字节 byte
		resLenDic.put("10", 20);
		resLenDic.put("11", 32);
		resLenDic.put("12", 32);

		resLenDic.put("SM3", 32);
		resLenDic.put("SHA1", 20);
		resLenDic.put("SHA256", 32);
	
	}
	
	public static boolean isExists(String algor) {
		return Dict.isExists(algor, dic);
	}

	public static String getIndex(String algor) {
		return Dict.getIndex(algor, dic);
	}

	/**
	 * Uses the same case-insensitive lookup on the length map. "sha256" gives 32. A null or
	 * unknown input such as "MD5" gives 0 rather than an error.
	 */
	public static int getResLength(String algor) {
		if(algor == null)
			return 0;
		
		Integer ret = resLenDic.get(algor.toUpperCase());
		if(ret != null)
			return ret;
		
		return 0;
	}
}
