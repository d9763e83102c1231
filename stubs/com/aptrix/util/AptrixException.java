// Stand-in for the content server's com.aptrix.util.AptrixException (no registry serves it): the
// checked failure of a content server call.
package com.aptrix.util;

public class AptrixException extends Exception {

	public AptrixException(String message) {
		super(message);
	}

	public AptrixException(String message, Throwable cause) {
		super(message, cause);
	}
}
