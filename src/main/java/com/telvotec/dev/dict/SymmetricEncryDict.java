/*
 * Accepts a symmetric cipher either as its index digit or as its name, and returns the index the
 * device uses.
 */
package com.telvotec.dev.dict;

import java.util.HashMap;
import java.util.Map;

public class SymmetricEncryDict extends Dict{

	private static Map<String, String> dic = new HashMap<String,String>();
	
	static{
		//初始化开放的加密算法名称
		dic.put("1", "1");//3DES
		dic.put("2", "2");//SM1
		dic.put("3", "3");//SM4
		dic.put("4", "4");//DES
		
		// Because lookups upper-case the input, "sm4" and "3" both resolve to "3".
		dic.put("3DES", "1");
		dic.put("SM1", "2");
		dic.put("SM4", "3");
		dic.put("DES", "4");
	}

	public static boolean isExists(String algor) {
		return Dict.isExists(algor, dic);
	}

	public static String getIndex(String algor) {
		return Dict.getIndex(algor, dic);
	}
	
}
