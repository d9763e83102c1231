/*
 * Signals a codec-already-known conflict for a codec mapper, carrying the codec, an old and a new
 * Factory, and the mapper, with localized text. The constructor passes all four to the superclass.
 * getTitle formats FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2 from the inherited codec and mapper
 * fields, and getDescription, getMessage and toString reuse that title. Stack traces are printed
 * via Messages.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.exceptions.CodecAlreadyKnownException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * NlsException that wraps codec-already-known exceptions.
 */

public final class NlsCodecAlreadyKnownException
	extends CodecAlreadyKnownException
{
	
	/**
	 * Constructor.
	 */
	public NlsCodecAlreadyKnownException(ObjectID codec, Factory oldFactory, Factory newFactory, CodecMapper mapper)
	{
		super(codec, oldFactory, newFactory, mapper);
	}
	

	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// codec and mapper are fields inherited from the superclass; neither factory is passed to
		// the message.
		return Messages.getTitle(getMessageCode(), new Object[] {codec, mapper}, locale);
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
		// The superclass name is written as a fixed string rather than getClass().getName(), so
		// the output names CodecAlreadyKnownException, with no space after the colon.
		return "com.ibm.wps.state.inputmediators.exceptions.CodecAlreadyKnownException:" + getMessage();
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
		return StateHandlingMessages.FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2;
	}
}
