package com.ibm.wps.resolver.mashup;

import com.ibm.portal.MetaData;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.utilities.net.uri.UriUtils;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.utils.HeaderParser;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class implements {@link MashupSinkProcessor} which handles multipart/mixed MIME data.
 */
public class MashupMultipartSinkProcessor implements MashupSinkProcessor, com.ibm.wps.resolver.servlet.Constants, DebugParser {
	/**
	 * Copyright block.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	    + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The info logging level.
	 */
	protected static final Level INFO_LEVEL = Level.INFO;
	/**
	 * The logging class name.
	 */
	private static final String LOG_CLASS = MashupMultipartSinkProcessor.class.getName();
	/**
	 * The trace level logging.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	/**
	 * The logger to write the logs to.
	 */
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Logging flag to improve performance.
	 */
	private boolean bIsLogging;
	/**
	 * The MIME delegate.
	 */
	private MultipartInputStream delegate;

	/**
	 * Constructor.
	 * @param aDelegate the input stream to make a MIME request from.
	 */
	public MashupMultipartSinkProcessor(MultipartInputStream aDelegate) {
		assert aDelegate != null : "Argument 'aDelegate' must not be null";
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		delegate = aDelegate;
	}

	/**
	 * Creates an {@link URI} with consistency.
	 * @param aUriString the uri string to encode.
	 * @return the uri instance.
	 * @throws URISyntaxException in case the uri component is invalid.
	 * @throws IOException in case of I/O problems.
	 */
	private final URI createURI(String aUriString) throws URISyntaxException, IOException {
		return UriUtils.normalize(aUriString);
	}

	/**
	 * Decodes the value of a <CODE>Content-ID</CODE> header and fills the given bean with it.
	 * @param aBean       the bean to fill.
	 * @param aLine       to decode.
	 * @throws URISyntaxException in case the uri is not encodable.
	 * @throws ParseException if the line cannot be parsed.
	 * @throws IOException if an error occurs while reading.
	 */
	protected void decode(ContentHandlerBean aBean, String aLine) throws URISyntaxException, ParseException, IOException {
		assert aLine != null : "Argument 'aLine' must not be null";
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "decode(bean, header)", new Object[] { aBean, aLine });
		}
		HeaderParser hp = new HeaderParser(aLine);
		String name = hp.getName();
		// The header's name part becomes the POC URI. An empty name adds no URI, but the
		// parameters are still read.
		if (StringUtils.isStringNonEmpty(name)) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decode(bean, header)", "Adding uri [{0}].", name);
			}
			aBean.addPocURI(createURI(name));
		}
		if (!hp.isEmpty()) {
			Map parameterMapController = aBean.getParameterMapController();
			Set<Map.Entry<String, String[]>> entrySet = hp.getParameters().entrySet();
			for (Iterator<Map.Entry<String, String[]>> it = entrySet.iterator(); it.hasNext();) {
				Map.Entry<String, String[]> entry = it.next();
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decode(bean, header)", "Parameter [{0}] = [{1}].", new Object[] {
					    entry.getKey(), Arrays.deepToString(entry.getValue()) });
				}
				String key = entry.getKey();
				String[] value = entry.getValue();
				/*
				 * The mode parameter is stored on the bean instead of the parameter map.
				 */
				if ("mode".equalsIgnoreCase(key)) {
					if (value != null && value.length >= 1) {
						aBean.setMode(value[0]);
					}
				} else {
					// A repeated parameter key replaces the earlier value in the map.
					parameterMapController.put(key, value);
				}
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "decode(bean, header)", aBean);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
		}
		if (bIsLogging) {
			DisposableLogger.logDispose();
		}
		// Only drops the reference; the stream itself is closed at the end of process.
		delegate = null;
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * This helper method extracts the <CODE>Content-ID</CODE> header from a multipart entry.
	 * @param aEntry to parse.
	 * @return the trimmed header value or null if none was found.
	 */
	protected String getContentID(MetaData<String, Map.Entry<String, String>> aEntry) {
		assert aEntry != null : "Argument 'aEntry' must not be null";
		String contentID = (String) aEntry.getValue("Content-ID");
		if (contentID != null) {
			// Surrounding whitespace is removed. An absent header yields null, which the caller
			// treats like a blank value.
			return contentID.trim();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader(Map aParams) {
		return new DebugParserBase(this, aParams) {
			/**
			 * {@inheritDoc}
			 */
			public void dump(Object aReserved) throws SAXException, IOException {
				dumpObject("delegate", MashupMultipartSinkProcessor.this.delegate);
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public void process(MashupSinkContentHandler aDelegate) throws SAXException, IOException {
		assert delegate != null : "field 'delegate' must not be null";
		assert aDelegate != null : "Argument 'aDelegate' must not be null";
		// Re-read on every call so that a log level changed after construction takes effect.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "process(handler)", new Object[] { aDelegate.getClass() });
		}
		try {
			aDelegate.startDocument();
			/*
			 * re-used bean to avoid the creation of new instances.
			 */
			ContentHandlerBean bean = new ContentHandlerBean();
			for (MultipartStream.Entry entry = delegate.getNextEntry(); entry != null; entry = delegate.getNextEntry()) {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "process(handler)", "Decoding entry [{0}].", entry);
				}
				String contentID = getContentID((MetaData) entry);
				// An entry without a Content-ID, or with a blank one, skips decoding and leaves
				// the bean empty.
				if (StringUtils.isStringNonEmpty(contentID)) {
					// get the uri from the Content-ID header
					decode(bean, contentID);
				}
				// This is only logged; the callback below is still made for this entry with
				// whatever the bean holds.
				if (bean.isEmpty() == true) {
					// no valid URI found so we cannot issue a callback
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "process(handler)",
						    "The multipart entry [{0}] did not contain a valid [{1}] header, so it cannot be handled.",
						    new Object[] { entry, "Content-ID" });
					}
				}
				// callback
				aDelegate.handle(bean.getPocURI(), bean.getMode(), bean.getParameterMap(), entry.getContentType(),
				    (MetaData) entry, delegate);
				// The one bean is disposed after every callback so the next entry does not inherit
				// this entry's URI, mode or parameters.
				bean.dispose();
			}
			aDelegate.endDocument();
		} catch (ParseException e) {
			throw new LocalizedSAXException(e);
		} catch (URISyntaxException e) {
			throw new LocalizedSAXException(e);
		} finally {
			// The stream is closed on every exit path, including SAX or I/O failures raised by the
			// handler, so one processor serves one multipart stream.
			delegate.close();
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "process(handler)");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
