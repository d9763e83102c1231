package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.Properties;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception to be thrown when an invalid property is found (obtained via a call to <code>getPropertyValue()</code>.
 * This exception should be thrown from the <code>createRequestHandler()</code> method if the value of a property is invalid.
 * 
 * 
 * The client is informed by a detailed, translated message while the server will print a stack trace.
 * 
 * @see com.ibm.portal.state.IRequestHandler
 */
public final class NlsInvalidPropertyException extends InvalidPropertyException {
    
    /**
     * Construct a new exception with the given parameters and a null
     * cause.
     * 
     * @param key
     *            the name of the property that was invalid.
     * @param props
     *            the properties that were trying to be accessed.
     */
    public NlsInvalidPropertyException(String key, Properties props) {
        // The cause is null for this constructor.
        super(key, props);
    }

    /**
     * Contruct a new exception with the given parameters.
     * 
     * @param key
     *            the name of the property that was invalid.
     * @param props
     *            the properties that were trying to be accessed.
     * @param cause
     *            the cause of the exception, maybe be <code>null</code>
     */
    public NlsInvalidPropertyException(String key, Properties props, Throwable cause) {
        // The cause may be null. The key names the property whose value was rejected.
        super(key, props, cause);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.InvalidPropertyException#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The arguments are passed in the order key, then props, and the message relies on that
        // order. The props object is passed as a whole, so how it renders is left to Messages.
        // getDescription, getMessage and toString all route through here.
        return Messages.getTitle(getMessageCode(), new Object[] { key, props }, locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.InvalidPropertyException#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // The description is the same text as the title.
        return getTitle(locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.InvalidPropertyException#getLocales()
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
        // Always formatted in the server default locale, so logs do not vary with the client.
        return getTitle(Messages.getDefaultLocale());
    }

    /**
     * Overrides toString to give some extra useful information.
     * 
     * @see java.lang.Throwable#toString()
     */
    public String toString() {
        // Prefixes the API superclass name rather than this class name, so logs show the public
        // exception type.
        return "com.ibm.portal.state.exceptions.InvalidPropertyException:" + getMessage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        // All three printStackTrace overloads delegate to Messages; keep them in step.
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
     * @see com.ibm.portal.state.exceptions.InvalidPropertyException#getMessageCode()
     */
    public MessageCode getMessageCode() {
        // This is a fixed code. Changing it changes every message this exception produces.
        return StateHandlingMessages.FWST_INVALID_PROPERTY_2;
    }

}
