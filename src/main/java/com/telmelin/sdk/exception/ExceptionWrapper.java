package com.telmelin.sdk.exception;

/**
 * This class is used to wrap an exception thrown by an external library.
 */
public class ExceptionWrapper extends Exception {
	/**
	 * Its message is the wrapped exception's toString; call getCause to get the original.
	 */
	public ExceptionWrapper(Exception exception) {
		super(exception);
	}
}
