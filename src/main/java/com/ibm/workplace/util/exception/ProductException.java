package com.ibm.workplace.util.exception;

/**
 * Base of the checked exceptions of the workplace components.
 */
public class ProductException extends Exception {

	public ProductException() {
		super();
	}

	public ProductException(String msg) {
		super(msg);
	}

	public ProductException(Throwable wrappedThrowable) {
		super(wrappedThrowable);
	}

	public ProductException(String msg, Throwable wrappedThrowable) {
		super(msg, wrappedThrowable);
	}
}
