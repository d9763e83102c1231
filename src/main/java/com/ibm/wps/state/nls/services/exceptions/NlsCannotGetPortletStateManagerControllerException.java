package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.CannotGetPortletStateManagerControllerException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.ActionRequest;

/**
 * Localized form of CannotGetPortletStateManagerControllerException. It is built from an
 * ActionRequest, not any PortletRequest.
 */
public class NlsCannotGetPortletStateManagerControllerException extends CannotGetPortletStateManagerControllerException {

	/**
	 * @param request the Request
	 * @param service the Service
	 * @param cause the cause
	 */
	public NlsCannotGetPortletStateManagerControllerException(
		ActionRequest request,
		PortletStateManagerService service,
		Exception cause) {
		super(request, service, cause);
	}

	/**
	 * Get a tittle
	 */
	public String getTitle(Locale preferedLocale) {
		// The request object itself is the single argument, not a string taken from it. The
		// service and cause stay out of the title.
		return Messages.getTitle(this.getMessageCode(), new Object[] { getRequest() }, preferedLocale);
	}

	/**
	 * Get a description
	 */
	public String getDescription(Locale preferedLocale) {
		// The description repeats the title, so it carries no extra detail about the service or
		// the cause.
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
		// Throwable callers get the title in the Messages default locale.
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * Get a String description  of this exception
	 * @return the String description
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Reports the base class name, e.g.
		// "com.ibm.wps.state.services.exceptions.CannotGetPortletStateManagerControllerException:
		// " plus the message.
		return CannotGetPortletStateManagerControllerException.class.getName() + ": " + getMessage();
	}

	/**
	 * Print the stack trace
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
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
		return StateHandlingMessages.FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1;
	}
}
