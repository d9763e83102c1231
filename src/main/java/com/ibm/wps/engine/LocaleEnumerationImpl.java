/*
 * Walks a list of locales in order as an Enumeration, keeping the Accept-Language header text that
 * produced it alongside. A cursor moves forward one place on each nextElement, and hasMoreElements
 * compares it with the list size; getLocales and getAcceptLanguage ignore the cursor.
 */
package com.ibm.wps.engine;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

class LocaleEnumerationImpl implements RequestLocaleEnumeration {
	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
		"(C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleEnumerationImpl.class);

    /**
     * The caller's list is stored as it is, so changes made to it later show up in the
     * enumeration.
     */
    private final List<Locale> locales;
    private final String acceptLanguage;
    /**
     * Index of the next locale to return; it only ever grows.
     */
    private int counter;

    public LocaleEnumerationImpl(List<Locale> parLocales, String parAcceptLanguage) {
        // The isLogging check means the trace arguments are only passed when tracing is on.
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "LocaleEnumerationImpl", parLocales, parAcceptLanguage);
        }
        locales = parLocales;
        acceptLanguage = parAcceptLanguage;
        counter = 0;
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "LocaleEnumerationImpl");
        }
    }
    @Override
    public String getAcceptLanguage() {
        return acceptLanguage;
    }
    
    @Override
    public List<Locale> getLocales() {
        return locales;
    }
    @Override
    public boolean hasMoreElements() {
        return (counter < locales.size());
    }
    @Override
    public Locale nextElement() {
        try {
            // The counter is incremented even when get fails, so an exhausted enumeration keeps
            // throwing on every further call.
            return locales.get(counter++);
        } catch (IndexOutOfBoundsException e) {
            // Turns the list's index error into the NoSuchElementException that the Enumeration
            // contract calls for, keeping the original exception as the cause.
            NoSuchElementException nsee = new NoSuchElementException();
            nsee.initCause(e);
            throw nsee;
        }
    }
}
