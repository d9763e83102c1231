package com.ibm.portal.app.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * Exception thrown by component operations; may carry localized title and
 * description of the problem.
*/
public class ComponentException extends Exception implements Localized {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with IBM Corp.";

    static final long serialVersionUID = 911356L;

    /**
     * Stays null unless the two-argument constructor supplies it; every Localized getter below
     * then returns null rather than throwing.
     */
    private Localized localized = null;

    /**
     * Leaves both cause and localized info null; only subclasses can call it.
     */
    protected ComponentException() {
    }

    /**
     * Constructs new instance of ComponentException.
     */
    public ComponentException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Constructs new instance of ComponentException.
     */
    public ComponentException(Throwable throwable, Localized localized) {
        super(throwable);
        this.localized = localized;
    }

    /**
     * Returns localized description of the exception.
     */
    public String getDescription(Locale locale) {
        // Callers must accept null here when no Localized was given.
        return localized != null ? localized.getDescription(locale) : null;
    }

    /**
     * Returns the ListModel that contains list of available locales.
     */
    public ListModel getLocales() {
        return localized != null ? localized.getLocales() : null;
    }

    /**
     * Returns localized title of the exception.
     */
    public String getTitle(Locale locale) {
        return localized != null ? localized.getTitle(locale) : null;
    }
}
