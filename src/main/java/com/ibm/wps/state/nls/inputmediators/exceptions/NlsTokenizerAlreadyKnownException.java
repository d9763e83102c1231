/*
 * Signals a tokenizer-already-known conflict, carrying a codec, an old and a new Tokenizer, and
 * the codec mapper, with localized text. getTitle formats
 * FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3 from the inherited fields. getDescription,
 * getMessage (in the default locale of Messages) and toString reuse that title, and stack traces
 * go through Messages.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.exceptions.TokenizerAlreadyKnownException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * NlsException that wraps tokenizer-already-known exceptions.
 */

public final class NlsTokenizerAlreadyKnownException
	extends TokenizerAlreadyKnownException
{

	/**
	 * Constructor.
	 */
	public NlsTokenizerAlreadyKnownException(ObjectID codec, Tokenizer oldTokenizer, Tokenizer newTokenizer, CodecMapper mapper)
	{
		super(codec, oldTokenizer, newTokenizer, mapper);
	}
	

	/**
	 * @see com.ibm.portal.Exposable#getTitle(Locale)
	 */
	public String getTitle(Locale locale){
		// Four positional arguments come from inherited fields: codec is 0, the old tokenizer 1,
		// the new tokenizer 2 and the mapper 3. Their order decides what each placeholder in the
		// localized text shows.
		return Messages.getTitle(getMessageCode(), new Object[] {codec, oldTokenizer, newTokenizer, mapper}, locale);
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
		// The class is final and the prefix uses the superclass name, so the output reads as a
		// TokenizerAlreadyKnownException followed by the localized message.
		return TokenizerAlreadyKnownException.class.getName() + ": " + getMessage();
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
		return StateHandlingMessages.FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3;
	}
}
