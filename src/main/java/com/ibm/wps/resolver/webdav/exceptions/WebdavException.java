/*
 * Defines an IOException whose text is not fixed but produced on demand by formatting a stored
 * message code with its arguments for a given locale. getMessage and getLocalizedMessage both
 * format for ExceptionUtils' default locale through getTitle, the supported locales come from
 * ExceptionUtils, and all three printStackTrace overloads hand the exception to ExceptionUtils
 * instead of the Throwable default. Constructors are protected, so instances come only from
 * subclasses.
 */
package com.ibm.wps.resolver.webdav.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class WebdavException extends IOException implements Localized
{
  private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = 1L;
    
    /**
     * Kept as the very array passed in, not copied, and handed out the same way by
     * getMessageArguments, so changes made through either reference show in later messages.
     */
    private final Object[] args;
    private final MessageCode msgCode;

    protected WebdavException(final Object[] arguments, final MessageCode code)
    { msgCode = code;
      args = arguments; }

    protected WebdavException(final Object[] arguments, final MessageCode code, final Throwable cause)
    { msgCode = code;
      args = arguments;
      // The cause is attached with initCause because the superclass is constructed without one;
      // Throwable allows initCause only once, so a later initCause on this exception throws
      // IllegalStateException.
      initCause(cause); }

    public String getDescription(final Locale locale)
    { return null; }

    public ListModel<Locale> getLocales()
    { return ExceptionUtils.getLocales(); }

    public String getMessage()
    { return getTitle(ExceptionUtils.getDefaultLocale()); }

    public Object[] getMessageArguments()
    { return args; }

    public MessageCode getMessageCode()
    { return msgCode; }

    public String getTitle(final Locale locale)
    { return msgCode.formatMessage(locale, getMessageArguments()); }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace()
    {
      ExceptionUtils.printStackTrace(this);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(final PrintStream s)
    {
      ExceptionUtils.printStackTrace(this, s);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(final PrintWriter s)
    {
      ExceptionUtils.printStackTrace(this, s);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#getLocalizedMessage()
     */
    public String getLocalizedMessage()
    { return getTitle(ExceptionUtils.getDefaultLocale()); }

}
