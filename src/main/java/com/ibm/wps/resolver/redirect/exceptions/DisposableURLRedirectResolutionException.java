/*
 * Carries a redirect target as a resolution exception. The constructor stores a DisposableURL.
 * getTitle formats a localized title from one fixed message code, with the URL as the argument.
 * writeRedirectURL writes the URL and disposes of it. After the first write the field is null, so
 * later writes output nothing and getTitle formats with null.
 */
package com.ibm.wps.resolver.redirect.exceptions;

import com.ibm.portal.resolver.exceptions.RedirectResolutionException;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DisposableURLRedirectResolutionException extends
		RedirectResolutionException
{
	private static final long serialVersionUID = 1L;

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String LOG_CLASS = DisposableURLRedirectResolutionException.class
			.getCanonicalName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_GENERAL_1;

	/**
	 * This field is not final because writeRedirectURL clears it once the URL has been disposed
	 * of; a null value means there is nothing left to write.
	 */
	private DisposableURL url;

	public DisposableURLRedirectResolutionException(
													DisposableURL aURL)
	{
		final boolean isLoggable = LOGGER.isLoggable( LOG_LEVEL);
		if (isLoggable)
		{
			LOGGER.entering( LOG_CLASS,
					"DisposableURLRedirectResolutionException(aURL)",
					new Object[]
								{ aURL });
		}
		this.url = aURL;
		if (isLoggable)
		{
			LOGGER.exiting( LOG_CLASS,
					"DisposableURLRedirectResolutionException(aURL)");
		}
	}

	/**
	 * Reads the URL as it is when called, so a title built after writeRedirectURL gets null as its
	 * argument.
	 */
	public String getTitle(Locale aLocale)
	{
		return Messages.getTitle( MSG_CODE, new Object[]
		{ this.url }, aLocale);
	}

	public Writer writeRedirectURL(
									Writer out) throws IOException, StateException
	{
		final boolean isLoggable = LOGGER.isLoggable( LOG_LEVEL);
		if (isLoggable)
		{
			LOGGER.entering( LOG_CLASS, "writeRedirectURL(out)" );
		}
		// A null URL, whether passed in at construction or cleared by an earlier write, makes this
		// call a no-op that returns out untouched.
		if ( this.url != null )
		{
			this.url.writeDispose( out );
			// Cleared right after writeDispose so that a disposed URL is never written or disposed
			// a second time.
			this.url = null;
		}
		if (isLoggable)
		{
			LOGGER.exiting(LOG_CLASS, "writeRedirectURL(out)");
		}
		// The same writer is returned, so the call can be chained.
		return out;
	}
}
