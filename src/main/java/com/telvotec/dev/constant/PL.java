package com.telvotec.dev.constant;

/**
 * 所有字符数据长度，均为以byte为单位，1个byte为8个bit，即二进制8个字符
 * 如eid在计算中作为参数使用时，按对数据编码类型的不同，有以下几种长度度量：
 * 长度1：为原始字节长度（网络交互数据传输格式）或分组后的字节长度（对于分组加密）
 * 长度2：为某种数据编码类型的字节长度（数据交互后，格式转换的数据）
 * 如eidcode为48字节，转换为base64格式后，数据长度为48，其等同于原始字节长度的48字节
 * eidcode为48字节，转换为十六进制，用两个字节标识一个十六进制字符，数据长度为96
 * */
public class PL {

	//以下为原始字节长度
	
	//scode长度  51byte
	public static final int SCODE_LEN_COMMON = 51;
	//e1长度 32byte
	public static final int E1_LEN_COMMON = 32;
	//eidcode长度 32byte
	public static final int EIDCODE32_LEN_COMMON = 32;
	//derivedeidcode长度 53byte
	public static final int DERIVEDEIDCODE_LEN_COMMON = 53;
	//xI与消费因子长度 16byte
	public static final int XI_DISCFACTOR_LEN_COMMON = 16;
	//XK加密sm4结果 16byte
	public static final int XK_SM4_RESULT_LEN_COMMON = 16;
	//sm4加密数据单元长度(基数) 16byte
	public static final int SM4_DATA_LEN_UNIT_COMMON = 16;
	
	//sm4加密数据单元长度 16byte
	public static final int SM4_UNIT_LEN_COMMON = 16;

	//idCarrier长度 8byte
	public static final int IDCARRIER_LEN_COMMON = 8;
	//sid长度 2byte
	public static final int SID_LEN_COMMON = 2;
	//idType长度 8byte
	public static final int ID_TYPE_LEN_COMMON = 8;
	//scnVer长度 2byte
	public static final int SCN_VERSION_LEN_COMMON = 2;
	//scnTime长度 8byte
	public static final int SCN_TIMESTAMP_LEN_COMMON = 8;
	// 3des加密数据单元长度
	public static final int TRIPLE_DES_UNIT_LEN_COMMON = 8;
	// for e1做hash时，需要解密E1
	public static final int HASH_FOR_E1_DECODE_LEN_COMMON = 32;

	//以下为base64/hex等字符格式后的长度

	//scode长度  68字节
	public static final int SCODE_LEN_BASE64 = 68;
	//e1长度 44字节（32字节明文长度）
	public static final int E1_LEN_BASE64 = 44;
	//eidcode长度 48字节
	public static final int EIDCODE_LEN_BASE64 = 48;
	//derivedeidcode长度 72字节
	public static final int DERIVEDEIDCODE_LEN_BASE64 = 72;
	//appeidcode长度 48字节
	public static final int APPEIDCODE_LEN_BASE64 = 48;
	//appxideidcode长度 56字节
	public static final int APPXIDCODE_LEN_BASE64 = 56;
	//regcode长度 64字节
	public static final int REGCODE_LEN_BASE64 = 64;
	//硬件唯一标识长度 12字节（8字节明文长度）
	public static final int IDCARRIER_LEN_BASE64 = 12;
	//appid长度 20字节
	public static final int APPID_LEN_COMMON = 20;
	//应用码 16进制字符 32字节（明文长度为16）
	public static final int APPCODE_LEN_HEX = 32;
	//密钥因子 16进制字符 32字节(16字节明文长度)
	public static final int KEY_FACTOR_LEN_HEX = 32;
	//签名因子 16进制字符 16字节(8字节明文长度)
	public static final int SIGN_FACTOR_LEN_HEX = 16;
	//加密因子 16进制字符 16字节(8字节明文长度)
	public static final int ENCRYPT_FACTOR_LEN_HEX = 16;

	//appeidcode加密因子 16进制字符 32字节
	public static final int APPKEY_FACTOR_LEN_HEX = 32;
	//card_random 24字节
	public static final int CARD_RANDOM_LEN_BASE64 = 24;
	
	
	
}
