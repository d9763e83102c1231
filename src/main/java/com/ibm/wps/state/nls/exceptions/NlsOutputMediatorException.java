package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * <p>
 * This exception is thrown when the {@link OutputMediator} cannot process a URI.
 * It has an optional {@link com.ibm.portal.state.OutputMediator OutputMediator}
 * which caused the exception to be thrown.
 * </p>
 * <p>
 * Note: The server will print a stack trace.
 * </p>
 */
public class NlsOutputMediatorException extends OutputMediatorException
{

    /**
	 * @serial
	 */
	private static final long serialVersionUID = 5284061875873133971L;

	/**
	 * Construct a new exception with the given parameters. The cause
	 * is allowed to be null.
	 * 
	 * @param mediator
	 *            The output mediator that originated the exception. May
	 *            be <code>null</code>.
	 * @param cause
	 *            The cause of the exception.
	 */
	public NlsOutputMediatorException(final OutputMediator mediator, final Exception cause)
	{
		// This is the only constructor. The mediator and the cause may each be null. Unlike the
		// SAX variant, this class is not final.
		super(mediator, cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorException#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale)
	{
		// The mediator, possibly null, is the single message argument. getDescription, getMessage
		// and toString all depend on this method.
		return Messages.getTitle(getMessageCode(), new Object[] { mediator }, locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorException#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale)
	{
		// The description returns the title text.
		return getTitle(locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorException#getLocales()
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
		// Uses the server default locale, so log text does not follow the client.
		return getTitle(Messages.getDefaultLocale());
	}
	
	/**
	 * Overrides toString to give some extra useful information.
	 * @see java.lang.Throwable#toString()
	 */
	public String toString()
	{
		// The prefix is the API superclass name, not this class name.
		return "com.ibm.portal.state.exceptions.OutputMediatorException:" + getMessage();
	}
	
	/*
	 * (non-Javadoc)
	 * 
     * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace()
	{
		// All three printStackTrace overloads delegate to Messages; keep them consistent.
		Messages.printStackTrace(this);
	}
    
	/*
	 * (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s)
	{
		Messages.printStackTrace(this, s);
	}

	/*
	 * (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s)
	{
		Messages.printStackTrace(this, s);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorException#getMessageCode()
	 */
	public MessageCode getMessageCode()
	{
		// getTitle reads this code, so overriding it in a subclass changes every message.
		return StateHandlingMessages.FWST_OUTPUT_MEDIATOR_EXCEPTION_1;
	}
}
