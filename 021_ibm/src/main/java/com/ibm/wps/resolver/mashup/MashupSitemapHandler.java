package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.mashup.helper.EmptyMashupSitemapContentHandler;
import com.ibm.utilities.net.uri.UriUtils;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class implements {@link MashupSitemapContentHandler} in order to receive a sitemap callback.
 */
public class MashupSitemapHandler extends EmptyMashupSitemapContentHandler implements Addressable, DebugParser {
	/**
	 * Copyright block.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	    + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The logging class name.
	 */
	private static final String LOG_CLASS = MashupSitemapHandler.class.getName();
	/**
	 * The logging level.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	/**
	 * The logger to write the logs to.
	 */
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Defines the type when converting a collection into an array.
	 */
	private static String[] VALUE_TYPE = new String[0];

	/**
	 * Logging flag to improve performance.
	 */
	private boolean bIsLogging;

	/**
	 * The buffer to handle the sax input from.
	 */
	private CharWriter buffer;

	/**
	 * The delegate to invoke with the result.
	 */
	private MashupContentHandler delegate;

	/**
	 * The key component to aggregate a parameter.
	 */
	private String key;

	/**
	 * The verb component of the POC URI.
	 */
	private String mode;

	/**
	 * The parameters aggregation map while decoding the sitemap input.
	 */
	private final Map<String, String[]> params = Collections.newHashMap();

	/**
	 * The POC URI component of the request.
	 */
	private URI pocURI;

	/**
	 * The buffer to handle part of the sax input from.
	 */
	private CharWriter valueBuffer;

	/**
	 * The value aggregation array while decoding the sitemap input.
	 */
	private final List<String> values = Collections.newList();

	/**
	 * Constructor.
	 */
	public MashupSitemapHandler() {
		super();
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	}

	/**
	 * Constructor.
	 * @param aDelegate the delegate to invoke with the result.
	 */
	public MashupSitemapHandler(MashupContentHandler aDelegate) {
		this();
		setMashupContentHandler(aDelegate);
	}

	/**
	 * This component buffers character data from the SAX stream while a value element is open.
	 * {@inheritDoc}
	 */
	public void characters(char[] aBuffer, int aStart, int aLen) throws SAXException {
		assert aBuffer != null : "Argument 'aBuffer' must not be null";
		// Text is only collected between startValue and endValue; elsewhere it is just passed on.
		if (valueBuffer != null) {
			valueBuffer.write(aBuffer, aStart, aLen);
		}
		super.characters(aBuffer, aStart, aLen);
	}

