/*
 * Gathers the inputs for SCN generation: a version byte array, an eid code hex string, a carrier
 * identifier byte array and a timestamp as a long. The eid code travels as text, while the version
 * and carrier identifier travel as raw bytes.
 */
package com.telvotec.dev.pojo;

//	@byte[] version	版本号
//	@String eidcode	eidcode（十六进制字符串）
//	@byte[] idcarrier	载体标识（十六进制格式）
//	@long timestamp	时间戳
public class GenScnParameters {
	private byte[] version;
	private String eidcode;
	private byte[] idcarrier;
	/**
	 * A primitive long, so it is 0 after the no-argument constructor. This class does not fix the
	 * unit of the timestamp.
	 */
	private long timestamp;
	
	public GenScnParameters() {
		super();
	}
	
	public GenScnParameters(byte[] version, String eidcode, byte[] idcarrier, long timestamp) {
		setVersion(version);
		setEidcode(eidcode);
		setIdcarrier(idcarrier);
		setTimestamp(timestamp);
	}
	
	public byte[] getVersion() {
		return version;
	}
	public void setVersion(byte[] version) {
		this.version = version;
	}
	public String getEidcode() {
		return eidcode;
	}
	public void setEidcode(String eidcode) {
		this.eidcode = eidcode;
	}
	public byte[] getIdcarrier() {
		return idcarrier;
	}
	public void setIdcarrier(byte[] idcarrier) {
		this.idcarrier = idcarrier;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
