/*
 * Checked exception that keeps its message in its own field and returns it from getMessage.
 */
package com.telvotec.dev.exception;

public class HSMSocketException extends Exception {

	private String message;

	public HSMSocketException(String message){
		this.message = message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}
	
	
}
