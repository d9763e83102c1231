package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.CannotGetPortletStateManagerException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.PortletRequest;

/** <p>
 * Exception that arises if a portlet cannot get its portlet state manager.
 * Internationalized version of {@link CannotGetPortletStateManagerException}.
 * </p>
 */
public class NlsCannotGetPortletStateManagerException extends CannotGetPortletStateManagerException {

	/**
	 * @param request the Request
	 * @param service the Service
	 * @param cause the cause
	 */
	public NlsCannotGetPortletStateManagerException(
		PortletRequest request,
		PortletStateManagerService service,
		Exception cause) {
		// The service and cause are kept by the superclass. Only the request reaches the localized
		// text.
		super(request, service, cause);
	}

	/**
	 * Get a tittle
	 */
	public String getTitle(Locale preferedLocale) {
		// The request object itself is the single argument, not a string taken from it. A null
		// request is passed as null.
		return Messages.getTitle(this.getMessageCode(), new Object[] { getRequest() }, preferedLocale);
	}

	/**
	 * Get a description
	 */
	public String getDescription(Locale preferedLocale) {
		// The description has no text of its own; a caller showing both sees the title twice.
		return getTitle(preferedLocale);
	}

	/**
	 * Get the locales of this exception
	 * @return the locales
	 */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Get a simple message describing this exception
	 * @return the message
	 */
	public String getMessage() {
		// Throwable callers, including logging through getMessage, get the title in the Messages
		// default locale.
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * Get a String description  of this exception
	 * @return the String description
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Reports the base class name, e.g.
		// "com.ibm.wps.state.services.exceptions.CannotGetPortletStateManagerException: " plus the
		// message, so the Nls subclass is not visible in this text.
		return CannotGetPortletStateManagerException.class.getName() + ": " + getMessage();
	}

	/**
	 * Print the stack trace
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// All three printStackTrace overloads go through Messages, so none uses Throwable's
		// printing directly.
		Messages.printStackTrace(this);
	}

	/**
	 * Print the stack trace into the writer
	 * @param s the writer to print the stack trace
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		Messages.printStackTrace(this, s);
	}

	/**
	 * Print the stack trace into the stream
	 * @param s the stream to print the stack trace
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		Messages.printStackTrace(this, s);
	}

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	//Get message code
	public MessageCode getMessageCode() {
		// Any replacement code must expect exactly the one request argument passed in getTitle.
		return StateHandlingMessages.FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1;
	}
}
