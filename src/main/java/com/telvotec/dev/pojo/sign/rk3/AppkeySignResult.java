package com.telvotec.dev.pojo.sign.rk3;

import com.telvotec.dev.pojo.sign.BasicSignResult;

/**
 * rk3密码机签名原语的用户签名密钥签名结果
 * 
 */
public class AppkeySignResult extends BasicSignResult {

}
