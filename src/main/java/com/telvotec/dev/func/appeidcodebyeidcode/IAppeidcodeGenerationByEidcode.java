/*
 * Declares the operation that has the device recompute an application identity code ciphertext
 * from an app ID, a registration code and an existing eidcode.
 */
package com.telvotec.dev.func.appeidcodebyeidcode;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeParameters;
import com.telvotec.dev.pojo.GenAppeidcodeByEidcodeResult;

/**
 * 
 * 功能说明：用于在HSCM中生成应用身份码（appeidcode）。
 * 
 * 过	程：该命令会根据服务器下发的app应用号、注册码，在HSCM利用Eidcode去计算AppeidcodeET。
 * 输	入：【appid,regcode,eidcode】。
 * 输	出：【appeidcode】。
 * 
 *
 */
public interface IAppeidcodeGenerationByEidcode {

	GenAppeidcodeByEidcodeResult genAppeidcodeByEidcode(Device device, GenAppeidcodeByEidcodeParameters param);
}
