/*
 * Reports that a sink could not be obtained for a user, with its text looked up through Messages
 * under StateHandlingMessages.FWST_CANNOT_GET_SINK_2. The user name and cause go to
 * CannotGetSinkException, and getTitle later reads them back through getUser and getCause to fill
 * the message arguments. getMessage and getDescription both resolve to that same title, the first
 * in the locale Messages names as default.
 */
package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.CannotGetSinkException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/** Internationalized version of {@link CannotGetSinkException}. */
public class NlsCannotGetSinkException extends CannotGetSinkException {

    public NlsCannotGetSinkException(String user, Exception cause) {
        super(user, cause);
    }

    public String getTitle(Locale preferedLocale) {
        // Arguments go in the order user, then cause. The cause object itself is passed, and how
        // it is rendered is up to Messages; a null user or cause is passed through as null.
        return Messages.getTitle(this.getMessageCode(), new Object[] { getUser(), getCause() }, preferedLocale);
    }

    public String getDescription(Locale preferedLocale) {
        return getTitle(preferedLocale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        return getTitle(Messages.getDefaultLocale());
    }

    /**
     * @see java.lang.Throwable#toString()
     */
    public String toString() {
        // Names the parent class rather than this one, so the output starts with
        // com.ibm.wps.state.services.exceptions.CannotGetSinkException followed by ": " and the
        // default-locale message.
        return CannotGetSinkException.class.getName() + ": " + getMessage();
    }

    /**
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        // All three printStackTrace overloads bypass Throwable's output and hand this exception,
        // plus the target when given, to Messages.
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

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	//Get message code
	public MessageCode getMessageCode() {
		return StateHandlingMessages.FWST_CANNOT_GET_SINK_2;
	}
}
