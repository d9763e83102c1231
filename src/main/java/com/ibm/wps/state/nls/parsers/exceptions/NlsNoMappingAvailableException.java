package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.NoMappingAvailableException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Localized form of NoMappingAvailableException, raised when a name mapper has no entry for an
 * element or attribute.
 */
public final class NlsNoMappingAvailableException extends
		NoMappingAvailableException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructs a <code>NoMappingAvailableException</code> object.
	 * 
	 * @param uri
	 *            The URI of the element or attribute.
	 * 
	 * @param localName
	 *            The local name of the element or attribute.
	 * 
	 * @param qName
	 *            The qualified name of the element or attribute.
	 * 
	 * @param mapper
	 *            The mapper against which a mapping was searched for.
	 */
	public NlsNoMappingAvailableException(String uri, String localName,
			String qName, NameMapper.Mapper mapper) {
		super(uri, localName, qName, mapper);
	}

	/** {@inheritDoc} */
	public String getTitle(Locale locale) {
		// There are four inserts in a fixed order: uri, localName, qName, then the mapper. The
		// message code must accept four arguments in that order, since reordering the array
		// changes which value lands in each slot.
		return Messages.getTitle(getMessageCode(), new Object[] { uri,
				localName, qName, mapper }, locale);
	}

	/** {@inheritDoc} */
	public String getDescription(Locale locale) {
		// The description text is the title itself. No separate lookup is made.
		return getTitle(locale);
	}

	/** {@inheritDoc} */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/** {@inheritDoc} */
	public String getMessage() {
		// Text comes from the Messages default locale, so logging via getMessage or toString is
		// localized.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// This is a fixed literal with the parent's name and no space after the colon. It does not
		// track class renames.
		return "com.ibm.wps.state.parsers.exceptions.NoMappingAvailableException:"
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
		return StateHandlingMessages.FWST_PARSERS_NO_MAPPING_AVAILABLE_4;
	}
}
