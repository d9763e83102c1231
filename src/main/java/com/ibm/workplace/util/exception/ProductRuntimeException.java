package com.ibm.workplace.util.exception;

/**
 * Unchecked failure of a workplace component, such as a service that cannot be set up.
 */
public class ProductRuntimeException extends RuntimeException {

	public ProductRuntimeException() {
		super();
	}

	public ProductRuntimeException(String msg) {
		super(msg);
	}

	public ProductRuntimeException(Throwable wrappedThrowable) {
		super(wrappedThrowable);
	}

	public ProductRuntimeException(String msg, Throwable wrappedThrowable) {
		super(msg, wrappedThrowable);
	}
}
