/*
 * Wraps an InvalidStringRepresentationException in a SAXException so that a mapping failure can
 * leave SAX handler callbacks, which may only throw SAXException. The localized title,
 * description, locale list and plain message are all taken from the wrapped exception. The wrapper
 * therefore reports exactly what the original reports, while getParent gives typed access to it.
 */
package com.ibm.wps.state.accessors.mappers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.Helper;

import java.util.Locale;

import org.xml.sax.SAXException;

public class SAXInvalidStringRepresentationException extends SAXException implements Localized {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
		"5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SAXInvalidStringRepresentationException.class);

    protected final InvalidStringRepresentationException parent;

    public SAXInvalidStringRepresentationException(InvalidStringRepresentationException parent) {
        super(parent);
        this.parent = parent;
        // Runs after super(parent), so the SAXException already holds parent as its embedded
        // exception when Helper.assertCause receives the pair.
        Helper.assertCause(this, parent);
    }

    public InvalidStringRepresentationException getParent() {
        return parent;
    }

    @Override
    public String getTitle(Locale locale) {
        return parent.getTitle(locale);
    }

    @Override
    public String getDescription(Locale locale) {
        return parent.getDescription(locale);
    }

    @Override
    public ListModel getLocales() {
        return parent.getLocales();
    }

    /**
     * Replaces SAXException's own message with the wrapped exception's message, keeping the text
     * identical.
     */
    @Override
    public String getMessage() {
        return parent.getMessage();
    }
}
