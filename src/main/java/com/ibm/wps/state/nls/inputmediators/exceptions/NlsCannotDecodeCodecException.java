/*
 * Wraps an UnknownCodecException raised during decoding as a CannotDecodeCodecException with
 * localized text. getTitle formats the message code from getMessageCode with the decode location
 * as its only argument. getDescription, getMessage and toString all build on that title, and
 * getMessage renders it in the default locale supplied by Messages. The three printStackTrace
 * overloads hand this exception to Messages instead of using the inherited Throwable printing.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.inputmediators.exceptions.CannotDecodeCodecException;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.utils.nls.DefaultMessageCode;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * NlsException that wraps cannot-decode-codec exceptions.
 */

public class NlsCannotDecodeCodecException
	extends CannotDecodeCodecException
{
	

    /**
     * Constructor, based on a standard UnknownCodecException.
     */
	public NlsCannotDecodeCodecException(DecodeException.Location location,
										 UnknownCodecException ex) {
		// The codec's unique name is read from the wrapped exception before the superclass
		// constructor runs, so ex and its getCodec() result must both be non-null or a
		// NullPointerException is thrown here.
		super(location, ex.getCodec().getUniqueName(), ex);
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
		// getTitle reads this code on every call, so a subclass that overrides getMessageCode
		// changes every text the class produces.
		return DefaultMessageCode.SINGLETON;
	}
}
