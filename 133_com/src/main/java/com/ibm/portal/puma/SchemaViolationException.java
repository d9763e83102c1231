package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *
 * Exception class.
 */

public class SchemaViolationException extends PumaException {
/**
 *
 * com.ibm.portal.puma.SchemaViolationException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param principal Principal to identify this exception.
 */
public SchemaViolationException(MessageCode msgCode, Principal principal) {
	// A class with the same simple name exists in com.ibm.portal.um.exceptions. Code that imports
	// both packages must qualify one of them. This constructor only passes its arguments to
	// PumaException.
	super(msgCode, principal);
}
/**
 *
 * com.ibm.portal.puma.SchemaViolationException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception information.
 * @param principal Principal to identify this exception.
 */
public SchemaViolationException(MessageCode msgCode, Object[] arguments, Principal principal) {
	super(msgCode, arguments, principal);
}
/**
 *
 * com.ibm.portal.puma.SchemaViolationException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception information.
 * @param cause Throwable to identify this exception.
 */
public SchemaViolationException(MessageCode msgCode, Object[] arguments, Throwable cause) {
	// This is the only overload with a cause but no principal. Use it when no principal is known.
	super(msgCode, arguments, cause);
}
/**
 *
 * com.ibm.portal.puma.SchemaViolationException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception information.
 * @param principal Principal to identify this exception.
 * @param cause Throwable to identify this exception.
 */
public SchemaViolationException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
	// Full form: every argument is passed unchanged to PumaException.
	super(msgCode, arguments, principal, cause);
}
}
