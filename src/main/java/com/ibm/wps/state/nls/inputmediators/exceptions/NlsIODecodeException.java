/*
 * Wraps an IOException met during decoding as an IODecodeException with localized text. getTitle
 * fills FWST_IO_DECODING_ERROR_1 with the decode location, and getDescription returns that title.
 * getMessage renders it in the default locale of Messages, and toString prefixes the runtime class
 * name. The printStackTrace overloads delegate to Messages.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.inputmediators.exceptions.IODecodeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * NlsException that wraps i/o decoding exceptions.
 */

public class NlsIODecodeException
	extends IODecodeException
{
	
	/**
	 * Constructor, based on a standard IOException.
	 */
	public NlsIODecodeException(DecodeException.Location location,
								IOException ex)
	{
		// Both values are handed to the superclass unchanged, and getTitle later reads the
		// location back through getLocation.
		super(location, ex);
	}
	

	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		return Messages.getTitle(getMessageCode(), new Object[] {getLocation()}, locale);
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
		// Throwable.getMessage has no locale parameter, so the default locale supplied by Messages
		// is used. Callers that need another language call getTitle directly.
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
		return StateHandlingMessages.FWST_IO_DECODING_ERROR_1;
	}
}
