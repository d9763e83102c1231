package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ErrorHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Error handler that rethrows the errors and fatal errors it receives.
 *
 */ 
public class ExceptionErrorHandler implements ErrorHandler {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ExceptionErrorHandler.class);
	protected static final int LOG_LEVEL = 111;

    /**
     * Holds no per-instance state, so one shared instance serves all callers.
     */
    public final static ErrorHandler SINGLETON = new ExceptionErrorHandler();
    
    /**
     * {@inheritDoc}
     */
    public void error(SAXException cause) throws SAXException
    {
		// Rethrowing the same exception aborts the parse at the first error, with the original
		// message and cause intact.
		if (LOGGER.isLogging(LOG_LEVEL)) LOGGER.text(LOG_LEVEL,"error(cause)","error", cause);
        throw cause;
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatalError(SAXException cause) throws SAXException
    {
		if (LOGGER.isLogging(LOG_LEVEL)) LOGGER.text(LOG_LEVEL,"fatalError(cause)","fatalError", cause);
         throw cause;
    }
    
    /**
     * While the exception is logged (debug) note that unlike error
     * and fatalError calls it is not rethrown allowing warning only
     * exceptions to be ignored.
     */
    public void warning(SAXException cause) throws SAXException
    {
		// Warnings are traced at a different level from errors and are not rethrown, so processing
		// continues past them.
		if (LOGGER.isLogging(101)) LOGGER.text(101,"warning(cause)","warning", cause);
    }
}
