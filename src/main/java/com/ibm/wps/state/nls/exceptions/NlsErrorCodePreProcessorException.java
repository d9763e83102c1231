package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.ErrorCodePreProcessorException;

import java.util.Locale;

/**
 * The exception that is thrown when a <code>PreProcessor</code> returns some
 * error code instead of an <code>IRequestHandler</code> instance. It has a text describing
 * the error for both the client and for the server admin and a status code that 
 * should be used to set the http status.
 */
public class NlsErrorCodePreProcessorException extends ErrorCodePreProcessorException {

	/**
	 * @serial
	 */
	private static final long serialVersionUID = 601L;
	
	
	/**
	 * Construct a new ErrorCodePreProcessorException for the given <code>PreProcessor</code> and 
	 * <code>LocalizedStatus</code>.<p>
	 * The cause of this exception is set to <code>null</code>.
	 * @param processor The <code>PreProcessor</code> that caused this exception to be thrown.
	 * @param status The status code and description.
	 */
	public NlsErrorCodePreProcessorException(PreProcessor processor, LocalizedStatus status) {
		// The cause is null here. The status is kept by the superclass and is the only source of
		// text for this exception.
		super(processor, status);
	}
	
	/**
	 * Construct a new ErrorCodePreProcessorException for the given <code>PreProcessor</code>,
	 * <code>LocalizedStatus</code> and cause.
	 * @param processor The <code>PreProcessor</code> that caused this exception to be thrown.
	 * @param status The status code and description.
	 * @param cause The cause for this exception to be thrown.
	 */
	public NlsErrorCodePreProcessorException(PreProcessor processor, LocalizedStatus status, Throwable cause) {
		// Same as the two-argument constructor, but with an explicit cause.
		super(processor, status, cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.ErrorCodePreProcessorException#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		// Title, description and locales are all delegated to the status, so the text matches what
		// the PreProcessor reported. Unlike most exceptions in this package, this class does not
		// override getMessage, toString or printStackTrace.
		return status.getTitle(locale);
	}	

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.ErrorCodePreProcessorException#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		return status.getDescription(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.ErrorCodePreProcessorException#getLocales()
	 */
	public ListModel getLocales() {
		return status.getLocales();
	}
}
