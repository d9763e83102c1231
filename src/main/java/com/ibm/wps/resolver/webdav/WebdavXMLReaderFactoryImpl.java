/*
 * Builds the WebDAV parsing objects. These are readers that wrap a SAX XMLReader, filters that
 * route DAV-namespace element events to a WebdavContentHandler, default content handlers backed by
 * the shared identity templates, and opaque lock token URIs. One shared object is exposed as
 * SINGLETON. Its only field is the template pool reference, so each create method returns a new
 * object. DefaultWebdavContentHandlerImpl is constructed only in the overload that takes a
 * ResettableWebdavContentHandler. The plain SAX reader made here has external entity loading
 * turned off.
 */
package com.ibm.wps.resolver.webdav;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.ResettableWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavXMLReader;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.webdav.helper.LeafWebdavContentHandler;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.UUID;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class WebdavXMLReaderFactoryImpl
    implements WebdavXMLReaderFactory, DebugParser, com.ibm.portal.resolver.webdav.Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2009 - " + "All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";

    public static final WebdavXMLReaderFactory SINGLETON = new WebdavXMLReaderFactoryImpl();

    /**
     * The same pool reference is handed to every DefaultWebdavContentHandlerImpl created by this
     * factory.
     */
    private final PooledTemplates identityTemplates = PooledIdentityTemplates.SINGLETON;

    /**
     * Method createContentHandler.
     * @param delegate
     * @return ResettableContentHandler
     */
    public ResettableContentHandler createContentHandler( final WebdavContentHandler delegate ) throws SAXException
    {
        // Each call returns a new filter around delegate. The WebDAV handler can be swapped later
        // through setWebdavContentHandler.
        return new WebdavXmlParserImpl( delegate );
    }

    /**
     * @see com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory#createLockToken()
     */
    public URI createLockToken() throws URISyntaxException
    {
        // The three-argument URI constructor takes scheme, scheme-specific part and fragment. The
        // result reads "opaquelocktoken:" followed by the 36-character hyphenated random UUID. The
        // null fragment means no '#' part is added.
        return new URI( "opaquelocktoken", UUID.randomUUID().toString(), null );
    }

    /**
     * Method createWebdavContentHandler.
     * @return DefaultWebdavContentHandler
     */
    public DefaultWebdavContentHandler createWebdavContentHandler() throws SAXException
    {
        return createWebdavContentHandler( new LeafContentHandler() );
    }

    /**
     * @see com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory#createWebdavContentHandler(ContentHandler)
     */
    public DefaultWebdavContentHandler createWebdavContentHandler(ContentHandler livre)
        throws SAXException
    {
        DefaultWebdavContentHandler result = createWebdavContentHandler();
        result.setContentHandler( livre );
        return result;
    }

    /**
     * @see com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory#createWebdavContentHandler(com.ibm.portal.resolver.xml.ResettableContentHandler)
     */
    public DefaultWebdavContentHandler createWebdavContentHandler(ResettableContentHandler livre) throws SAXException
    {
        // The handler is built around a LeafWebdavContentHandler. It is then given a
        // WebdavContentHandlerImpl wrapping livre as its WebDAV handler.
        DefaultWebdavContentHandler result = createWebdavContentHandler( new LeafWebdavContentHandler() );
        result.setWebdavContentHandler( new WebdavContentHandlerImpl( livre ) );
        return result;
    }

    /**
     * Method createWebdavContentHandler.
     * @param delegate
     * @return DefaultWebdavContentHandler
     */
    public DefaultWebdavContentHandler createWebdavContentHandler( ResettableWebdavContentHandler delegate )
        throws SAXException
    {
        DefaultWebdavContentHandlerImpl result;

        {
            // Each call builds a new handler around the given delegate and the shared identity
            // templates.
            result = new DefaultWebdavContentHandlerImpl( delegate, identityTemplates );
        }

        return result;
    }

    /**
     * Method createWebdavXMLReader.
     * @return WebdavXMLReader
     */
    public WebdavXMLReader createWebdavXMLReader() throws SAXException
    {
        // The no-argument form first builds a plain SAX reader with external entity loading off,
        // then wraps it.
        return createWebdavXMLReader( createXMLReader() );
    }

    /**
     * @see com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory#createWebdavXMLReader(XMLReader)
     */
    public WebdavXMLReader createWebdavXMLReader( XMLReader parent ) throws SAXException
    {
        WebdavXMLReader result;

        {
            // The new reader keeps parent but sets itself as the parent's content handler only
            // when parse runs.
            result = new WebdavReaderImpl( parent );
        }

        return result;
    }

    /**
     * Method createXMLReader.
     * @return XMLReader
     */
    protected XMLReader createXMLReader() throws SAXException
    {
        XMLReader result;

        {
            // The implementation comes from the standard SAX lookup, so which features it supports
            // depends on the parser found.
            result = XMLReaderFactory.createXMLReader();
            // Turning off external general and parameter entities stops the parser from fetching
            // external content named in the document. If the parser rejects either feature, the
            // SAX exception is not caught and reaches the caller.
            result.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            result.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            try
            {
                // This is an Apache Xerces feature that other parsers may not know. Both refusal
                // exceptions are swallowed, so the reader is still returned without it.
                result.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            }
            catch ( SAXNotRecognizedException e )
            {
                // parser does not load external DTDs through this feature
            }
            catch ( SAXNotSupportedException e )
            {
                // parser does not load external DTDs through this feature
            }
        }

        return result;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader( Map nameTables )
    {
        // This local class exists only to satisfy DebugParser. Its dump override is empty.
        class DumpReader extends DebugParserBase
        {
            /**
             * Constructor
             * @param factory
             * @param nameTables
             */
            DumpReader( DebugParser factory, Map nameTables )
            {
                super( factory, nameTables );
            }

            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(Object)
             */
            public void dump( Object o ) throws SAXException, IOException
            {
                // nothing to be done
            }
        }
        return new DumpReader( this, nameTables );
    }

    public String toString()
    {
        return Helper.toString( this );
    }
}
