/*
 * Base for Eclipse CoreExceptions whose text comes from a message code and parameters that
 * subclasses supply. Each instance carries an ERROR status built by the nested status class.
 * Without a cause that status has an empty message; with one it uses the cause's message.
 * Localized titles are built on demand by the resolver Helper from the subclass's code and its
 * parameters for each locale. getLocalizedMessage uses the Helper's default locale.
 */
package com.ibm.wps.resolver.cor.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public abstract class MessageCodeCoreException
	extends
		CoreException
	implements
		Localized
{
	private static final class ExceptionStatus
		extends
			Status
	{
	    private static final String getMessage(final Throwable e)
	    {
	    	String message = e.getMessage();
	    	// Falls back to the class name when the cause's message is null or empty, so a bare
	    	// NullPointerException yields "java.lang.NullPointerException" as the status text.
	    	return StringUtils.isStringNonEmpty(message) ? message : e.getClass().getName();
	    }
	    
		private ExceptionStatus()
		{
			super(ERROR,MessageCodeCoreException.class.getName(),ERROR,EMPTY_MESSAGE,null);
		}

		private ExceptionStatus(final Throwable e)
		{
			// The throwable slot of the status is left null; the cause is kept in this exception's
			// own field and returned by getCause instead.
			super(ERROR,MessageCodeCoreException.class.getName(),ERROR,getMessage(e),null);
		}
	}
	
	protected abstract MessageCode getMessageCode();
	
	/**
	 * Called on every getTitle call, so subclasses can format parameters differently for each
	 * requested locale.
	 */
	protected abstract Object[] getMessageParameters(final Locale aLocale);
	
	private static final long serialVersionUID = 1L;
	
    private static final String EMPTY_MESSAGE = "";	
	
    private static final String COPYRIGHT = 
    			"Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44,"
    					+ " (C) Copyright Northwind Systems 2001, 2009 - All Rights reserved."
    					+ " US Government Users Restricted Rights - Use, duplication or"
    					+ " disclosure restricted by GSA ADP Schedule Contract with"
    					+ " Northwind Systems";
 
    private final Exception cause;
    
    protected MessageCodeCoreException()
    {
    	super(new ExceptionStatus());
    	this.cause = null;
    }

    protected MessageCodeCoreException(final Exception cause)
    {
    	super(new ExceptionStatus(cause));
    	this.cause = cause;
    }    
    
    @Override
    public Exception getCause()
    {
    	return this.cause;
    }
    
    public String getDescription(final Locale locale)
    {
    	// No description is offered for any locale; callers always get null.
    	return null;
    }

    public ListModel<Locale> getLocales()
    {
    	return com.ibm.portal.resolver.exceptions.Helper.getLocales();
    }
    
    @Override
    public String getLocalizedMessage()
    {
    	return getTitle(com.ibm.portal.resolver.exceptions.Helper.getDefaultLocale());
    }

    public String getTitle(final Locale locale)
    {
    	return com.ibm.portal.resolver.exceptions.Helper.getTitle(getMessageCode(), getMessageParameters(locale), locale);
    }
}
