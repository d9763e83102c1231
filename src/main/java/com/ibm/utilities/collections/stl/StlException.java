package com.ibm.utilities.collections.stl;

/**
 * Unchecked exception raised by the function objects and algorithms of this package; it carries
 * the exception that made an operator fail as its cause.
 */
public class StlException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public StlException(Exception cause) {
		super(cause);
	}
}
