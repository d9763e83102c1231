/*
 * Routes a portlet's render output into a SAX ContentHandler. The handler is either supplied
 * directly or built as an XSLT TransformerHandler from Templates, whose result is the wrapped
 * response's own writer. The parent class asks for a byte stream or a character writer. The
 * overrides build the one requested on demand through the XMLFactory, over the same delegate, and
 * cache it. Assertions check that only one of the two is ever created.
 */
package com.ibm.wps.engine;

import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.exception.SAXIOException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.RenderResponse;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * This implementation of RenderResponse writes its output to a ContentHandler, either given directly or created from XSLT templates that write to the wrapped response.
 */
public class RenderResponseWrapperOnContentHandler extends AbstractRenderResponseWrapperOnOutput {
	/**
	 * Static fields
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Static methods
	 */
	private static final ContentHandler createContentHandler(Templates xslt, RenderResponse renderResponse, XMLFactory xmlFactory)
			throws TransformerException, IOException {
		TransformerHandler xsltTransformerHandler = xmlFactory.createTransformerHandler(xslt, null);
		// The result has to be set before any SAX events reach the handler. Transformed output
		// then goes straight to the underlying response's writer.
		xsltTransformerHandler.setResult(new StreamResult(renderResponse.getWriter()));
		return xsltTransformerHandler;
	}

	/**
	 * Static fields
	 */
	private static final String LOG_CLASS = RenderResponseWrapperOnContentHandler.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Object fields
	 */
	private OutputStream outputStream;
	private Writer writer;

	private final ContentHandler delegate;
	/**
	 * Computed once per instance, so a later change to the logger level does not affect a wrapper
	 * that already exists.
	 */
	private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	private final XMLFactory xmlFactory;

	/**
	 * Creates a RenderResponseWrapperOnContentHandler
	 */
	public RenderResponseWrapperOnContentHandler(ContentHandler delegate, RenderResponse renderResponse, Dependencies ds) {
		super(renderResponse);
		assert delegate != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "RenderResponseWrapperOnContentHandler(aOut, aResp)");
		}
		this.delegate = delegate;
		this.xmlFactory = ds.getXMLFactory();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "RenderResponseWrapperOnContentHandler(aOut, aResp)");
		}
	}

	/**
	 * Creates a RenderResponseWrapperOnContentHandler
	 */
	public RenderResponseWrapperOnContentHandler(Templates xslt, RenderResponse renderResponse, Dependencies ds)
			throws TransformerException, IOException {
		// The handler is built before delegating, so a TransformerException or IOException from
		// the XSLT setup comes out of this constructor.
		this(createContentHandler(xslt, renderResponse, ds.getXMLFactory()), renderResponse, ds);
	}

	/**
	 * Create outputStream
	 */
	@Override
	protected OutputStream createOutputStream() throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createOutputStream()");
		}
		// The first call creates the stream and later calls return the same cached instance.
		if (outputStream == null) {
			// A writer must not already exist, so only one adapter ever feeds the delegate.
			assert writer == null;
			try {
				outputStream = xmlFactory.createXMLOutputStream(delegate);
			} catch (SAXException e) {
				// The SAXException is wrapped so it can be thrown under this method's IOException
				// signature.
				throw new SAXIOException(e);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createOutputStream()", toString(outputStream));
		}
		return outputStream;
	}

	/**
	 * Create writer
	 */
	@Override
	protected Writer createWriter() throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createWriter()");
		}
		// This mirrors createOutputStream: the writer is created once and reused, and an output
		// stream must not already exist.
		if (writer == null) {
			assert outputStream == null;
			try {
				writer = xmlFactory.createXMLWriter(delegate);
			} catch (SAXException e) {
				throw new SAXIOException(e);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createWriter()", toString(writer));
		}
		return writer;
	}

	/**
	 * Contained types
	 */
	public interface Dependencies {
		/** Get associated XMLFactory. */
		XMLFactory getXMLFactory();
	}

}
