package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.SAXMissingAttributeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Localized form of SAXMissingAttributeException. It is final, and all its text comes from
 * Messages under one message code.
 */
public final class NlsSAXMissingAttributeException extends
		SAXMissingAttributeException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructs a <code>SAXMissingAttributeException</code> object.
	 * 
	 * @param elementName
	 *            the name of the element
	 * 
	 * @param attributeName
	 *            the name of the attribute
	 */
	public NlsSAXMissingAttributeException(String elementName,
			String attributeName) {
		super(elementName, attributeName);
	}

	/**
	 * Gets the localized title of this exception.
	 * 
	 * @param locale
	 *            The locale to use.
	 * 
	 * @return The localized title.
	 */
	public String getTitle(Locale locale) {
		// Two inserts are passed in order, element name then attribute name. The message code
		// takes two arguments, and swapping the array entries swaps them in the output.
		return Messages.getTitle(getMessageCode(), new Object[] {
				iElementName, iAttributeName }, locale);
	}

	/**
	 * Gets the localized descriptions of this exception.
	 * 
	 * @param locale
	 *            The locale to use.
	 * 
	 * @return The localized description.
	 */
	public String getDescription(Locale locale) {
		// The description is the title. There is no distinct description text for this code.
		return getTitle(locale);
	}

	/**
	 * Gets the list of locales seen in this exception (i.e., for which the
	 * exception can provide localized output).
	 * 
	 * @return The collection of locales.
	 */
	public ListModel getLocales() {
		// Messages supplies the list of locales, which is shared across every exception that
		// delegates to it.
		return Messages.getLocales();
	}

	/**
	 * Gets the default exception message.
	 * 
	 * @return The message.
	 */
	public String getMessage() {
		// Uses the Messages default locale rather than a stored message, so getMessage and
		// toString are localized.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// This is a fixed parent class name with no space after the colon. Renaming the parent
		// does not change it.
		return "com.ibm.wps.state.parsers.exceptions.SAXMissingAttributeException:"
				+ getMessage();
	}

	/** {@inheritDoc} */
	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	/** {@inheritDoc} */
	public void printStackTrace(PrintWriter writer) {
		Messages.printStackTrace(this, writer);
	}

	/** {@inheritDoc} */
	public void printStackTrace(PrintStream stream) {
		Messages.printStackTrace(this, stream);
	}

	/** {@inheritDoc} */
	public MessageCode getMessageCode() {
		return StateHandlingMessages.FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2;
	}
}
