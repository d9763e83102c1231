/*
 * Carries an optional message and an optional cause through four constructors, each passing its
 * arguments unchanged to ProductException.
 */
package com.ibm.workplace.util.exception;

/**
 * A workplace service failed to answer.
 */
public class ServiceException extends ProductException {

	public ServiceException() {
		super();
	}

	public ServiceException(String msg) {
		super(msg);
	}

	public ServiceException(Throwable wrappedThrowable) {
		super(wrappedThrowable);
	}

	public ServiceException(String msg, Throwable wrappedThrowable) {
		super(msg, wrappedThrowable);
	}
}
