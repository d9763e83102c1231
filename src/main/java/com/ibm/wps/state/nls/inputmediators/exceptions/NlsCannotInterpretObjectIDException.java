package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.wps.state.inputmediators.exceptions.CannotInterpretObjectIDException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * NlsCannotInterpretObjectIDException wraps a standard exception with nls support.
 */
public final class NlsCannotInterpretObjectIDException
	extends CannotInterpretObjectIDException
{
	
    /**
     * Constructor, based on a standard CannotInterpretObjectIDException.
     * @param objectIdString The object ID string
     * @param request The request
     * @param mediator The mediator
     * @param ex The root cause as thrown by the invoked class.
     */
	public NlsCannotInterpretObjectIDException(String objectIdString,
											 HttpServletRequest request,
											 InputMediator mediator,
											 Exception ex)
	{
		// All four values go unchanged to the superclass; ex is the root cause raised by the
		// invoked class.
		super(objectIdString, request, mediator, ex);
	}
	

	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// No inserts are passed, so the message cannot refer to the object ID string, the request
		// or the mediator.
		return Messages.getTitle(getMessageCode(), new Object[] {}, locale);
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
		// getMessage, toString and the printed output all go through getTitle, so they all depend
		// on what getMessageCode returns.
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
		// All three overloads hand printing to Messages instead of using Throwable's own stack
		// trace output.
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
		return null;
	}
}
