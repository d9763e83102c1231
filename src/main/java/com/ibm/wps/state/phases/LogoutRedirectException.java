/*
 * Exception that carries one redirect URL, given at construction, and copies it unchanged into a
 * caller's Writer; its title, description and locale list are all null.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.FixedRedirectPreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public class LogoutRedirectException extends FixedRedirectPreProcessorException {

    private static final long serialVersionUID = 8000L;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LogoutRedirectException.class);

    private final String redirectURL;
    
    public LogoutRedirectException(String redirectURL) {
        // The superclass gets null for all three arguments; the URL is kept only in this
        // subclass's field.
        super(null,null,null);
        this.redirectURL = redirectURL;
    }

    public String getTitle(Locale locale) {
        return null;
    }

    public String getDescription(Locale locale) {
        return null;
    }

    public ListModel<Locale> getLocales() {
        return null;
    }
    
    public Writer writeRedirectURL(Writer writer) throws IOException, StateException {
        // The level is checked once, so the entry, text and exit traces share one decision.
        final boolean isLoggable = LOGGER.isLogging(112);
        if (isLoggable) {
            LOGGER.entry(112, "writeRedirectURL");
            LOGGER.text(112, "writeRedirectURL", redirectURL);
        }
        if (isLoggable) {
            LOGGER.exit(112, "writeRedirectURL");
        }
        // The URL is written as stored, with no encoding; a null URL makes Writer.write throw
        // NullPointerException.
        writer.write(redirectURL);
        // Returns the same writer so the caller can keep writing to it.
        return writer;
    }

}