	/**
	 * Creates an {@link URI} with consistency.
	 * @param aUriString the uri string to encode.
	 * @return the uri instance.
	 * @throws URISyntaxException in case the uri component is invalid.
	 * @throws IOException in case of I/O problems.
	 */
	private final URI createURI(String aUriString) throws URISyntaxException, IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createURI(aUriString)", new Object[] { aUriString });
		}
		URI rc = UriUtils.normalize(aUriString);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createURI(aUriString)", rc);
		}
		return rc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void endDocument() throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endDocument()");
		}
		assert delegate != null : "Field 'delegate' must not be null";
		// notify delegate that we are done
		delegate.endDocument();
		// reset the internal state
		internalReset();
		super.endDocument();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endDocument()");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void endEntry() throws SAXException {
		assert delegate != null : "Field 'delegate' must not be null";
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endEntry()");
		}
		// An entry whose URI was empty gets no callback, but its mode and parameters are still
		// discarded below.
		if (pocURI != null) {
			assert params != null : "Field 'params' must not be null";
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endEntry()", "uri = [{0}], params = [{1}].", new Object[] { pocURI,
				    StringUtils.printMap(params) });
			}
			// callback
			delegate.handle(pocURI, mode, params);
		}
		pocURI = null;
		mode = null;
		params.clear();
		super.endEntry();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endEntry()");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void endParameter() throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endParameter()");
		}
		// A parameter with an empty key or with no value elements is dropped.
		if (StringUtils.isStringNonEmpty(key) && !values.isEmpty()) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endParameter()", "key = [{0}], values = [{1}].", new Object[] { key,
				    values });
			}
			// Passing a zero-length array makes toArray allocate a new array for a non-empty list,
			// so the shared constant is never filled. A repeated key replaces the earlier values.
			params.put(key, values.toArray(VALUE_TYPE));
		}
		key = null;
		values.clear();
		super.endParameter();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endParameter()");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void endValue() throws SAXException {
		assert valueBuffer != null : "field 'valueBuffer' must not be null";
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endValue()");
		}
		// Surrounding whitespace is removed; an empty value element still adds an empty string.
		valueBuffer.trim();
		String value = valueBuffer.toString();
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endValue()", "Value [{0}].", value);
		}
		values.add(value);
		// Setting this to null stops characters from buffering text outside a value.
		valueBuffer = null;
		super.endValue();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endValue()");
		}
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
				dumpObject("delegate", MashupSitemapHandler.this.delegate);
				dumpObject("pocURI", MashupSitemapHandler.this.pocURI);
				dumpString("verb", MashupSitemapHandler.this.mode);
				dumpMap("params", MashupSitemapHandler.this.params);
			}
		};
	}

	/**
	 * @return Returns the delegate.
	 */
	public MashupContentHandler getMashupContentHandler() {
		return delegate;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String[]> getParameters() {
		// This is the live map, emptied at the end of every entry and every document.
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public URI getURI() throws URISyntaxException {
		return pocURI;
	}

	/**
	 * Resets the internal fields.
	 */
	private final void internalReset() {
		mode = null;
		pocURI = null;
		values.clear();
		key = null;
		buffer = null;
		valueBuffer = null;
		params.clear();
	}

	/**
	 * @param aDelegate The delegate to set.
	 */
	public void setMashupContentHandler(MashupContentHandler aDelegate) {
		delegate = aDelegate;
	}

	/**
	 * {@inheritDoc}
	 */
	public void startDocument() throws SAXException {
		assert delegate != null : "Field 'delegate' must not be null";
		// Re-read per document so that a changed log level takes effect.
		bIsLogging =LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startDocument()");
		}
		super.startDocument();
		// reset to defaults
		internalReset();
		// Reset first, then allocate the buffer that startValue hands out for every value.
		buffer = new CharWriter();
		// notify delegate
		delegate.startDocument();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void startEntry(String aUri, String aVerb, Attributes aAttrs) throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startEntry(rURI, oVerb, attrs)", new Object[] { aUri, aVerb, aAttrs });
		}
		super.startEntry(aUri, aVerb, aAttrs);
		try {
			if (StringUtils.isStringNonEmpty(aUri)) {
				pocURI = createURI(aUri);
			} else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startEntry(rURI, oVerb, attrs)", "Warning, no URI given.");
				}
			}
			// The verb is kept even when the URI is missing.
			mode = aVerb;
			params.clear();
		} catch (URISyntaxException e) {
			throw new LocalizedSAXException(e);
		} catch (IOException e) {
			throw new LocalizedSAXException(e);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startEntry(rURI, oVerb, attrs)");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void startParameter(String aKey, Attributes aAttrs) throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startParameter(rKey, attrs)", new Object[] { aKey, aAttrs });
		}
		super.startParameter(aKey, aAttrs);
		// Parameters may not nest; endParameter clears the key again.
		assert key == null : "Field 'key' must be null";
		key = aKey;
		values.clear();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startParameter(rKey, attrs)");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void startValue(Attributes aAttrs) throws SAXException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startValue(attrs)", new Object[] { aAttrs });
		}
		super.startValue(aAttrs);
		// Every value reuses the single buffer created in startDocument, so startValue before
		// startDocument fails. The reset drops the previous value's text.
		valueBuffer = buffer;
		valueBuffer.reset();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startValue(attrs)");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
