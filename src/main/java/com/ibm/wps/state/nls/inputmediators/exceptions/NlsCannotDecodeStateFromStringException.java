/*
 * Wraps a DecodeException as a CannotDecodeStateFromStringException that carries the request and
 * input mediator and reports localized text. getTitle fills FWST_CANNOT_DECODE_STATE_FROM_STRING_1
 * with the mediator as its single argument, and getDescription returns the same title. getMessage
 * renders that title in the default locale of Messages, and toString prefixes the runtime class
 * name. Stack traces are printed through Messages.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.CannotDecodeStateFromStringException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * NlsException that wraps DecodeExceptions.
 */
public class NlsCannotDecodeStateFromStringException
	extends CannotDecodeStateFromStringException
{
	
    /**
     * Constructor, based on a standard DecodeException.
     */
	public NlsCannotDecodeStateFromStringException(HttpServletRequest request, InputMediator mediator, DecodeException ex) {
		// The decode location is taken from the wrapped exception, which is passed on along with
		// it, so ex must be non-null.
		super(ex.getLocation(), request, mediator, ex);
	}
	

	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// Only the mediator is passed as an argument, so the location held by the superclass does
		// not appear in the text.
		return Messages.getTitle(getMessageCode(), new Object[] {getMediator()}, locale);
	}
	
	/**
	 * @see com.ibm.portal.Exposable#getDescription(Locale)
	 */
	public String getDescription(Locale locale) {
		return getTitle(locale);
	}
	
	/**
	 * @see com.ibm.portal.Exposable#getLocales()
	 */
	public ListModel getLocales(){
		return Messages.getLocales();
	}
	
	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage(){
		return getTitle(Messages.getDefaultLocale());
	}
	
	
	/**
	 * @see java.lang.Throwable#toString()
	 */
	public String toString(){
		return getClass().getName() + ": " + getMessage();
	}
	
	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace(){
		Messages.printStackTrace(this);
	}
	
	/**
	 * @see java.lang.Throwable#printStackTrace(PrintWriter)
	 */
	public void printStackTrace(PrintWriter pw){
		Messages.printStackTrace(this, pw);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(PrintStream)
	 */
	public void printStackTrace(PrintStream ps){
		Messages.printStackTrace(this, ps);
	}

	/**
	 * Returns the message code used for the localized title.
	 */
	public MessageCode getMessageCode(){
		return StateHandlingMessages.FWST_CANNOT_DECODE_STATE_FROM_STRING_1;
	}
}
