package com.ibm.wps.auth;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.WpsException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.ExceptionUtils;

import java.util.Locale;

import javax.servlet.ServletException;

/**
 * WPSRedirectServletException wraps a {@link WpsException} obtained during the redirect.
 */
public class WPSRedirectServletException extends ServletException implements Localized
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Constructs a WPSRedirectServletException with the specified cause.
     *
     * @param cause
     *                        the cause (which is saved for later retrieval by the Throwable.getCause() method). (A null value is permitted,
     *                        and indicates that the cause is nonexistent or unknown.)
     *
     */
    protected WPSRedirectServletException(Throwable cause) {
        super(cause);
        // wpsException is set only for a WpsException cause. With a null or other cause, getTitle
        // and getDescription return null and getLocales returns an empty list.
        if (cause instanceof WpsException)
            this.wpsException = (WpsException) cause;
        else
            this.wpsException = null;
    }

    /**
     * @param locale
     * @return See {@link WpsException#getDescription(Locale)}
     */
    public String getDescription(Locale locale) {
        if (wpsException != null)
        {
            return wpsException.getDescription(locale);
        }
        return null;
    }

    /**
     * @return the locales from {@link ExceptionUtils#getLocales()}, or an empty list if no WpsException is wrapped
     */
    public ListModel getLocales() {
        if (wpsException != null)
        {
            // The locales come from ExceptionUtils rather than from the wrapped exception, so
            // every wrapped WpsException reports the same list.
            return ExceptionUtils.getLocales();
        }
        return (ListModel)ListModelHelper.EMPTY_LIST;
    }

    /**
     * @param locale
     * @return See {@link WpsException#getTitle(Locale)}
     */
    public String getTitle(Locale locale) {
        if (wpsException != null)
        {
            return wpsException.getTitle(locale);
        }
        return null;
    }

    private WpsException wpsException;

}
