package com.ibm.portal.security.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.WpsException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * A base class for the checked exceptions in the security client api.
 *
 */
public abstract class SecurityException extends Exception implements Localized
{
    /**
     * The copyright statement.
     */
    private static final String    COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The WPS message code, might be null. */
    private MessageCode            msgCode;

    /** The parameter list, might be null. */
    private String[]               parameter;
    
    /**
     * The wrapped exception or null.
     */
    private WpsException wpsException;

    /**
     * Creates a new security exception with null as its detailed message.
     */
    protected SecurityException()
    {
    }

    /**
     * Creates a new security exception with the given cause. If the cause
     * is a WpsException, it is used for the localized texts.
     * 
     * @param throwable
     *            the cause of this exception
     */
    protected SecurityException(final Throwable throwable)
    {
        super(throwable);
        // Only a WpsException cause supplies localized texts. For any other cause msgCode also
        // stays null, so getTitle returns null.
        if(throwable instanceof WpsException)
        {
            this.wpsException = (WpsException)throwable;
        }
        else
        {
            this.wpsException = null;
        }
    }

    /**
     * Creates a new security exception with the given message code and
     * message parameters.
     *
     * @param msgCode
     *            the message code for the title
     * @param parameter
     *            the message parameters, might be null
     */
    protected SecurityException(final MessageCode msgCode, final Object[] parameter)
    {
        this.msgCode = msgCode;
        if (parameter != null)
        {
            // Parameters are converted to strings at construction and keep their positions. Null
            // entries stay null, for example {5, null} becomes {"5", null}.
            this.parameter = new String[parameter.length];
            for (int i = 0; i < parameter.length; ++i)
            {
                final Object o = parameter[i];
                if (o != null)
                {
                    this.parameter[i] = o.toString();
                }
            }
        }
        else
        {
            this.parameter = null;
        }
    }

    /**
     * {@inheritdoc}
     */
    public String getTitle(final Locale locale)
    {
        // Precedence: a wrapped WpsException first, then msgCode formatting, otherwise null.
        if (this.wpsException!=null)
            return this.wpsException.getTitle(locale);
            
        else if (msgCode != null)
            return msgCode.formatMessage(locale, parameter);
        
        else
            return null;
    }

    /**
     * {@inheritdoc}
     */
    public String getDescription(final Locale locale)
    {
        // Only a wrapped WpsException yields a description; message-code exceptions return null.
        if (this.wpsException!=null)
            return this.wpsException.getDescription(locale);
        
        return null;
    }

    /**
     * {@inheritdoc}
     */
    public ListModel<Locale> getLocales()
    {
        // Locales are reported only when a WpsException is wrapped; otherwise the list is empty
        // even if msgCode is set.
        if (this.wpsException!=null)
            return ExceptionUtils.getLocales();
        
        return ListModelHelper.emptyList();
    }
}
