/*
 * Authoring exception whose text is looked up in a localized bundle using the error key and
 * optional arguments that the parent class holds. The locale given at construction picks the
 * bundle. Because getMessage defers to getLocalizedMessage, both return the same text.
 */
package com.ibm.websphere.personalization.ui;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.ui.utils.PznCoreAuthorBundle;

import java.util.Locale;

public final class PersonalizationAuthoringException extends
		PersonalizationException {
	
	private static final String COPYRIGHT =
		    "Licensed Materials - Property of Acme Software, 5724S31, " +
		    "© Copyright Acme Software 2007 - " +
		    "All Rights reserved. US Government Users Restricted " +
		    "Rights - Use, duplication or disclosure restricted by" +
		    " GSA ADP Schedule Contract with Acme Software.";	

	private static final String copyright = "Licensed Materials - Property of Acme Software\n\n"
		+ "5724-B88\n\n"
		+ "© Copyright Acme Software  2001, 2002";

	/**
	 * Both constructors overwrite the default with whatever locale they are passed.
	 */
	private Locale _locale = Locale.getDefault();
	
	public PersonalizationAuthoringException(String anErrorKey,
			String[] msgArgs, java.util.Locale loc) {
		super(anErrorKey, msgArgs);
		_locale = loc;
	}

	public PersonalizationAuthoringException(String anErrorKey,
			String[] msgArgs, Throwable t, java.util.Locale loc) {
		super(anErrorKey, msgArgs, t);
		_locale = loc;
	}
	
	/**
	 * Routing through getLocalizedMessage gives callers of either method the same bundle text.
	 */
	public String getMessage() {
	    return getLocalizedMessage();
	}
	
	/*
	 * Return a localized message.
	 */
	public String getLocalizedMessage() {
		// A fresh bundle is built on every call, so the lookup always uses the locale currently
		// held.
		PznCoreAuthorBundle bundle = new PznCoreAuthorBundle(_locale);
		String message = null;
		// The argument form is used only when an array exists. A null array falls back to a plain
		// key lookup.
		if (this.getMessageArgs() != null) {
			message = bundle.getString(this.getErrorKey(), this.getMessageArgs());
		} else {
			message = bundle.getString(this.getErrorKey());
		}

		return message;
	}
	
}
