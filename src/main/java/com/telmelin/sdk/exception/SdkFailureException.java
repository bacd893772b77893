package com.telmelin.sdk.exception;

/**
 * This class is used to signal an SDK failure.
 */
public class SdkFailureException extends Exception {
	/**
	 * Its message is the cause's toString; the cause stays available through getCause.
	 */
	public SdkFailureException(Exception cause) {
		super(cause);
	}

	public SdkFailureException(String msg) {
		super(msg);
	}
}
