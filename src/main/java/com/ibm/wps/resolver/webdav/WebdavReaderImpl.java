/*
 * Parses a document by placing itself between a parent XMLReader and the WebDAV handling inherited
 * from WebdavXmlParserImpl. The constructor stores the parent. parse installs this object as the
 * parent's content handler and hands the input to the parent. When the logger is enabled at
 * LOG_LEVEL, a LoggingContentHandler is put in front of this reader, so events pass through it
 * first. Any handler set on the parent earlier is overwritten on each parse call.
 */
package com.ibm.wps.resolver.webdav;

import com.ibm.portal.resolver.webdav.WebdavXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.LoggingContentHandler;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavReaderImpl
    extends WebdavXmlParserImpl
    implements WebdavXMLReader, Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Corp. 2001, 2009 - " +
                                           "All Rights reserved. US Government Users " +
                                           "Restricted Rights - Use, duplication or " +
                                           "disclosure restricted by GSA ADP Schedule " +
                                           "Contract with Example Corp.";

    /**
     * The default logger instance
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( WebdavReaderImpl.class );

    /**
     * logging for parse discriminates on level
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Constructor
     */
    public WebdavReaderImpl( XMLReader parent )
    {
        super();
        // parse reads the parent back through getParent, so it has to be set here, before any
        // parse call.
        super.setParent( parent );
    }

    /**
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    public void parse( InputSource input ) throws SAXException, IOException
    {
        // register this (wrapped in a logging proxy if logging is enabled)
        // as the content handler of the parent reader
        XMLReader parent = getParent();
        // Installed anew on every call, so the logging choice follows the logger's current level,
        // and whatever handler the parent had before is replaced.
        parent.setContentHandler( getLoggingProxy( this ) );
        parent.parse( input );
    }

    /**
     * Method getLoggingProxy.
     * @param delegate
     * @return ContentHandler
     */
    protected ContentHandler getLoggingProxy( ContentHandler delegate )
    {
        ContentHandler result;

        // Checked at each parse rather than once, so turning the level on or off affects the next
        // parse.
        if ( LOGGER.isLogging( LOG_LEVEL ) )
        {
            ResettableContentHandler livre = new LoggingContentHandler( getClass().getName(), LOG_LEVEL, LOGGER );
            // The logging wrapper gets this reader as its target. Without logging, the reader is
            // used directly with no extra layer.
            livre.setContentHandler( delegate );
            result = livre;
        }
        else
            result = delegate;

        return result;
    }
}
