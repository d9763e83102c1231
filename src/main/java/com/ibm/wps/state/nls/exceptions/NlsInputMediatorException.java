package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * 
 * This exception is thrown when the {@link InputMediator} cannot process
 * an incoming URL. It can be created using an optional <code>cause</code> or without 
 * one and an optional {@link com.ibm.portal.state.InputMediator InputMediator} that caused the exception.
 * 
 * 
 * The client is informed by a detailed, translated message while the server will print a stack trace.
 */
public final class NlsInputMediatorException extends InputMediatorException {

    /**
	 * Construct a new exception with the given parameters. The cause
	 * is allowed to be null.
	 * 
	 * @param mediator The input mediator that originated the exception. May
	 *  be <code>null</code>.
	 * @param cause The cause of the exception.
	 */
	public NlsInputMediatorException(final InputMediator mediator, final Exception cause) {
		// The mediator may be null and becomes the only message argument. The cause may also be
		// null.
		super(mediator, cause);
	}
	
	/**
	 * Construct a new exception with the given parameters and a null 
	 * cause. 
	 * 
	 * @param mediator The input mediator that originated the exception. May
	 *  be <code>null</code>.
	 */
	public NlsInputMediatorException(final InputMediator mediator) {
		// Same as the two-argument constructor, but with no cause.
		super(mediator);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InputMediatorException#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		// The mediator, possibly null, is the single argument used to format
		// FWST_INPUT_MEDIATOR_1. getDescription, getMessage and toString all go through this
		// method.
		return Messages.getTitle(getMessageCode(), new Object[] { mediator }, locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InputMediatorException#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		// The description repeats the title.
		return getTitle(locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InputMediatorException#getLocales()
	 */
	public ListModel getLocales() {
		return Messages.getLocales();
	}
	/**
	 * Return the message for this exception. This is equivalent to
	 * calling getTitle with the server locale.
	 * @see java.lang.Throwable#getMessage()
	 * @return the message for this exception in the servers locale.
	 */
	public String getMessage() {
		// Always formatted in the server default locale, whatever the client's locale.
		return getTitle(Messages.getDefaultLocale());
	}
	/**
	 * Overrides toString to give some extra useful information.
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Uses the API superclass name as the prefix, so logs name the public exception type.
		return "com.ibm.portal.state.exceptions.InputMediatorException:" + getMessage();
	}
	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Stack trace output goes through Messages in all three overloads.
		Messages.printStackTrace(this);
	}
	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		Messages.printStackTrace(this, s);
	}
	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		Messages.printStackTrace(this, s);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InputMediatorException#getMessageCode()
	 */
	public MessageCode getMessageCode() {
		// Changing this code changes every text this exception produces.
		return StateHandlingMessages.FWST_INPUT_MEDIATOR_1;
	}

}
