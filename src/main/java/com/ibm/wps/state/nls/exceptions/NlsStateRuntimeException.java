/*
 * Unchecked counterpart of the IOException wrapper, letting a localized state failure leave code
 * that cannot declare checked exceptions. Title, description and locales come from the held
 * Localized object, getMessage uses the default locale, and the printStackTrace overloads go
 * through Messages.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsStateRuntimeException extends RuntimeException implements Localized
{
    protected final Localized delegate;
    
    public NlsStateRuntimeException(final StateException sExc)
    {
        // A StateException serves as both the cause and the source of its own localized text.
        this(sExc,sExc);
    }

    public NlsStateRuntimeException(final Exception exc, final Localized locExc)
    {
        super(exc);
        delegate = locExc;
    }

    public String getTitle(final Locale locale)
    {
        return delegate.getTitle(locale);
    }

    public String getDescription(final Locale locale)
    {
        return delegate.getDescription(locale);
    }

    public ListModel<Locale> getLocales()
    {
        return delegate.getLocales();
    }

    public String getMessage()
    {
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString()
    {
        // Reads the cause's class name, so the cause passed in must not be null.
        return getCause().getClass().getName() + ": " + getMessage();
    }

    public void printStackTrace()
    {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(final PrintWriter writer)
    {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(final PrintStream stream)
    {
        Messages.printStackTrace(this, stream);
    }
}
