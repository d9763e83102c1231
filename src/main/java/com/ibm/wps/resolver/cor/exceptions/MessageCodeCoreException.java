package com.ibm.wps.resolver.cor.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * All exceptions of the portal solutions bundle should be derived from this exception.
 */
public abstract class MessageCodeCoreException 
extends CoreException
implements Localized
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /** Eclipse framework status object with simple functionality. */
    private static final class ExceptionStatus extends Status
    {

        /**
         * Returns the message from an exception.
         * If the message is empty, it returns the name of the class.
         * @param aCause The exception for which to return the message.
         * @return The message.
         */
        private static final String getMessage(Throwable aCause)
        {
            final String result;
            // aCause must not be null. A null cause throws NullPointerException here, before the
            // exception exists.
            String msg = aCause.getMessage();
            // A null or empty message falls back to the class name, so a status built from a cause
            // always has a message.
            if (StringUtils.isStringNonEmpty(msg))
            {
                result = msg;
            }
            else
            {
                result = aCause.getClass().getName();
            }
            return result;
        }

        /** Constructor. */
        private ExceptionStatus()
        {
            // ERROR serves as both severity and code. The status has no message and no exception.
            super(ERROR, MessageCodeCoreException.class.getName(), ERROR, null, null);
        }

        /** Constructor. */
        private ExceptionStatus(Throwable aThrowable)
        {
            // The throwable is not attached to the status, only its message. The cause is kept in
            // the exception's own field.
            super(ERROR, MessageCodeCoreException.class.getName(), ERROR, getMessage(aThrowable), null);
        }
    }

    /**
     * Serial version ID is required for serializable classes. 
     */
    private static final long serialVersionUID = 1L;

    /** The root cause of the exception, if there is any. */
    private final Exception cause;

    /** Constructor. */
    protected MessageCodeCoreException()
    {
        super(new ExceptionStatus());
        // getCause reads this field rather than the status, whose exception is always null.
        cause = null;
    }

    /** Constructor. */
    protected MessageCodeCoreException(Exception aCause)
    {
        // A null aCause fails inside ExceptionStatus.getMessage.
        super(new ExceptionStatus(aCause));
        cause = aCause;
    }

    /**
     * The root cause of the error being reported.
     * @see java.lang.Throwable#getCause()
     */
    public Exception getCause()
    {
        return cause;
    }

    /**
     * A localized description for an internationalized object;
     * @param aLocale A locale object. 
     * @return A localized string.
     */
    public String getDescription(Locale aLocale)
    {
        // No description is provided, so this always returns null for every locale.
        return null;
    }

    /**
     * Returns the locales for which the item supports localization.
     * The default implementation returns the list of all supported locales of the application.
     * @return The list of all supported locales.
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel<Locale> getLocales()
    {
        return Helper.getLocales();
    }

    /**
     * Returns the message of the exception in the default locale.
     * If no Locale object is available, or if the items can't be localized for it, the default is used.
     * @return A localized message.
     * @see java.lang.Throwable#getLocalizedMessage()
     */
    public String getLocalizedMessage()
    {
        // The text comes from getTitle, so subclasses set it through getMessageCode and
        // getMessageParameters, using the helper's default locale.
        return getTitle( Helper.getDefaultLocale() );
    }

    /**
     * Gets the respective message code of the exception.
     * @return The message code.
     */
    protected abstract MessageCode getMessageCode();

    /**
     * Gets the message parameters.
     * @return The array of parameters to use for creating the message.
     */
    protected abstract Object[] getMessageParameters(Locale aLocale);

    /**
     * A localized title for an internationalized object;
     * @param aLocale A locale object. 
     * @return A localized string.
     */
    public String getTitle(Locale aLocale)
    {
        // Parameters are computed again for each call and each locale.
        return Helper.getTitle( getMessageCode(), getMessageParameters(aLocale), aLocale );
    }
    
}
