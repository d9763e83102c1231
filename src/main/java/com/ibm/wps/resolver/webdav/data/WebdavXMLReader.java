package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.wps.resolver.helper.xml.TransformationInputSource;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <p>
 * An XML reader which parses data described by a {@link WebdavInputSource}
 * and produces SAX events. The content handlers used while parsing are
 * obtained from the {@link WebdavXMLReaderFactory} passed to the constructor.
 * </p>
 * <p>
 * The data is transformed with the templates of the input source; the
 * resulting events pass through the {@link WebdavContentHandlerFilter} of the
 * input source and the {@link DefaultWebdavContentHandler} of this reader,
 * which forwards them to this reader.
 * </p>
 */
public class WebdavXMLReader extends XMLReaderBase {

	/**
	 * The copyright information.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Represents a name of this class which is used for logging purposes.
	 */
	private static final String LOG_CLASS = WebdavXMLReader.class.getName();

	/**
	 * A level which will be used for logging. This level denotes high volatility logging.
	 * Additional messages useful only for debugging.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * A logger used for logging purposes.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The WebDAV content handler which forwards the parsed events to this
     * reader.
     */
	private final DefaultWebdavContentHandler handler;

    /**
     * A factory used to create {@link #handler} and the content handlers
     * used while parsing.
     */
    private final WebdavXMLReaderFactory webdavFct;

    /**
     * Constructs a new instance of this reader and prepares its WebDAV content
     * handler (see {@link #handler}).
     * 
     * @param webdavFct a WebDAV reader factory from which the content handlers
     * of this reader should be created, non-null.
     * @throws SAXException thrown if creating the WebDAV content handler fails.
     */
    public WebdavXMLReader(final WebdavXMLReaderFactory webdavFct) throws SAXException {
    	// The factory must be assigned before the next line, because the handler is created
    	// through this field.
    	assert webdavFct != null;
        this.webdavFct = webdavFct;
        // This reader is handed to the factory and also becomes the target of the handler's events
        // on every call to parse(InputSource).
        this.handler = this.webdavFct.createWebdavContentHandler(this);
        assert this.handler != null;
    }

    /**
     * Goes through getErrorHandler(), so the fallback handler is used when none was set.
     */
    public void error(final SAXParseException e) throws SAXException {
        getErrorHandler().error(e);
    }

    /**
     * Goes through getErrorHandler(), so the fallback handler is used when none was set.
     */
    public void fatalError(final SAXParseException e) throws SAXException {
        getErrorHandler().fatalError(e);
    }

    @Override
	public ErrorHandler getErrorHandler() {
		// Never returns null; when no handler has been set, WebdavErrorHandler.SINGLETON takes its
		// place.
		final ErrorHandler e = super.getErrorHandler();
		return e != null ? e : WebdavErrorHandler.SINGLETON;
	}

    /**
     * Transforms the data represented by specified <code>inputSource</code>
     * into events of the specified <code>handler</code>.
     * 
     * @param handler a handler receiving the events of the transformation, non-null.
     * @param inputSource input source which data should be parsed, non-null.
     * @throws TransformerException thrown if the transformation of
     * <code>inputSource</code> fails.
     */
	protected void parse(final ContentHandler handler,
			final TransformationInputSource inputSource) throws TransformerException {
		assert handler != null;
		assert inputSource != null;

		// Check the log level once, before the time consuming operations.
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "parse(handler, is)", new Object[] { //$NON-NLS-1$
					handler, inputSource });

		// Use an error listener which reports errors as exceptions.
		final DisposableTransformer transformer = inputSource.getTemplates()
				.newDisposableTransformer();
		// parse(InputSource) unpacks the TransformerException this produces, so errors must arrive
		// as exceptions rather than be reported and skipped.
		transformer.setErrorListener(ExceptionErrorListener.SINGLETON);

		// The handler receives the events of this transformation only; the source and templates
		// both come from the same input source.
		try {
			transformer.transform(inputSource.getSource(), new SAXResult(
					handler));
		} finally {
			// The transformer is released even when transform throws.
			transformer.dispose();
		}

		// Reached only on success; when an exception leaves this method, no exit entry is logged.
		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "parse(handler, is)"); //$NON-NLS-1$
	}

    /**
     * Parses a WebDAV data represented by <code>input</code>. The input source must
     * be of type {@link WebdavInputSource}. Nothing is parsed if the input source
     * has no {@link WebdavContentHandlerFilter}.
     * 
     * @param input input source to be parsed, non null.
     * @throws SAXException thrown if a general SAX exception occurs.
     * @throws IOException thrown on I/O error.
     */
    @Override
    public void parse(final InputSource input) throws SAXException, IOException {
    	// These checks run only with assertions enabled. Otherwise a wrong type fails with
    	// ClassCastException at the cast, and a null input fails with NullPointerException at the
    	// filter lookup.
    	assert input != null;
    	assert input instanceof WebdavInputSource;

        // Check the log level once, before the time consuming operations.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable)
            LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { input }); //$NON-NLS-1$

        try {
            // A ClassCastException here is not caught below and reaches the caller.
            final WebdavInputSource inputSource = (WebdavInputSource) input;
            assert inputSource != null;

            // The shared handler and the filter are rewired on every call, so no wiring carries
            // over from an earlier parse.
            final WebdavContentHandlerFilter webdavContentHandler = inputSource.getWebdavContentHandlerFilter();

            // Only parse the data if the input source provides a filter.
            if (webdavContentHandler != null) {

            	// The WebDAV content handler forwards its events to this reader.
                this.handler.setContentHandler(this);

                // The filter forwards its events to the WebDAV content handler.
                webdavContentHandler.setDefaultWebdavContentHandler(this.handler);

                // Create the content handler receiving the transformation events.
                final ContentHandler contentHandler = this.webdavFct.createContentHandler(webdavContentHandler);

                // Parse the input into the set up handlers.
                parse(contentHandler, inputSource);

            } else if (isLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(input)", "No content generated, because the [{0}] was null.", WebdavContentHandlerFilter.class); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (SAXParseException spe) {
            // A top-level parse error is passed as a fatal error. Whether parse then throws
            // depends on the error handler in use.
            fatalError(spe);
        } catch (TransformerException exc) {

            // Re-throw underlying cause if there is any, otherwise wrap the
            // exception.
            final Throwable cause = exc.getCause();
            // A wrapped SAXParseException is treated like a direct one, so its line and column
            // stay available. Other SAX and I/O causes are rethrown unwrapped, so callers see
            // their original type.
            if (!(cause instanceof SAXParseException)) {

                if (cause instanceof SAXException)
                    throw (SAXException) cause;

                if (cause instanceof IOException)
                    throw (IOException) cause;

                // This also covers a TransformerException without any cause.
                throw new TransformerSAXException(exc);
            }

            // If the error handler does not throw, parse returns normally and the exit is logged.
            fatalError((SAXParseException) cause);
        }

        // Skipped whenever an exception leaves the try block.
        if (isLoggable)
            LOGGER.exiting(LOG_CLASS, "parse(input)"); //$NON-NLS-1$
    }

    public void warning(final SAXParseException e) throws SAXException {
        getErrorHandler().warning(e);
    }
}
