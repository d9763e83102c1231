/*
 * Presents an XMLOutputStream as a SAX XMLReader. Handler, feature and property calls are
 * forwarded to the delegate. parse obtains a byte stream from the InputSource, resets the
 * delegate, copies the bytes into it in 1024-byte blocks and then closes it. This class itself
 * only moves bytes and forwards settings.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.ReaderInputStream;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class XMLReaderOnXMLOutputStream extends XMLReaderBase
{
    /** COPYRIGHT **/
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, " +
            "5655-R17, and " + "5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
            "ADP Schedule Contract with Example Corp.";

    /** The logger. **/
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(XMLReaderOnXMLOutputStream.class);

    /** The log level. **/
    protected static final int LOG_LEVEL = 111;

    private final XMLOutputStream delegate;

    /**
     * The delegate must be non-null, since every method dereferences it.
     */
    public XMLReaderOnXMLOutputStream(XMLOutputStream delegate)
    {
        this.delegate = delegate;
    }

    public ContentHandler getContentHandler()
    {
        return delegate.getContentHandler();
    }

    public boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException
    {
        return delegate.getFeature(name);
    }

    public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException
    {
        return delegate.getProperty(name);
    }

    public void setContentHandler(ContentHandler handler)
    {
        delegate.setContentHandler(handler);
    }

    public void setFeature(String name, boolean value) throws SAXNotRecognizedException,
            SAXNotSupportedException
    {
        delegate.setFeature(name, value);
    }

    public void setProperty(String name, Object value) throws SAXNotRecognizedException,
            SAXNotSupportedException
    {
        delegate.setProperty(name, value);
    }

    /**
     * Prefers the byte stream, then the character stream wrapped as an InputStream. Otherwise it
     * asks the entity resolver for a new InputSource from the public and system ids and applies
     * the same rules to that source recursively.
     */
    private InputStream getInputStream(InputSource input) throws SAXException, IOException
    {
        InputStream is = input.getByteStream();
        if(is != null)
        {
            return is;
        }
        Reader reader = input.getCharacterStream();
        if(reader != null)
        {
            return new ReaderInputStream(reader);
        }
        return getInputStream(getEntityResolver().resolveEntity(input.getPublicId(), input.getSystemId()));
    }

    public void parse(InputSource input) throws SAXException, IOException
    {
        InputStream is = getInputStream(input);
        // A stream obtained through the entity resolver is opened here, so it is closed here too.
        boolean resolved = input.getByteStream() == null && input.getCharacterStream() == null;
        try
        {
            // Reset runs once per parse call, before any bytes are written, so each document
            // starts the delegate afresh.
            delegate.reset();
            byte[] bytes = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; only the count bytes actually
            // read are passed on.
            for(int count = is.read(bytes); count > 0; count = is.read(bytes))
            {
                delegate.write(bytes, 0, count);
            }
            // close tells the delegate the document is complete. A stream supplied by the caller
            // is not closed here.
            delegate.close();
        }
        finally
        {
            // If the delegate throws, its close is skipped, but a resolved stream is still closed
            // here.
            if(resolved)
            {
                is.close();
            }
        }
    }
}
