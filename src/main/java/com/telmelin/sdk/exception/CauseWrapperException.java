package com.telmelin.sdk.exception;

// Use this exception class to wrap exception cause only.
public class CauseWrapperException extends Exception {
	/**
	 * With a cause and no message, getMessage returns the cause's toString.
	 */
	public CauseWrapperException(Throwable cause) {
		super(cause);
	}
}
