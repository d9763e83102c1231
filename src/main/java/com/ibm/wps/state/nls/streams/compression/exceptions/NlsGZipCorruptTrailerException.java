/*
 * Reports a corrupt GZip trailer as a localized exception that carries the read and expected
 * values. The title is built by Messages from a fixed message code plus those two values, and
 * getDescription, getMessage and toString all reuse it. Stack-trace printing is also handed to
 * Messages.
 */
package com.ibm.wps.state.nls.streams.compression.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.streams.compression.exceptions.GZipCorruptTrailerException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception should be thrown to indicate that a GZip trailer is corrupted.
 */
public class NlsGZipCorruptTrailerException extends GZipCorruptTrailerException {

    /**
     * Creates a new GZipCorruptTrailerException.
     */
    public NlsGZipCorruptTrailerException(long read, long expected) {
        super(read, expected);
    }

    public String getTitle(Locale locale) {
        // The two values are boxed as Long so they fit the Object argument array; read comes first
        // and expected second.
        return Messages.getTitle(getMessageCode(), new Object[]{new Long(getRead()), new Long(getExpected())}, locale);
    }

    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // Uses the default locale, so getMessage and toString never depend on a caller's locale.
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // Names the base class, not this subclass, in the printed text.
        return GZipCorruptTrailerException.class.getName() + ": " + getMessage();
    }

    public void printStackTrace() {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter printwriter) {
        Messages.printStackTrace(this, printwriter);
    }

    public void printStackTrace(PrintStream printstream) {
        Messages.printStackTrace(this, printstream);
    }

    /**
     * Returns the MessageCode associated with this exception
     *
     * @return the message code
     */
    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_GZIP_CORRUPT_TRAILER_2;
    }

}
