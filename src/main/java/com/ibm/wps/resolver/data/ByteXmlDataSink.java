/*
 * Feeds raw XML bytes to an XmlDataSink as a JAXP Source. read builds a SAXSource from the stream,
 * or an empty source when the stream is null or holds no bytes, and passes it with the MIME type
 * to the delegate's parse. The class acts as its own SAX ErrorHandler and routes errors, fatal
 * errors and warnings alike to the error method of the configured portal handler. That handler
 * starts as ExceptionErrorHandler.SINGLETON. An optional entity resolver is applied to each reader
 * created. reset(XmlDataSink) requires that no delegate or resolver be left over, and dispose
 * restores the default handler and clears both, so the object can be reused.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.xml.XMLEntityResolverProvider;
import com.ibm.portal.resolver.xml.XMLErrorHandlerProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.ExceptionErrorHandler;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.EmptyXMLReader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Not a singleton because we are stateful as soon as the optional error handler
 * is set.
 */
public class ByteXmlDataSink extends AbstractDataSink implements ByteDataSink, XMLEntityResolverProvider, XMLErrorHandlerProvider, ErrorHandler {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
            + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with IBM Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = ByteXmlDataSink.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Cached FINER check used by read, dispose and reset, and refreshed on each
	 * reset(XmlDataSink). createSource queries the logger itself.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Null outside the span from reset(XmlDataSink) to dispose; read dereferences it.
     */
    private XmlDataSink delegate;
    /**
     * When null, readers keep whatever entity resolution they have by default.
     */
    private EntityResolver entityResolver;
    private final XMLFactory xmlFactory;
    /**
     * The default handler is restored by dispose; setErrorHandler replaces it with the boxed form
     * of the given handler.
     */
    private com.ibm.portal.resolver.xml.ErrorHandler errorHandler = ExceptionErrorHandler.SINGLETON;

    /**
     * Construction dependency; only the XML factory is read from it.
     */
    public interface Dependencies {
        XMLFactory getXMLFactory();
    }

    public ByteXmlDataSink(final Dependencies deps) {
        assert deps != null;
        // The factory is taken once, and deps itself is not kept.
        this.xmlFactory = deps.getXMLFactory();
    }

