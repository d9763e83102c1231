/*
 * Makes XML parse problems strict. Both recoverable and fatal errors abort parsing by throwing
 * WebdavParsingException, while warnings are only logged and parsing continues. The handler has no
 * instance fields, so the shared SINGLETON can serve any number of parsers.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.wps.resolver.webdav.data.exceptions.WebdavParsingException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class WebdavErrorHandler implements ErrorHandler 
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";
    
    private final static String LOG_CLASS = WebdavErrorHandler.class.getName();
    /**
     * A single stateless instance suffices, because every method depends only on its argument.
     */
    public final static ErrorHandler SINGLETON = new WebdavErrorHandler();
    private final static Logger LOGGER = Logger.getLogger( LOG_CLASS );
    
    /**
     * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
     */
    public void error(SAXParseException exception) throws SAXException 
    {
        // Recoverable errors are escalated like fatal ones, wrapping the original parse exception.
        throw new WebdavParsingException( exception );
    }

    /**
     * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
     */
    public void fatalError(SAXParseException exception) throws SAXException 
    {
        throw new WebdavParsingException( exception );
    }

    /**
     * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
     */
    public void warning(SAXParseException exception) throws SAXException 
    {
        // Logged at WARNING with the exception attached; returning normally lets the parser
        // continue.
        LOGGER.logp( Level.WARNING,
                     LOG_CLASS,
                     "warning(exception)",
                     "A parsing exception occurred.",
                     exception );
    }
}
