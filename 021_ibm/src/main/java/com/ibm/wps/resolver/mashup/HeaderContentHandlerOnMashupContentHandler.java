/*
 * Adapts a stream of header events, whose methods may only fail with IOException, onto a
 * MashupContentHandler that reports SAXException. Each event goes to the wrapped handler with an
 * empty attribute set. Any SAXException is rethrown wrapped in SAXIOException. A String, int or
 * Date header value is first written as characters into one reusable buffer and then sent as a
 * single value element through flushBuffer. The target handler must be supplied through the
 * constructor or setMashupContentHandler before the first event, because every event method calls
 * it directly.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.wps.resolver.mashup.helper.EmptyHeaderContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.utils.GMTCalendar;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HeaderContentHandlerOnMashupContentHandler extends EmptyHeaderContentHandler {
	//////////////
	// Constants
	//////////////

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = HeaderContentHandlerOnMashupContentHandler.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	///////////////
	// Data members
	///////////////

	private com.ibm.portal.resolver.mashup.MashupContentHandler handler;

	/**
	 * Cached result of the level check, so each event tests a field instead of asking the logger;
	 * startDocument refreshes it for each new document.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Scratch buffer shared by every header(...) call on this instance; each call resets it before
	 * writing, so no characters from an earlier value remain.
	 */
	private final CharWriter buffer = new CharWriter();

	/**
	 * Empty attribute set passed wherever the mashup handler expects attributes, since header
	 * events carry none.
	 */
	private static final Attributes NULL_ATTR = AttributesImpl.NULL_ATTRS;

	//////////////////////////
	// Initialization methods
	//////////////////////////

	public HeaderContentHandlerOnMashupContentHandler() {
	}

	public HeaderContentHandlerOnMashupContentHandler(
			com.ibm.portal.resolver.mashup.MashupContentHandler aHandler) {
		handler = aHandler;
	}

	//////////////////////////////
	// Interface methods
	//////////////////////////////

	@Override
	public void endDocument() throws IOException {

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()");

		try {
			handler.endDocument();
		}
		catch (SAXException ex) {
			// The interface methods may only throw IOException, so the SAX failure is wrapped
			// rather than passed on as it is.
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()");

	}

	@Override
	public void endHeader() throws IOException {

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endHeader()");

		try {
			handler.endHeader();
		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endHeader()");

	}

	@Override
	public void endHeaders() throws IOException {

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endHeaders()");

		try {
			handler.endHeaders();
		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endHeaders()");

	}

	/**
	 * Emits the buffer's current contents as one value element: startValue, then the characters
	 * from getBegin for getSize chars, then endValue. Callers must fill the buffer first.
	 */
	private final void flushBuffer() throws SAXException {
		handler.startValue(NULL_ATTR);
		handler.characters(buffer.getData(), buffer.getBegin(), buffer
				.getSize());
		handler.endValue();
	}

	public com.ibm.portal.resolver.mashup.MashupContentHandler getMashupContentHandler() {
		return handler;
	}

	@Override
	public void header(Date value) throws IOException {
		assert null != value;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "header(value)", new Object[] { value });

		try {

			// Reserves room for the fixed-length RFC 3066 date text and lets the formatter write
			// straight into the backing array. Its result becomes the new write position, so
			// getSize covers the formatted characters.
			buffer.reset().ensureCapacity(GMTCalendar.DATE_LENGTH_RFC3066);
			buffer.seek(GMTCalendar.dateTimeRFC3066(buffer.getData(), value
					.getTime()));
			flushBuffer();

		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "header(value)");

	}

	@Override
	public void header(int value) throws IOException {

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "header(value)", new Object[] { Integer
					.valueOf(value) });

		try {

			buffer.reset();
			// The digits are written into the backing array and the returned value becomes the
			// write position, as in the Date overload.
			buffer.seek(CharacterUtils.toString(buffer.getData(), value));
			flushBuffer();

		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "header(value)");

	}

	@Override
	public void header(String value) throws IOException {
		assert null != value;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "header(value)", new Object[] { value });

		try {

			// Resetting first discards the previous value before the string is copied in.
			buffer.reset().write(value);
			flushBuffer();

		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "header(value)");

	}

	public void setMashupContentHandler(
			com.ibm.portal.resolver.mashup.MashupContentHandler aHandler) {
		handler = aHandler;
	}

	@Override
	public void startDocument() throws IOException {
		// Re-read the logging level for each new document
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");

		try {
			handler.startDocument();
		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");

	}

	@Override
	public void startHeader(String name) throws IOException {
		// The name must be non-empty; this is checked only when assertions are enabled.
		assert StringUtils.isStringNonEmpty(name);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startHeader(name)", new Object[] { name });

		try {
			handler.startHeader(name, NULL_ATTR);
		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startHeader(name)");

	}

	@Override
	public void startHeaders() throws IOException {

		// Reads the level into a local for this call only; the field set by startDocument is left
		// unchanged.
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startHeaders()");

		try {
			handler.startHeaders(NULL_ATTR);
		}
		catch (SAXException ex) {
			throw new SAXIOException(ex);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startHeaders()");

	}

}
