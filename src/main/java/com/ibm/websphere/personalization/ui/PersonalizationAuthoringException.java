package com.ibm.websphere.personalization.ui;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.ui.utils.PznCoreAuthorBundle;

import java.util.Locale;

/**
 * Represents an exception from an operation in the authoring UI.
 *
 */
public final class PersonalizationAuthoringException extends PersonalizationException {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "© Copyright Example Vendor  2001, 2002";

	/**
	 * Overwritten by both constructors with the given locale. The message text is resolved in this
	 * locale, not in the locale current when the message is read.
	 */
	private Locale _locale = Locale.getDefault();

	/**
	 * PersonalizationAuthoringException constructor with a message key and a locale.
	 * @param String anErrorKey 
	 * @param String[] msgArgs 
	 * @param Locale locale
	 */
	public PersonalizationAuthoringException(String anErrorKey, String[] msgArgs, Locale locale) {
		super(anErrorKey, msgArgs);
		_locale = locale;
	}

	/**
	 * PersonalizationAuthoringException constructor with a message key, a throwable and a locale.
	 * @param String anErrorKey 
	 * @param String[] msgArgs 
	 * @param Throwable t
	 * @param Locale locale
	 */
	public PersonalizationAuthoringException(String anErrorKey, String[] msgArgs, Throwable t, Locale locale) {
		super(anErrorKey, msgArgs, t);
		_locale = locale;
	}

	/**
	 * Returns detail message for this error, same as getLocalizedMessage
	 * @return detailed message
	 */
	public String getMessage() {
		// Delegating keeps getMessage and getLocalizedMessage identical, so logs and stack traces
		// show the bundle text rather than the raw error key.
		return getLocalizedMessage();
	}

	/**
	 * Returns detail message for this error
	 * @return detailed message
	 */
	public String getLocalizedMessage() {
		// A new bundle is built on every call; nothing is cached on the exception.
		PznCoreAuthorBundle bundle = new PznCoreAuthorBundle(_locale);
		String message = null;
		// Without arguments the plain lookup is used; any argument array, even an empty one, goes
		// through the formatting lookup.
		if (getMessageArgs() != null)
			message = bundle.getString(getErrorKey(), getMessageArgs());
		else
			message = bundle.getString(getErrorKey());
		return message;
	}

}
