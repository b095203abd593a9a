/*
 * Lookup shared by the algorithm dictionaries. The input is upper-cased before the map lookup, so
 * stored keys must be upper case or digits. A null input gives false or null.
 */
package com.telvotec.dev.dict;

import java.util.Map;

public class Dict {

	protected static boolean isExists(String algor, Map<String, String> dic) {
		if(algor == null)
			return false;
		
		String ret = dic.get(algor.toUpperCase());
		if(ret != null)
			return true;
		
		return false;
	}
	
	protected static String getIndex(String algor, Map<String, String> dic) {
		if(algor == null)
			return null;
		
		String ret = dic.get(algor.toUpperCase());
		if(ret != null)
			return ret;
		
		return null;
	}
}
