package com.ibm.wps.state.utils.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception indicating that a fixed sized buffer is too small to hold its data
 */

public class BufferOverflowException extends IOException implements Localized {

    /** Unique ID of this message in Portal's Messaging Framework. */
    private static final MessageCode MSG_CODE = StateHandlingMessages.FWST_BUFFER_OVERFLOW_2;

    /** Serial Version UID */
    private static final long serialVersionUID = 615L;

    private final int maxSize;
    private final int requestedSize;

    /**
     * The requested size comes first, then the maximum.
     */
    public BufferOverflowException(int requestedSize, int maxSize) {
        super();
        this.maxSize = maxSize;
        this.requestedSize = requestedSize;
    }

    /**
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // The description takes no message arguments; only the title carries the two sizes.
        return Messages.getDescription(MSG_CODE, new Object[0], locale);
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel<Locale> getLocales() {
        return Messages.getLocales();
    }

    /**
     * @see java.lang.Throwable#getLocalizedMessage()
     */
    public String getLocalizedMessage() {
        // Uses the default locale supplied by Helper, so the text does not depend on the caller's
        // locale.
        return getTitle(Helper.getDefaultLocale());
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Get the detail message string of this throwable.
     *
     * @return String containing detail message
     */
    public String getMessage() {
        // Delegates to the localized form so that getMessage and getLocalizedMessage always agree.
        return (this.getLocalizedMessage());
    }

    public int getRequestedSize() {
        return requestedSize;
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The requested size is passed first and the maximum second as message arguments.
        return Helper.getTitle(MSG_CODE, new Object[] { getRequestedSize(), getMaxSize() }, locale);
    }

    /**
     * Prints this <code>Throwable</code> and its backtrace to the standard
     * error stream.
     */
    public void printStackTrace() {
        // All three print variants go through Messages rather than the Throwable defaults.
        Messages.printStackTrace(this);
    }

    /**
     * Prints this <code>Throwable</code> and its backtrace to the specified
     * print stream.
     *
     * @param s print stream
     */
    public void printStackTrace(PrintStream s) {
        Messages.printStackTrace(this, s);
    }

    /**
     * Prints this <code>Throwable</code> and its backtrace to the specified
     * print writer.
     *
     * @param s print writer
     */
    public void printStackTrace(PrintWriter s) {
        Messages.printStackTrace(this, s);
    }
}
