package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.Properties;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception to be thrown when the value of an required property is requested, but the property does not exist.
 * This exception should be thrown from the <code>createRequestHandler()</code> method if a required property
 * has not been initialised.
 * 
 * 
 * The client is informed by a detailed, translated message while the server will print a stack trace.
 * 
 * @see com.ibm.portal.state.IRequestHandler
 */
public final class NlsMissingPropertyException extends MissingPropertyException {
    
    /**
     * Construct a new exception with the given parameters.
     * 
     * @param key
     *            the name of the property that was not found.
     * @param props
     *            the properties that were trying to be accessed.
     */
    public NlsMissingPropertyException(String key, Properties props) {
        // There is no constructor that takes a cause. The key names the property that was absent.
        super(key, props);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.MissingPropertyException#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The arguments are passed in the order key, then props, and the message relies on that
        // order. getDescription, getMessage and toString all depend on this method.
        return Messages.getTitle(getMessageCode(), new Object[] { key, props }, locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.MissingPropertyException#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // The description repeats the title.
        return getTitle(locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.MissingPropertyException#getLocales()
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    /**
     * Return the message for this exception. This is equivalent to
     * calling getTitle with the server locale.
     * 
     * @see java.lang.Throwable#getMessage()
     * 
     * @return the message for this exception in the servers locale.
     */
    public String getMessage() {
        // Always uses the server default locale, independent of the client.
        return getTitle(Messages.getDefaultLocale());
    }

    /**
     * Overrides toString to give some extra useful information.
     * 
     * @see java.lang.Throwable#toString()
     */
    public String toString() {
        // The prefix is the API superclass name, so logs show the public exception type.
        return "com.ibm.portal.state.exceptions.MissingPropertyException:" + getMessage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        // All three printStackTrace overloads delegate to Messages; change them together.
        Messages.printStackTrace(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter s) {
        Messages.printStackTrace(this, s);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream s) {
        Messages.printStackTrace(this, s);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.MissingPropertyException#getMessageCode()
     */
    public MessageCode getMessageCode() {
        // Every text this exception produces derives from this fixed code.
        return StateHandlingMessages.FWST_MISSING_PROPERTY_2;
    }

}
