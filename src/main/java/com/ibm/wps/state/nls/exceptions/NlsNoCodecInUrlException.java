package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.NoCodecInUrlException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * This class is used when the request URL contains no codec as the first element of
 * the path info. The client is informed by a detailed, translated message while the 
 * server will print a stack trace.
 * </p>
 */
public final class NlsNoCodecInUrlException extends NoCodecInUrlException {
    
    /**
     * <p>
     * Construct a new NoCodecInUrlException. 
     * Note all arguments can be null.
     * </p>
     *  
     * @param data The data that caused this exception to be produced
     * @param request the request that contains the invalid URL.
     * @param mediator the input mediator that triggered this.
     */
    public NlsNoCodecInUrlException(String data, HttpServletRequest request, InputMediator mediator) {
		// Any of the three arguments may be null.
		super(data, request, mediator);
	}


    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.NoCodecInUrlException#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
         // Only data and mediator feed the message. The request is kept by the superclass but
         // never appears in the text. getDescription, getMessage and toString all route through
         // here.
         return Messages.getTitle(getMessageCode(), new Object[] { data, mediator }, locale);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.NoCodecInUrlException#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // The description is identical to the title.
        return getTitle(locale);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.state.exceptions.NoCodecInUrlException#getLocales()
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
        // Formatted in the server default locale, whatever the client's locale.
        return getTitle(Messages.getDefaultLocale());
    }
    /**
     * Overrides toString to give some extra useful information.
     * @see java.lang.Throwable#toString()
     */
    public String toString() {
        // Prefixes the API superclass name rather than this class name, so logs show the public
        // exception type.
        return "com.ibm.portal.state.exceptions.NoCodecInUrlException:" + getMessage();
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        // Stack trace output for all three overloads goes through Messages.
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
     * @see com.ibm.portal.state.exceptions.NoCodecInUrlException#getMessageCode()
     */
    public MessageCode getMessageCode() {
        // This is a fixed code; it determines the wording of every message from this exception.
        return StateHandlingMessages.FWST_NO_CODEC_IN_URL_2;
    }

}
