/*
 * Declares the one operation that has the encryption device produce an application identity code
 * ciphertext and its H2 hash ciphertext from an app ID, registration code, derived code, E1 and
 * salt.
 */
package com.telvotec.dev.func.appeidcodeandh2;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenAppeidcodeAndH2Result;
import com.telvotec.dev.pojo.GenAppeidcodeParameters;
import com.telvotec.dev.pojo.GenH2Parameters;

/**
 * 
 * 过	程：该命令会根据服务器下发的app应用号和注册码，在加密机内生成应用身份码ET密文和身份码哈希密文。
输	入：appid,regcode,derivedeidcode,E1,APP_SALT.
输	出	：appeidcode,H2
 * 
 *
 */
public interface IGenAppeidcodeAndH2Func {

	GenAppeidcodeAndH2Result genAppeidcodeAndH2(Device device, GenAppeidcodeParameters genAppeidcodeParams, GenH2Parameters genH2Params);
}
