package com.ibm.wps.tpl.pagelauncher;

import com.ibm.portal.ListModel;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 *
 * Implementation of the PageLauncherServiceException.
 *
 */

public class PageLauncherServiceExceptionImpl extends PageLauncherServiceException implements MessageRef
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Create an exception without a nested exception.
	 *
	 * @param messageCode A message code identifying the particular exception.
	 */
	public PageLauncherServiceExceptionImpl(MessageCode messageCode)
	{
        // messageCode must not be null, because getTitle, getMessage and getLocalizedMessage
        // dereference it without a check.
        super();
		this.messageCode = messageCode;
	}

	/**
	 * Create an exception from a nested exception.
	 *
	 * @param messageCode A message code identifying the particular exception.
	 * @param cause The nested exception.
	 */
	public PageLauncherServiceExceptionImpl(MessageCode messageCode, Throwable cause)
	{
        // The cause goes to the superclass so it appears in the chained stack trace.
        super(cause);
		this.messageCode = messageCode;
    }

	/**
	 * Gets the list of locales for which the error message exists.
     *
     * @return A list of locales for which the error message exists.
	 */
	public ListModel getLocales()
	{
		return ExceptionUtils.getLocales();
	}

	/**
	 * Gets the description of the error for the specified locale.
	 *
	 * @param locale Locale to be used for the error description.
	 *
	 * @return Always <code>null</code>; no description is provided.
	 */
	public String getDescription(Locale locale)
	{
        // Returns null for every locale, so callers must handle a missing description.
        return null;
	}

	/**
	 * Gets the title of the error for the specified locale.
	 *
	 * @param locale Locale to be used for the error title.
	 *
	 * @return The title of this error for the specified locale.
	 */
	public String getTitle(Locale locale)
	{
        // Formatted with an empty argument array because this exception carries no message
        // arguments.
        return this.messageCode.formatMessage(locale, new Object[0]);
	}

	/**
	 * Prints the stack trace through ExceptionUtils.
	 */
	public void printStackTrace()
	{
		// All three printStackTrace overloads delegate to ExceptionUtils instead of the default
		// Throwable output.
		ExceptionUtils.printStackTrace(this);
	}

	/**
	 * Prints the stack trace through ExceptionUtils.
	 *
	 * @param out The PrintStream to write the stack trace to.
	 */
	public void printStackTrace(PrintStream out)
	{
		ExceptionUtils.printStackTrace(this, out);
	}

	/**
	 * Prints the stack trace through ExceptionUtils.
	 *
	 * @param pw The PrintWriter to write the stack trace to.
	 */
	public void printStackTrace(PrintWriter pw)
	{
		ExceptionUtils.printStackTrace(this, pw);
	}
	
	/**
	 * Get the localized error message
	 * 
	 * @return <code>String</code>
	 */
	 public String getLocalizedMessage()
	{
		// Uses the ExceptionUtils default locale with null arguments. getMessage returns the same
		// text.
		return this.messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
	}
		
	/**
	 * Get the localized error message
	 * 
	 * @return <code>String</code>
	 */
	 public String getMessage()
	{
		return this.messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
	}

	/**
	 * Get the message arguments for the exception
	 * 
	 * @return<code>Object[]</code>
	 */
	public Object[] getMessageArguments()
	{
		// Always null, which matches the messages being formatted without arguments.
		return null;
	}
		
	/**
	 * Gets the message code.
	 * 
	 * @return <code>MessageCode</code>
	 */
	public MessageCode getMessageCode() 
	{
		return this.messageCode;
	}
	/**
	 * Assigned once by each constructor and never changed.
	 */
	private final MessageCode messageCode;

}
