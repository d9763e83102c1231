package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.exceptions.CodecIdUnknownException;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * NlsCodecIdUnknownException implements a simple case for exposing info to users of the gui.
 */

public class NlsCodecIdUnknownException
	extends CodecIdUnknownException
{
	

    /**
     * Constructor, based on a standard UnknownCodecException.
     * @param loc The location of the error in the document
     * @param ex The exception reporting the unknown codec
     */
	public NlsCodecIdUnknownException(DecodeException.Location loc, UnknownCodecException ex) {
		// loc is where in the document the unknown codec ID occurred; ex is chained as the cause.
		super(loc, ex);
	}
	

	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// Only the location is inserted; the codec carried by ex does not appear in the title.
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
		// This uses the Messages default locale, so getMessage and toString do not follow the
		// request locale.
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
		// Like the other overloads, this goes through Messages rather than Throwable's own
		// printing.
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
		return StateHandlingMessages.FWST_UNKNOWN_CODEC_ID_1;
	}
}
