package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.VpIDDisabledException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Localized form of VpIDDisabledException. Unlike its siblings it is not final, so a subclass
 * could change getMessageCode and getTitle would follow.
 */
public class NlsVpIDDisabledException extends VpIDDisabledException {

	/**
	 * Constructs a new <code>VpIDDisabledException</code> object.
	 */
	public NlsVpIDDisabledException(String vpId)
	{
		super(vpId);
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
		// Passes null as the inserts, so the vpId given to the constructor never appears in this
		// text.
		return Messages.getTitle(getMessageCode(), null, locale);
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
		// The description is the same string as the title for every locale.
		return getTitle(locale);
	}

	/**
	 * Gets the list of locales seen in this exception (i.e., for which the
	 * exception can provide localized output).
	 * 
	 * @return The collection of locales.
	 */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Gets the default exception message.
	 * 
	 * @return The message.
	 */
	public String getMessage() {
		// The text is in the Messages default locale, not taken from the superclass message.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// Built from the parent's Class object, so the name follows renames. It uses ": " with a
		// space, unlike its siblings.
		return VpIDDisabledException.class.getName() + ": " + getMessage();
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
		return StateHandlingMessages.FWST_STATE_0;
	}
}
