/*
 * Checked exception whose message lives in its own field and is returned by getMessage.
 */
package com.telvotec.dev.exception;

public class HSMPoolException extends Exception {

	private String message;

	public HSMPoolException(String message) {
		this.message = message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}
}
