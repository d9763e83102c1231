package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.CannotRetrieveUrlException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Exception to be thrown when a state handler fails to retrieve a URL.
 */
public final class NlsCannotRetrieveUrlException extends CannotRetrieveUrlException
{

    /**
     * Construct a new exception with the given parameters. The cause
     * is allowed to be null.
     * 
     * @param request The request that was to be processed.
     * @param mediator The input mediator that originated the exception.
     * @param cause The cause of the exception.
     */
    public NlsCannotRetrieveUrlException(final HttpServletRequest request, final InputMediator mediator, final Exception cause)
    {
        // The cause may be null. The request and mediator are stored by the superclass, and
        // getTitle later reads them as message arguments.
        super(request, mediator, cause);
    }
    
    /**
     * Construct a new exception with the given parameters and a null 
     * cause. 
     * 
     * @param request The request that was to be processed.
     * @param mediator The input mediator that originated the exception.
     */
    public NlsCannotRetrieveUrlException(final HttpServletRequest request, final InputMediator mediator)
    {
        // Same as the three-argument constructor, but with no cause.
        super(request, mediator);
    }

    /**
     * Returns a title for this LocalizedText message, formatted with the given parameters and translated to the given Locale.
     * @param locale the locale
     * @return the title for this LocalizedText message
     */
    public String getTitle(Locale locale)
    {
        // The arguments are passed to Messages.getTitle in this order: request, then mediator.
        // Swapping them changes which value appears where in the text. getDescription, getMessage
        // and toString all route through here.
        return Messages.getTitle(getMessageCode(), new Object[] { request, mediator }, locale);
    }
    
    /**
     * Returns a description for this LocalizedText message, formatted with the given parameters and translated to the given Locale.
     * @param locale the locale
     * @return the description for this LocalizedText message
     */
    public String getDescription(Locale locale)
    {
        // The description is the same text as the title; no separate description is kept.
        return getTitle(locale);
    }
    
    /**
     * Returns the locales supported by this LocalizedText message.
     * @return A ListModel containing the locales supported by this LocalizedText message.
     */
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }
    /**
     * Return the message for this exception. This is equivalent to
     * calling getTitle with the server locale.
     * @see java.lang.Throwable#getMessage()
     * @return the message for this exception in the servers locale.
     */
    public String getMessage()
    {
        // Always uses the server default locale, so log output does not depend on the client's
        // locale.
        return getTitle(Messages.getDefaultLocale());
    }
    /**
     * Overrides toString to give some extra useful information.
     * @see java.lang.Throwable#toString()
     */
    public String toString()
    {
        // Prefixes the name of the API superclass rather than this class, so logs show the public
        // exception type.
        return "com.ibm.portal.state.exceptions.CannotRetrieveUrlException:" + getMessage();
    }
    /**
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace()
    {
        // All three printStackTrace overloads delegate to Messages; keep them consistent.
        Messages.printStackTrace(this);
    }
    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter s)
    {
        Messages.printStackTrace(this, s);
    }
    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream s)
    {
        Messages.printStackTrace(this, s);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.CannotRetrieveUrlException#getMessageCode()
     */
    public MessageCode getMessageCode()
    {
        // This is a fixed message code. Every text this exception produces depends on it.
        return StateHandlingMessages.FWST_CANNOT_RETRIEVE_URL_2;
    }
}
