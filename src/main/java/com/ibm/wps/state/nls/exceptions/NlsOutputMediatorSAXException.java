package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.exceptions.OutputMediatorSAXException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import org.xml.sax.SAXException;

/**
 * 
 * This class represents a SAXException that occurs when the {@link OutputMediator} cannot process
 * a URI. It has an optional {@link com.ibm.portal.state.OutputMediator OutputMediator} which
 * caused the exception to be thrown.
 * 
 * 
 * The client is informed by a detailed, translated message while the server will print a stack trace.
 */
public final class NlsOutputMediatorSAXException extends OutputMediatorSAXException {
    
    /**
	 * Construct a new exception with the given parameters. The cause
	 * is allowed to be null.
	 * 
	 * @param mediator The output mediator that originated the exception. May
	 *  be <code>null</code>.
	 * @param cause The cause of the exception.
	 */
	public NlsOutputMediatorSAXException(final OutputMediator mediator, final SAXException cause) {
		// The mediator may be null. The cause is restricted to SAXException, which keeps this
		// class tied to XML processing failures.
		super(mediator, cause);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorSAXException#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		// The mediator, possibly null, is the only message argument. getDescription, getMessage
		// and toString all route through here.
		return Messages.getTitle(getMessageCode(), new Object[] { mediator }, locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorSAXException#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		// The description is the same text as the title.
		return getTitle(locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.OutputMediatorSAXException#getLocales()
	 */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Return the message for this exception. This is equivalent to
	 * calling getTitle with the server locale.
	 * @see java.lang.Throwable#getMessage()
	 * @return the message for this exception in the servers locale.
	 */
	public String getMessage() {
		// Formatted in the server default locale, independent of the client.
		return getTitle(Messages.getDefaultLocale());
	}
	
	/**
	 * Overrides toString to give some extra useful information.
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Prefixes the API superclass name so logs show the public exception type.
		return "com.ibm.portal.state.exceptions.OutputMediatorSAXException:" + getMessage();
	}
	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// All three printStackTrace overloads delegate to Messages.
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
	 * @see com.ibm.portal.state.exceptions.OutputMediatorSAXException#getMessageCode()
	 */
	public MessageCode getMessageCode() {
		// This is a fixed code; it determines the wording of every message this exception
		// produces.
		return StateHandlingMessages.FWST_OUTPUT_MEDIATOR_S_A_X_1;
	}

}
