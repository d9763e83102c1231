package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.SAXInvalidAttributeValueException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Localized form of SAXInvalidAttributeValueException. It is final, and its text is resolved by
 * Messages from the code in getMessageCode.
 */
public final class NlsSAXInvalidAttributeValueException extends
		SAXInvalidAttributeValueException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructs a <code>SAXInvalidAttributeValueException</code> object.
	 * 
	 * @param elementName
	 *            the name of the element
	 * 
	 * @param attributeName
	 *            the name of the attribute
	 */
	public NlsSAXInvalidAttributeValueException(String elementName,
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
		// Two inserts are passed, element name first and attribute name second. The array order is
		// the order the two-argument message code receives them, so swapping them swaps the names
		// in the output.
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
		// The title is returned as the description, so both methods give the same string for any
		// locale.
		return getTitle(locale);
	}

	/**
	 * Gets the list of locales seen in this exception (i.e., for which the
	 * exception can provide localized output).
	 * 
	 * @return The collection of locales.
	 */
	public ListModel getLocales() {
		// The locale list comes from Messages and is shared by all exceptions using it, not kept
		// per instance.
		return Messages.getLocales();
	}

	/**
	 * Gets the default exception message.
	 * 
	 * @return The message.
	 */
	public String getMessage() {
		// Overrides Throwable.getMessage with text in the Messages default locale, which toString
		// also relies on.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// The literal names the parent type, not this class, and has no separator space.
		return "com.ibm.wps.state.parsers.exceptions.SAXInvalidAttributeValueException:"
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
		return StateHandlingMessages.FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2;
	}

}
