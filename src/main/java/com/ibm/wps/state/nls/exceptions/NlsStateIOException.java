/*
 * Carries a localized state failure through code paths that may only throw IOException. The cause
 * and the Localized source of the text are held separately. Every text method forwards to that
 * source, and getMessage uses the default locale.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.utils.nls.Messages;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsStateIOException extends IOException implements Localized
{
	protected final Localized delegate;

	public NlsStateIOException(Exception exc, Localized locExc)
	{
		// IOException's implicit no-argument constructor leaves the cause unset, so initCause can
		// be called here once.
		initCause(exc);
		delegate = locExc;
	}
	
	public NlsStateIOException(final StateException sExc)
	{
		this(sExc,sExc);
	}

	public String getDescription(final Locale locale)
	{
		return delegate.getDescription(locale);
	}

	public ListModel getLocales()
	{
		return delegate.getLocales();
	}

	public String getMessage()
	{
		return getTitle(Messages.getDefaultLocale());
	}

	public String getTitle(Locale locale)
	{
		return delegate.getTitle(locale);
	}
    
    public void printStackTrace()
    {
        Messages.printStackTrace(this);
    }
	
    public void printStackTrace(final PrintStream stream)
    {
        Messages.printStackTrace(this,stream);
    }
    
	public void printStackTrace(final PrintWriter writer)
	{
		Messages.printStackTrace(this,writer);
	}
	
	public String toString()
	{
		// Names the wrapped cause's class, so the exc passed to the constructor must not be null.
		return getCause().getClass().getName() + ": " + getMessage();
	}
}
