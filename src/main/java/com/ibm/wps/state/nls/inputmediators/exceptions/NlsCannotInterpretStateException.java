/*
 * Reports that an input mediator could not interpret state, as a CannotInterpretStateException
 * with localized text. Three constructors lead to the superclass. The SAXDecodeException form
 * copies that exception's location and passes the exception on as the cause. A second form takes
 * an explicit location and any cause, and the third takes no cause. getTitle fills
 * FWST_CANNOT_INTERPRET_STATE_2 with the mediator and location, and getDescription, getMessage (in
 * the default locale of Messages) and toString all reuse it. Stack traces go through Messages.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.CannotDecodeStateFromStringException;
import com.ibm.portal.state.exceptions.CannotInterpretStateException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.exceptions.SAXDecodeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * NlsCannotInterpretStateException implements a simple case for exposing info to users of the gui.
 */
public class NlsCannotInterpretStateException
	extends CannotInterpretStateException
{
	
	
    /**
     * Constructor, based on a standard SAXDecodeException.
     */
	public NlsCannotInterpretStateException(HttpServletRequest request, InputMediator mediator, SAXDecodeException ex) {
		// Delegates to the chaining constructor so both paths share one superclass call. ex must
		// be non-null because its location is read first.
		this(ex.getLocation(), request, mediator, ex);
	}

	/**
	 * Constructor with exception chaining.
	 */
	public NlsCannotInterpretStateException(CannotDecodeStateFromStringException.Location loc, HttpServletRequest request, InputMediator mediator, Exception cause) {
		super(loc, request, mediator, cause);
	}

	/**
	 * Constructor.
	 */
	public NlsCannotInterpretStateException(CannotDecodeStateFromStringException.Location loc, HttpServletRequest request, InputMediator mediator) {
		// Use this form when there is no underlying exception to chain.
		super(loc, request, mediator);
	}



	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// Arguments are positional: the mediator is argument 0 and the location is argument 1.
		// Swapping them changes which value each placeholder in the message shows.
		return Messages.getTitle(getMessageCode(), new Object[] {getMediator(), getLocation()}, locale);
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
		return StateHandlingMessages.FWST_CANNOT_INTERPRET_STATE_2;
	}
}
