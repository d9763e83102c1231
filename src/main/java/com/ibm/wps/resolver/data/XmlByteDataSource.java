/*
 * Turns a ByteDataSource into an XmlDataSource. Each getSource call builds a new XMLReader wrapped
 * in a SAXSource; when the consumer calls parse, the reader ignores its InputSource and asks the
 * bound byte source to write its bytes. The push reader lets the byte source write straight into
 * an XMLOutputStream from the XMLFactory, whose content handler is the reader itself. The pull
 * reader first buffers every byte in a ByteStream, then runs a pooled identity transformer from
 * that buffer into a SAXResult aimed at the reader. USE_PUSH_PARSER picks push. reset must bind a
 * source before parsing, and dispose clears it again.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Decorator which parses an incoming {@link ByteDataSource} as an XML document by refiring the parser events from
 * {@link org.xml.sax.XMLReader} onto {@link org.xml.sax.ContentHandler} and encapsulating the thrown
 * {@link java.io.IOException}s as exceptions.
 */
public class XmlByteDataSource extends AbstractDataSource
    implements
        XmlDataSource,
        DebugParser
{
    /** Copyright string */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    // the logging framework for this class
    private static final String LOG_CLASS = XmlByteDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Pooled identity templates, used only by the pull reader to turn buffered bytes into SAX
     * events.
     */
    private final PooledTemplates identityTemplates;

    /**
     * The decorated source. It is null until reset and again after dispose, and both readers read
     * it only when parse runs, not when they are created.
     */
    private ByteDataSource byteDataSource;

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private final XMLFactory xmlFactory;

    /**
     * Shared XML helpers supplied by the caller; the constructor reads each one once and keeps it
     * for the life of this instance.
     */
    public interface Parameters
    {
        PooledTemplates getPooledIdentityTemplates();

        XMLFactory getXMLFactory();
    }


    public XmlByteDataSource(final Parameters params)
    {
        this.xmlFactory = params.getXMLFactory();
        this.identityTemplates = params.getPooledIdentityTemplates();
    }

    /**
     * The implementation of the decorator logic.
     */
    private final class ByteDataSourceReaderPull extends XMLReaderBase
    {
        /**
         * The InputSource argument is only logged; the document always comes from byteDataSource.
         */
        @Override
        public void parse(final InputSource aInput)
                throws SAXException, IOException
        {
            if (bIsLogging)
            {
                LOGGER.entering(LOG_CLASS, "parse(is)", new Object[] { aInput });
            }
            // parse the data source
            try
            {
                // Buffering the whole document lets it be logged in full and re-read as a stream;
                // close must finish the writing before newInputStream reads the bytes back.
                final ByteStream buffer = new ByteStream();
                byteDataSource.write(buffer);
                buffer.close();

                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "Data to parse [{0}].", buffer); //$NON-NLS-1$
                }

                // A transformer taken from the pool; the finally block disposes of it even when
                // transform throws.
                final DisposableTransformer t = identityTemplates.newTransformer();

                try
                {
                    // SAXResult(this) sends the transformer's events to this reader as its content
                    // handler, so they appear through the reader the SAXSource exposes.
                    t.transform(new StreamSource(buffer.newInputStream()), new SAXResult(this));
                }
                finally
                {
                    t.dispose();
                }
            }
            catch (TransformerException te)
            {
                // TransformerException is wrapped so that parse throws only the SAX and IO
                // exceptions its signature allows.
                throw new TransformerIOException(te);
            }
        }

    }

    /**
     * The implementation of the decorator logic.
     */
    private final class ByteDataSourceReaderPush extends XMLReaderBase
    {
        private final XMLOutputStream xmlOut;

        /**
         * The XMLOutputStream is made once per reader and wired to this reader as content handler;
         * a SAXException from the factory propagates out of createXMLReader.
         */
        private ByteDataSourceReaderPush()
                throws SAXException
        {
            this.xmlOut = xmlFactory.createXMLOutputStream();
            this.xmlOut.setContentHandler(this);
        }

        @Override
        public void parse(final InputSource aInput)
                throws SAXException, IOException
        {
            if (bIsLogging)
            {
                LOGGER.entering(LOG_CLASS, "parse(input)", new Object[]
                    { aInput });
            }

            // Reset before each parse so the same reader and stream can serve repeated parse
            // calls.
            this.xmlOut.reset();

            try
            {
                // The byte source writes directly into the stream, which turns the bytes into SAX
                // events without the full copy the pull reader makes.
                byteDataSource.write(this.xmlOut);
            }
            finally
            {
                // Closed in finally so the stream is closed even when write throws.
                this.xmlOut.close();
            }

            if (bIsLogging)
            {
                LOGGER.exiting(LOG_CLASS, "parse(input)");
            }
        }

    }

    private final boolean usePushParser()
    {
        return USE_PUSH_PARSER;
    }

    private final XMLReader createXMLReader()
            throws SAXException
    {
        // A new reader per call keeps separate SAXSource results from sharing one XMLOutputStream
        // and its state.
        return usePushParser() ? new ByteDataSourceReaderPush() : new ByteDataSourceReaderPull();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }

        // The reference is dropped before the superclass disposes; parsing a source obtained
        // earlier would then fail on the null field.
        this.byteDataSource = null;

        super.dispose();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(final Map aObjects)
    {
        return new DebugParserBase(this, aObjects) {
            public void dump(final Object aContext)
                    throws SAXException, IOException
            {
                dumpObject("delegate", byteDataSource); //$NON-NLS-1$
            }
        };
    }

    @Override
    public Source getSource()
            throws TransformerException, SAXException, IOException
    {
        // The empty InputSource is only a placeholder for the SAXSource, since both readers ignore
        // their input argument.
        return new SAXSource(createXMLReader(), new InputSource());
    }

    /**
     * Binds this decorator to the given byte data source.
     */
    public void reset(final ByteDataSource aDataSource)
    {
        assert aDataSource != null;

        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aDataSource)", new Object[] { Helper.getClass(aDataSource) }); //$NON-NLS-1$
        }

        // The superclass is bound first, then the field the readers use.
        super.reset(aDataSource);

        this.byteDataSource = aDataSource;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aDataSource)"); //$NON-NLS-1$
        }
    }

    @Override
    public String toString()
    {
        return Helper.toDebugString(this);
    }

    /**
     * A compile-time switch: true selects the streaming push reader, false the buffering pull
     * reader that logs the buffered document.
     */
    private static final boolean USE_PUSH_PARSER = true;
}