    protected Source createSource(final InputStream in)
    throws IOException, SAXException {
        // The caller must pass a non-null stream; read handles the null case itself before calling
        // here.
        assert null != in;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "createSource(in)", new Object[]{in.getClass()});
        }

        // A buffered input stream lets us read ahead, which in turn enables
        // us to handle the case where the input stream does not contain a
        // character to read.
        final BufferedInputStream inputStream = new BufferedInputStream(in, 256);

        // Mark the start so the probe byte can be pushed back.
        assert inputStream.markSupported();
        // A read limit of 1 covers exactly the single probe byte. Reading more before reset could
        // invalidate the mark.
        inputStream.mark(1);
        final Source result;

        // Handle empty stream as if it was not there.
        if (inputStream.read() < 0) {

            // For a zero-length body, read returns -1 at once and no XML reader is created. The
            // delegate then gets the same kind of empty source as for a null stream.
            result = EmptyXMLReader.createSource();
        } else {// normal read
            // Push back
            inputStream.reset();

            // create request adapter
            final XMLReader reader = this.xmlFactory.createXMLReader();
            if (loggable) {
                LOGGER.logp(
                    LOG_LEVEL,
                    LOG_CLASS,
                    "createSource(in)", //$NON-NLS-1$
                    "ErrorHandler: [{0}].", //$NON-NLS-1$
                    Helper.toString(this.errorHandler)
                );
            }
            // always set, as we are an error handler anyway
            reader.setErrorHandler(this);
            // The resolver is set only when one was provided, so otherwise the reader's own
            // resolution stays in place.
            if (null != this.entityResolver) {
                if (loggable) {
                    LOGGER.logp(
                        LOG_LEVEL,
                        LOG_CLASS,
                        "createSource(in)", //$NON-NLS-1$
                        "EntityResolver: [{0}].", //$NON-NLS-1$
                        Helper.toString(this.entityResolver)
                    );
                }
                reader.setEntityResolver(this.entityResolver);
            }
            // The buffered stream is parsed rather than the original, so the probe byte that was
            // pushed back is read again.
            final InputSource source = new InputSource(inputStream);
            result = new SAXSource(reader, source);
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "createSource(in)", Helper.toString(result));
        }

        return result;
    }

    @Override
    public void dispose() {
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "dispose()");
        	DisposableLogger.logDispose();
        }
        // Restoring the default handler and clearing the resolver and delegate lets the asserts in
        // the next reset(XmlDataSink) pass.
        this.errorHandler = ExceptionErrorHandler.SINGLETON;
        this.entityResolver = null;
        this.delegate = null;
        super.dispose();
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
     */
    @Override
    public void error(SAXParseException exception) throws SAXException {
        // Recoverable parse errors go straight to the configured handler, which decides whether to
        // throw.
        this.errorHandler.error(exception);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        // Fatal errors are also routed to the handler's error method, the same way as recoverable
        // ones.
        this.errorHandler.error(exception);
    }

    public EntityResolver getEntityResolver() {
        return entityResolver;
    }

    public com.ibm.portal.resolver.xml.ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    private final Source newLoggingSource(final Source src, final String label)
    throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        return src;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.ByteDataSink#read(java.io.InputStream, java.lang.String)
     */
    @Override
    public DataSource read(final InputStream in, final String mimeType)
    throws IOException {
        if (bIsLogging) {
           	LOGGER.entering(LOG_CLASS, "read(in, mimeType)", new Object[]{mimeType});
	    }
        final DataSource result;
        try {
            Source source;
            // A null stream is treated like an empty one and gets the empty source without any
            // probing.
            if (null != in) {
                final Source inputSource = createSource(in);
                source = newLoggingSource(inputSource, "read(in, mimeType)");
            } else {
                source = EmptyXMLReader.createSource();
            }
            // The delegate parses the prepared source, so reset(XmlDataSink) must have run before
            // read.
            result = this.delegate.parse(source, mimeType);
        } catch (final SAXException e) {
            // A SAXException from createSource or from parse is passed to SAXIOException;
            // TransformerException is handled the same way by TransformerIOException.
            throw new SAXIOException(e);
        } catch (final TransformerException e) {
            throw new TransformerIOException(e);
        }
        // The exit is logged only when read completes without an exception.
        if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "read(in, mimeType)");
     	}
        return result;
    }

    @Override
    public void reset(final DataSink aDelegate) {
        // Only an XmlDataSink delegate is accepted; unlike the other sinks here, this overload
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public void reset(final XmlDataSink aDelegate) {
        // Requires a non-null delegate and a freshly created or disposed object, because only
        // dispose clears the delegate and the entity resolver.
        assert null != aDelegate;
        assert null == this.delegate;
        assert null == this.entityResolver;

        // Refreshes the cached flag so that the reads which follow reflect the current logger
        // level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "reset(aDelegate)",
       			new Object[] {Helper.toString(aDelegate)} );
        }
        // The superclass is reset before the typed delegate is stored.
        super.reset(aDelegate);
        this.delegate = aDelegate;
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.xml.XMLEntityResolverProvider#setEntityResolver(org.xml.sax.EntityResolver)
     */
    @Override
    public void setEntityResolver(EntityResolver entityResolver) {
        // Must be called after reset(XmlDataSink), whose assert requires that no resolver be set.
        // It affects only readers created by later createSource calls.
        this.entityResolver = entityResolver;
    }

    public void setErrorHandler(final com.ibm.portal.resolver.xml.ErrorHandler ehandler) {
        // The given handler is stored in boxed form via ExceptionErrorListener; dispose replaces
        // it with the default again.
        this.errorHandler = ExceptionErrorListener.box(ehandler);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
     */
    @Override
    public void warning(SAXParseException exception) throws SAXException {
        // Warnings also go to the handler's error method, so they are treated the same as errors.
        this.errorHandler.error(exception);
    }
}
