package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.inputmediators.exceptions.SAXDecodeException;
import com.ibm.wps.state.utils.nls.DefaultMessageCode;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import org.xml.sax.SAXException;

/**
 * NlsSAXDecodeException implements a simple case for exposing info to users of the gui.
 */
 public class NlsSAXDecodeException
	extends SAXDecodeException
{
	


	/**
	 * Constructor, based on a standard SAXException.
	 */
	public NlsSAXDecodeException(DecodeException.Location location,
								 SAXException ex)
	{
		// The SAXException is chained as the cause; location records where decoding stopped.
		super(location, ex);
	}

	


	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// The location is the only insert. getMessageCode can be overridden, so the title, message
		// and toString all follow a subclass that returns a different code.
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
		// This returns the shared default code rather than one specific to SAX failures.
		return DefaultMessageCode.SINGLETON;
	}
}
