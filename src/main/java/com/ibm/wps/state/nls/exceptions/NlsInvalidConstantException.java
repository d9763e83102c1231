package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Reports an invalid Constants value. The text is built from that constant alone, using a fixed
 * message code.
 */
public final class NlsInvalidConstantException extends InvalidConstantException {

	public NlsInvalidConstantException(Constants constant) {
		// The constant is stored by the superclass and read back by getTitle as the only message
		// argument. Nothing here checks it for null.
		super(constant);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InvalidConstantException#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		return Messages.getTitle(getMessageCode(), new Object[] {constant}, locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InvalidConstantException#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		// The description returns the title text unchanged.
		return getTitle(locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.state.exceptions.InvalidConstantException#getLocales()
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
		// Uses the server default locale regardless of the client.
		return getTitle(Messages.getDefaultLocale());
	}
	/**
	 * Overrides toString to give some extra useful information.
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// The prefix names the API superclass so logs show the public type.
		return "com.ibm.portal.state.exceptions.InvalidConstantException:" + getMessage();
	}
	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Stack trace printing is delegated to Messages in every overload.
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
	 * @see com.ibm.portal.state.exceptions.InvalidConstantException#getMessageCode()
	 */
	public MessageCode getMessageCode() {
		// Every text from this exception is derived from this code.
		return StateHandlingMessages.FWST_INVALID_CONSTANT_1;
	}

}
