package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *
 * Execption class.
 */
public class RemoveRequiredAttributeException extends PumaException {
/**
 *
 * com.ibm.portal.puma.RemoveRequiredAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param principal Principal to identify this exception.
 */
public RemoveRequiredAttributeException(MessageCode msgCode, Principal principal) {
	// Every argument goes straight to PumaException. This class adds no state, so handlers can
	// tell it apart only by its type.
	super(msgCode, principal);
}
/**
 *
 * com.ibm.portal.puma.RemoveRequiredAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception infromation.
 * @param principal Principal to identify this exception.
 */
public RemoveRequiredAttributeException(MessageCode msgCode, Object[] arguments, Principal principal) {
	// Same pass-through as above, with message arguments added.
	super(msgCode, arguments, principal);
}
/**
 *
 * com.ibm.portal.puma.RemoveRequiredAttributeException class constructor.
 *
 * @param msgCode MessageCode to identify this exception.
 * @param arguments Object that contains the exception infromation.
 * @param principal Principal to identify this exception.
 * @param cause Throwable to identify this exception.
 */
public RemoveRequiredAttributeException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
	// Same pass-through, also keeping the underlying cause.
	super(msgCode, arguments, principal, cause);
}
}
