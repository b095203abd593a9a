package com.telvotec.dev.pojo.sign.rk2;

import com.telvotec.dev.pojo.sign.BasicSignResult;

/**
 * rk2模式的密码机签名原语的应用密钥签名结果
 * 
 */
public class AppkeySignResult extends BasicSignResult {

}
