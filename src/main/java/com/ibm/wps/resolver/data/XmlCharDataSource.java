/*
 * Turns a CharDataSource into an XmlDataSource. Each getSource call returns a SAXSource around a
 * new XMLReader whose parse ignores its InputSource and has the bound char source write its
 * characters. The push reader lets the source write into an XMLWriter from the XMLFactory, with
 * the reader set as the writer's content handler, so the characters become SAX events as they
 * arrive. The pull reader collects all characters in a CharWriter, then feeds them through a
 * pooled identity transformer into a SAXResult aimed at the reader. USE_PUSH_PARSER picks push.
 * reset must run before any parse, and dispose unbinds the source.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLWriter;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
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
 * Decorator which parses an incoming {@link CharDataSource} as an XML document by re-firing the parser events from
 * {@link org.xml.sax.XMLReader} onto {@link org.xml.sax.ContentHandler} and encapsulating the thrown
 * {@link java.io.IOException}s as exceptions.
 */
public class XmlCharDataSource extends AbstractDataSource
    implements
        XmlDataSource,
        DebugParser
{
    /** Copyright string */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    // the logging framework for this class
    private static final String LOG_CLASS = XmlCharDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Identity templates drawn from a pool; only the pull reader uses them, to turn buffered
     * characters into SAX events.
     */
    private final PooledTemplates identityTemplates;

    /**
     * The decorated character source. It is null before reset and after dispose, and the readers
     * read it only inside parse.
     */
    private CharDataSource charDataSource;

    /**
     * Set when the instance is built and taken again on each reset, so the inner readers follow
     * the log level that was current at the last rebind.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private final XMLFactory xmlFactory;

    /**
     * Gives the constructor its XML helpers; each one is read once and kept for the life of this
     * instance.
     */
    public interface Parameters
    {
        PooledTemplates getPooledIdentityTemplates();

        XMLFactory getXMLFactory();
    }


    public XmlCharDataSource(final Parameters params)
    {
        this.xmlFactory = params.getXMLFactory();
        this.identityTemplates = params.getPooledIdentityTemplates();
    }

    /**
     * The implementation of the decorator logic.
     */
    private final class CharDataSourceReaderPull extends XMLReaderBase
    {
        /**
         * The InputSource argument only appears in the log; the content always comes from
         * charDataSource.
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
                // write the source to a temporary buffer
                final CharWriter buffer = new CharWriter();
                // The source writes into the buffer in full; close ends the writing so that
                // newReader can replay every character.
                charDataSource.write(buffer);
                buffer.close();

                // output the source as debug trace
                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "Data to parse [{0}].", buffer); //$NON-NLS-1$
                }

                // A pooled transformer; the finally block below disposes of it whether or not
                // transform succeeds.
                final DisposableTransformer t = identityTemplates.newTransformer();

                // re-fire the buffered data as SAX events
                try
                {
                    // SAXResult(this) makes this reader the content handler for the replayed
                    // events, so they reach the consumer of the SAXSource.
                    t.transform(new StreamSource(buffer.newReader()), new SAXResult(this));
                }
                finally
                {
                    t.dispose();
                }
            }
            catch (TransformerException te)
            {
                // TransformerException is wrapped into an IOException type so parse keeps its
                // declared exceptions.
                throw new TransformerIOException(te);
            }
        }
    }

    /**
     * The implementation of the decorator logic.
     */
    private final class CharDataSourceReaderPush extends XMLReaderBase
    {
        private final XMLWriter xmlOut;

        /**
         * One XMLWriter per reader, wired to the reader as content handler; a factory SAXException
         * propagates out of createXMLReader.
         */
        private CharDataSourceReaderPush()
                throws SAXException
        {
            this.xmlOut = xmlFactory.createXMLWriter();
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

            // Resetting the writer first lets one reader parse more than once.
            this.xmlOut.reset();

            try
            {
                // The char source writes into the XMLWriter, which turns the characters into SAX
                // events as they arrive, with no intermediate buffer.
                charDataSource.write(this.xmlOut);
            }
            finally
            {
                // The finally block closes the writer even when write throws.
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
        // A new reader for each call, so several SAXSource results never share one XMLWriter.
        return usePushParser() ? new CharDataSourceReaderPush() : new CharDataSourceReaderPull();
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

        // The reference is cleared before the superclass disposes; a reader obtained earlier would
        // then hit a null source if it parsed.
        this.charDataSource = null;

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
        // The dump reads charDataSource when dump runs, so after dispose it reports a null
        // delegate.
        return new DebugParserBase(this, aObjects) {
            public void dump(final Object aContext)
                    throws SAXException, IOException
            {
                dumpObject("delegate", charDataSource); //$NON-NLS-1$
            }
        };
    }

    @Override
    public Source getSource()
            throws TransformerException, SAXException, IOException
    {
        // The empty InputSource only fills the SAXSource slot, since both readers ignore their
        // input.
        return new SAXSource(createXMLReader(), new InputSource());
    }

    /**
     * Binds this decorator to the given character data source.
     */
    public void reset(final CharDataSource aDataSource)
    {
        assert aDataSource != null;

        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aDataSource)", new Object[] { Helper.getClass(aDataSource) }); //$NON-NLS-1$
        }

        // The superclass is bound before the field the readers depend on.
        super.reset(aDataSource);

        this.charDataSource = aDataSource;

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
     * Fixed at compile time: true picks the streaming push reader, false the buffering pull reader
     * that can log the whole document.
     */
    private static final boolean USE_PUSH_PARSER = true;
}
