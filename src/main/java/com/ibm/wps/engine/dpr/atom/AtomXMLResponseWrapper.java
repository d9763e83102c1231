package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.resolver.xml.Constants;
import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.servlet.ResettableServletOutputStream;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Provides the same functionality as
 * {@link AtomResponseWrapper AtomBasicResponseWrapper}, only that supports XML.
 * 
 */
public class AtomXMLResponseWrapper extends HttpServletResponseWrapper implements
		XMLContentHandlerProvider, Closeable, Channel, Constants {
	/**
	 * Dependencies required by this class.
	 * 
	 */
	public interface Dependencies {
		/**
		 * Returns an XML factory.
		 * 
		 * @return an XML factory
		 */
		XMLFactory getXMLFactory();
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Log class that is used by {@link #LOGGER}.
	 */
	private static final String LOG_CLASS = AtomXMLResponseWrapper.class
			.getName();

	/**
	 * Default logging level.
	 * 
	 * @see #bIsLogging
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * Logger for debug logging.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Indicates whether logging is turned on or off. Cached in an attribute in
	 * order to decide on performance intensive logging is necessary.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Character encoding to be used to write the outputted character data from
	 * {@link #getWriter()}.
	 * 
	 * @see #setCharacterEncoding(String)
	 */
	private Charset charset = Charsets.UTF8;

	/**
	 * Writer that is used to write characters for the response writer.
	 */
	private ResettableWriter charsetWriter;

	/**
	 * Output stream abstraction used by the XML output stream.
	 */
	private final LeafOutputStream leafOut = new LeafOutputStream();

	/**
	 * Writer used to write the character data to the {@link #sout}.
	 * 
	 * @see #getWriter()
	 */
	private PrintWriter printWriter;

	/**
	 * The servlet output stream used by this response wrapper.
	 */
	private final ResettableServletOutputStream sout;

	/**
	 * Output stream that hands the binary content to a content handler.
	 */
	private final XMLOutputStream xmlOut;

	/**
	 * Creates a new response wrapper based on the specified response and the
	 * dependencies.
	 * 
	 * @param response
	 *            the response to be wrapped
	 * @param dependencies
	 *            the context providing the XML factory
	 * @throws SAXException
	 *             if the XML output stream cannot be set up
	 */
	public AtomXMLResponseWrapper(HttpServletResponse response,
			Dependencies dependencies) throws SAXException {
		// Only the streams are created here. sout is not bound to xmlOut until
		// reset(ContentHandler), so callers reset the wrapper before rendering, as
		// FragmentContentHandler.parse does. A failing XML factory surfaces as the SAXException.
		super(response);
		sout = new ResettableServletOutputStream();
		xmlOut = dependencies.getXMLFactory().createXMLOutputStream();
	}

	/**
	 * Closes this response wrapper and frees all held resources.
	 * 
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	@Override
	public void close() throws IOException {
		// The PrintWriter is closed before sout so that characters still held by the writer chain
		// are handed on before the byte stream closes. Clearing the field lets a later getWriter()
		// build a new writer.
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "close()"); //$NON-NLS-1$
			CloseableLogger.logClose();
		}
		if (printWriter != null) {
			printWriter.close();
			printWriter = null;
		}
		sout.close();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "close()"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the name of the character encoding.
	 * 
	 * @return the name of the character encoding
	 */
	@Override
	public String getCharacterEncoding() {
		// This is the charset the writer encodes with: UTF-8 unless setCharacterEncoding changed
		// it since the last reset.
		return charset.name();
	}

	/**
	 * Returns the content handler held by this provider.
	 * 
	 * @return the content handler held
	 */
	public ContentHandler getContentHandler() {
		return this.xmlOut.getContentHandler();
	}

	/**
	 * Returns the Content-Type <code>application/xml</code>.
	 * 
	 * @return the Content-Type <code>application/xml</code>
	 */
	@Override
	public String getContentType() {
		// Always returns this value. setContentType is not overridden here, so a type set by a
		// renderer is not reflected by this getter.
		return "application/xml"; //$NON-NLS-1$
	}

	/**
	 * Returns the {@link ResettableServletOutputStream servlet output stream}
	 * .
	 * 
	 * @return the {@link ResettableServletOutputStream servlet output stream}
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		// Bytes written here and characters from getWriter() both end up in xmlOut once
		// reset(ContentHandler) has bound sout to it.
		return this.sout;
	}

	/**
	 * Returns a writer that is bound to {@link #getOutputStream()}.
	 * <p>
	 * {@inheritDoc}
	 * </p>
	 * 
	 * @see #getOutputStream()
	 */
	@Override
	public PrintWriter getWriter() throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getWriter()"); //$NON-NLS-1$
		}
		// The PrintWriter is built once per interaction and returned on every later call.
		// reset(ContentHandler) clears it.
		if (this.printWriter == null) {
			// charsetWriter survives reset(ContentHandler) as long as the encoding stays the same.
			// It is reused here and recreated only after an encoding change.
			if (this.charsetWriter == null) {
				this.charsetWriter = CharsetWriter.newInstance(leafOut,
						charset, 1024);
			}
			// Rebinding leafOut each time keeps a reused charsetWriter writing into xmlOut.
			this.leafOut.setOutputStream(this.xmlOut);
			final ResettableWriter writer;
			// bIsLogging is refreshed on every reset, so the logging decorator is chosen per
			// interaction.
			if (bIsLogging) {
				writer = new LoggingWriter(LOGGER, charsetWriter);
			} else {
				writer = charsetWriter;
			}
			// A reused charsetWriter may carry state from the previous interaction, hence the
			// reset before it is wrapped.
			writer.reset(null);
			this.printWriter = new PrintWriter(writer);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getWriter()"); //$NON-NLS-1$
		}
		return this.printWriter;
	}

	/**
	 * Internally set up the character encoding to be used in the output
	 * character stream.
	 * 
	 * @param charset
	 *            the character set to be set up
	 */
	private void internalSetCharacterEncoding(Charset charset) {
		// An equal charset keeps the existing writer. A change only affects the next PrintWriter:
		// one already returned by getWriter() keeps its old encoding.
		if (!charset.equals(this.charset)) {
			this.charset = charset;
			this.charsetWriter = null; // Must be recreated.
		}
	}

	/**
	 * Indicates whether this response wrapper is open for use.
	 * 
	 * @return <code>true</code> if this response wrapper is open for use,
	 *         <code>false</code> if it is closed
	 */
	@Override
	public boolean isOpen() {
		// The open state follows xmlOut, not sout.
		return this.xmlOut.isOpen();
	}
	

	/**
	 * Resets this response wrapper in order to be reused for a new interaction.
	 * 
	 * @param contentHandler
	 *            the content handler to be used to be hand over incoming
	 *            characters to
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public void reset(ContentHandler contentHandler) throws IOException {
		// Re-read so that a changed log level takes effect on reuse, not only at construction.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(handler)", new Object[] { contentHandler }); //$NON-NLS-1$
		}
		// Reset character encoding to default
		internalSetCharacterEncoding(Charsets.UTF8);
		// Dropped without closing; the next getWriter() builds a new one.
		this.printWriter = null;
		// The handler is installed before xmlOut is reset, and sout is rebound only afterwards, so
		// both output paths feed the freshly reset xmlOut.
		this.xmlOut.setContentHandler(contentHandler);
		this.xmlOut.reset();
		this.sout.reset(this.xmlOut);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(handler)"); //$NON-NLS-1$
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see #getCharacterEncoding()
	 * @see HttpServletResponse#setCharacterEncoding(String)
	 */
	@Override
	public void setCharacterEncoding(String charsetName) {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "setCharacterEncoding(aCharset)", //$NON-NLS-1$
					new Object[] { charsetName });
		}
		// Charset.forName throws for an unknown or illegal name and for null. The exception
		// propagates and the current encoding stays.
		Charset charset = Charset.forName(charsetName);
		internalSetCharacterEncoding(charset);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setCharacterEncoding(aCharset)"); //$NON-NLS-1$
		}
	}

	/**
	 * Sets the content handler held by this provider.
	 * 
	 * @param contentHeadler
	 *            the new content handler to be used
	 */
	public void setContentHandler(ContentHandler contentHeadler) {
		// Swaps the handler without resetting xmlOut or the writers; reset(ContentHandler) does
		// both.
		this.xmlOut.setContentHandler(contentHeadler);
	}
}
