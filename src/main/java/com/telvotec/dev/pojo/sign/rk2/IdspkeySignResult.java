package com.telvotec.dev.pojo.sign.rk2;

import com.telvotec.dev.pojo.sign.BasicSignResult;

/**
 * rk2密码机签名原语的用户身份认证密钥签名结果
 * 
 */
public class IdspkeySignResult extends BasicSignResult {

}
