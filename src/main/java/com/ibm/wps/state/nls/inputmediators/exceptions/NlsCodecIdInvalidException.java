package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.exceptions.CodecIdInvalidException;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.utils.nls.DefaultMessageCode;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * NlsCodecIdInvalidException implements a simple case for exposing info to users of the gui.
 */

public class NlsCodecIdInvalidException
	extends CodecIdInvalidException
{
	

    /**
     * Constructor, based on a standard InvalidStringRepresentationException.
     * @param loc The location of the error in the document
     * @param ex The cause of this exception.
     */
	public NlsCodecIdInvalidException(DecodeException.Location loc, InvalidStringRepresentationException ex) {
		// loc marks where in the document the invalid codec ID was found; ex is chained as the
		// cause.
		super(loc, ex);
	}


	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// The location is the only insert; the invalid string itself is not passed to the message.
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
		// This returns the shared default code, not one specific to invalid codec IDs. The class
		// is not final, so a subclass may return a more specific code, and the title, message and
		// toString all follow it.
		return DefaultMessageCode.SINGLETON;
	}
}
