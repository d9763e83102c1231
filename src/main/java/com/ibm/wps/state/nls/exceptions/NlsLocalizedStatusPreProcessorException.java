package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Subclass of PreProcessorException for use with the LocalizedStatus interface.
 * Exceptions are reported via the LocalizedStatus return values of the PreProcessor API 
 * by routing the case-specific exception requirements to this exception class.
 * This avoids the need for a separate exception class for each case. 
 */
public class NlsLocalizedStatusPreProcessorException extends PreProcessorException 
								implements LocalizedStatus {
	
	/**
	 * The status and message code are stored as given; the status value is not range-checked.
	 */
	private final int				iStatus;
	private final MessageCode		iMessageCode;
	/**
	 * The parameters array is kept by reference, not copied. Changes the caller makes to it
	 * afterwards show up in later messages.
	 */
	private final Object[]			iParameters;

	/**
	 * Constructor for a processor with no cause.
	 */
	public NlsLocalizedStatusPreProcessorException(
			PreProcessor processor, 
			int status, 
			MessageCode msgCode,
			Object[] parameters) {
		super(processor);
		iStatus = status;
		iMessageCode = msgCode;
		iParameters = parameters;
	}

	/**
	 * Same as the four-argument constructor, but the cause is passed on as given.
	 */
	public NlsLocalizedStatusPreProcessorException(
			PreProcessor processor,				
			Throwable cause, 
			int status, 
			MessageCode msgCode,
			Object[] parameters) {
		super(processor, cause);
		iStatus = status;
		iMessageCode = msgCode;
		iParameters = parameters;
	}

	//
	//	LocalizedStatus implementation
	//

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		// Unlike the fixed-code exceptions in this package, both the code and the arguments come
		// from the constructor, so one class covers many cases.
		return Messages.getTitle(getMessageCode(), iParameters, locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		return getTitle(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getLocales()
	 */
	public ListModel getLocales() {
		return Messages.getLocales();
	}
	
	//
	//	PreProcessorException implementation
	//

	/**
	 * Return the message for this exception. This is equivalent to
	 * calling getTitle with the server locale.
	 * @see java.lang.Throwable#getMessage()
	 * @return the message for this exception in the servers locale.
	 */
	public String getMessage() {
		// Formatted in the server default locale.
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * Overrides toString to give some extra useful information.
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// The prefix names the API superclass, PreProcessorException.
		return "com.ibm.portal.state.exceptions.PreProcessorException:" 
				+ getMessage();
	}
	
	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		Messages.printStackTrace(this);
	}
	
	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		Messages.printStackTrace(this, s);
	}
	
	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		Messages.printStackTrace(this, s);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.PreProcessorException#getMessageCode()
	 */
	public MessageCode getMessageCode() {
		// getTitle reads the code through this getter. Because the class is not final, a subclass
		// override would change the text.
		return iMessageCode;
	}

	//
	// LocalizedStatus additional getStatus method
	//

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
	public int getStatus() {
		// Returns the integer exactly as supplied to the constructor.
		return iStatus;
	}
}
