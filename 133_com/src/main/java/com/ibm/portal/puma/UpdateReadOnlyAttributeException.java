package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *
 * Exception class.
 */
public class UpdateReadOnlyAttributeException extends PumaException {
/**
 *
 * com.ibm.portal.puma.UpdateReadOnlyAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param principal Principal to identify this exception.
 */
public UpdateReadOnlyAttributeException(MessageCode msgCode, Principal principal) {
	// Every argument goes straight to PumaException. This class adds no state, so handlers can
	// tell it apart only by its type.
	super(msgCode, principal);
}
/**
 *
 * com.ibm.portal.puma.UpdateReadOnlyAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception information.
 * @param principal Principal to identify this exception.
 */
public UpdateReadOnlyAttributeException(MessageCode msgCode, Object[] arguments, Principal principal) {
	// Same pass-through as above, with message arguments added.
	super(msgCode, arguments, principal);
}
/**
 *
 * com.ibm.portal.puma.UpdateReadOnlyAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception information.
 * @param cause Throwable to identify this exception.
 */
public UpdateReadOnlyAttributeException(MessageCode msgCode, Object[] arguments, Throwable cause) {
	// This is the one overload without a principal. Use it when only the failing cause is known.
	super(msgCode, arguments, cause);
}
/**
 *
 * com.ibm.portal.puma.UpdateReadOnlyAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception information.
 * @param principal Principal to identify this exception.
 * @param cause Throwable to identify this exception.
 */
public UpdateReadOnlyAttributeException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
	// Full form: every argument is passed unchanged to PumaException.
	super(msgCode, arguments, principal, cause);
}
}
