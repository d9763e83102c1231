/*
 * Wraps a cause in a JSP exception that also carries a status code and a locale-dependent title
 * and description. Every constructor chains down to the one taking a LocalizedStatus, which stores
 * it as the delegate. The Localized and LocalizedStatus methods all forward to that delegate.
 */
package com.ibm.wps.resolver.tags.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.Constants;
import com.ibm.portal.resolver.exceptions.ResolutionProxyException;
import com.ibm.wps.state.logging.Helper;

import java.util.Locale;

import javax.servlet.jsp.JspException;

/**
 * Implements a JSP exception that can have
 * a localized description, title, and status code. 
 */
public class LocalizedJspException extends JspException implements LocalizedStatus, Constants
{
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final long serialVersionUID = 1L;

	protected final LocalizedStatus delegate;

	/**
	 * Status used by the constructors that take none; for example, new
	 * LocalizedJspException(cause) reaches getLocalized(cause) with status 400.
	 */
	protected static final int SC_DEFAULT = 400;


	public LocalizedJspException(Localized aDelegate, int aStatus, Exception anCause) 
	{
		// Combines the localized texts and the status into the single LocalizedStatus that the
		// delegate constructor needs.
		this(ResolutionProxyException.getLocalizedStatus(aDelegate, aStatus), anCause);
	}
	public LocalizedJspException(Localized aDelegate, Exception anCause) 
	{
		this(aDelegate, SC_DEFAULT, anCause);
	}
	
	public LocalizedJspException(int aStatus, Exception cause) 
	{
		// The localized texts are derived from the cause itself, so the cause is both the text
		// source and the wrapped exception.
		this(ResolutionProxyException.getLocalized(cause), aStatus, cause);
	}
	public LocalizedJspException(Exception cause) 
	{
		this(SC_DEFAULT, cause);
	}
	
	public LocalizedJspException(LocalizedStatus aDelegate, Exception cause)
	{
		super(cause);
		this.delegate = aDelegate;
		
		Helper.assertCause(this, cause);
	}

//	Localized
	public String getDescription(Locale aLocale) 
	{
		return delegate.getDescription(aLocale);
	}
	public ListModel<Locale> getLocales()
	{
		return delegate.getLocales();
	}
//	LocalizedStatus
	public int getStatus()
	{
		return delegate.getStatus();
	}
	public String getTitle(Locale aLocale) 
	{
		return delegate.getTitle(aLocale);
	}

}
