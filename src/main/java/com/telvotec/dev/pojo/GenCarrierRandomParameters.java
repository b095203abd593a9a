/*
 * Wraps a single carrier identifier held as a byte array by reference. It stays null unless an
 * array is passed to the constructor or set later.
 */
package com.telvotec.dev.pojo;

//	传递调用生成载体随机数接口的参数
//	@byte[] idcarrier	十六进制格式
public class GenCarrierRandomParameters {
	private byte[] idcarrier;

	public GenCarrierRandomParameters(byte[] idcarrier) {
		super();
		setIdcarrier(idcarrier);
	}
	
	public GenCarrierRandomParameters() {
		super();
	}
	
	public byte[] getIdcarrier() {
		return idcarrier;
	}

	public void setIdcarrier(byte[] idcarrier) {
		this.idcarrier = idcarrier;
	}
}
