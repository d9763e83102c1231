package com.ibm.workplace.util.exception;

/**
 * A resource, such as a cache, is not available.
 */
public class ResourceNotFoundException extends ProductException {

	public ResourceNotFoundException() {
		super();
	}

	public ResourceNotFoundException(String msg) {
		super(msg);
	}

	public ResourceNotFoundException(Throwable wrappedThrowable) {
		super(wrappedThrowable);
	}

	public ResourceNotFoundException(String msg, Throwable wrappedThrowable) {
		super(msg, wrappedThrowable);
	}
}
