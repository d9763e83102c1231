package com.ibm.workplace.util.exception;

/**
 * A search matched more entries than the caller allows.
 */
public class TooManyMatchesException extends ProductException {

	public TooManyMatchesException() {
		super();
	}

	public TooManyMatchesException(String msg) {
		super(msg);
	}

	public TooManyMatchesException(Throwable wrappedThrowable) {
		super(wrappedThrowable);
	}

	public TooManyMatchesException(String msg, Throwable wrappedThrowable) {
		super(msg, wrappedThrowable);
	}
}
