/*
 * Wraps any throwable in an Eclipse CoreException with an error status. It forwards the localized
 * title, description and locales to the Localized found for that throwable. The status message is
 * the throwable's message, or its class name when the message is null or empty, and getCause
 * returns the wrapped throwable.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * CoreException that wraps an arbitrary throwable and exposes its localized information.
 */
public class CoreExceptionWrapper extends CoreException implements Localized {
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    private static final long serialVersionUID = 615L;

    private static final class ExceptionStatus extends Status {
        private ExceptionStatus(final Throwable exception) {
            // Severity and code are both ERROR, the plug-in id is this wrapper's class name, and
            // the status carries no exception; the throwable is kept in the cause field instead.
            super(Status.ERROR, CoreExceptionWrapper.class.getName(), Status.ERROR, getMessage(exception), null);
        }
        
        /**
         * Example: a new IllegalStateException() has a null message, so the status message becomes
         * "java.lang.IllegalStateException". A null throwable fails here with NullPointerException
         * before the superclass constructor completes.
         */
        private static final String getMessage(Throwable exception) {
            final String message = exception.getMessage();
            return StringUtils.isStringNonEmpty(message) ? message : exception.getClass().getName();
        }
    }
    
    private final Localized localized;
    private final Throwable cause;

    public CoreExceptionWrapper(final Throwable exception) {
        super(new ExceptionStatus(exception));
        this.cause = exception;
        this.localized = ResolutionException.findLocalized(exception);
        // The assert runs only when assertions are enabled; otherwise a null result surfaces as a
        // NullPointerException in getTitle, getDescription or getLocales.
        assert localized != null;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Throwable#getCause()
     */
    public Throwable getCause() {
        return cause;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        return localized.getDescription(locale);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel<Locale> getLocales() {
        return localized.getLocales();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        return localized.getTitle(locale);
    }
}
