package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Handles character encoding and mime type's charset setting. Subclasses
 * doesn't have to be concerned about encoding, they will read using a
 * Reader.
 */
public abstract class AbstractByteCharDataSink extends AbstractDataSink
		implements ByteDataSink, DebugParser {

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Used when the mime type is empty, cannot be parsed, or has no charset parameter.
	 */
	private final static Charset DEFAULT_CHARSET = Charsets.UTF8;

	/* Logging & Debugging */
	private final static String LOG_CLASS = AbstractByteCharDataSink.class
			.getName();

	private final static Level LOG_LEVEL = Level.FINER;

	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private boolean bIsLogging;

	private Charset charset;

	private ResettableReader charsetReader;

	private final int bufferSize;

	/**
	 * One leaf stream per instance, pointed at each new input in read. Because the cached reader
	 * always reads through it, that reader can be reused across calls.
	 */
	private final LeafInputStream leafStream = new LeafInputStream();

	protected AbstractByteCharDataSink(final int bufferSize) {
		super();
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		this.bufferSize = bufferSize;
	}

	/**
	 * 
	 * @param map
	 *            filter
	 * @return the dump reader
	 */
	public XMLReader getDumpReader(final Map map) {
		return new DebugParserBase(this, map) {
			public void dump(final Object that) throws SAXException, IOException {
				dumpObject("charset", AbstractByteCharDataSink.this.charset);
			}
		};
	}

	/**
	 * Reads the InputStream. The charset is determined from the mime type if present,
	 * otherwise the default charset is used.
	 * 
	 * @param in
	 *            the InputStream to read from.
	 * @param mimeType
	 *            is parsed for charset.
	 * @return the DataSource returned by read(Reader, String).
	 */
	// @see com.ibm.portal.resolver.data.DataSink#read(java.io.InputStream, java.lang.String)
	public DataSource read(final InputStream in, final String mimeType) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "read(in, mimeType)", new Object[] { in, mimeType });
		}

		// Example: "text/plain; charset=ISO-8859-1" selects ISO-8859-1, while "text/plain" or an
		// unparseable value selects the default. An unknown or illegal charset name makes
		// Charset.forName throw an unchecked exception, which is not caught here.
		if (StringUtils.isStringNonEmpty(mimeType)) {
			try {
				/*
				 * Get character set from mime type.
				 */
				final ContentType contentType = new ContentType(mimeType);
				final String charsetName = contentType.getParameter("charset");
				if (StringUtils.isStringNonEmpty(charsetName)) {
					setCharset(Charset.forName(charsetName));
				} else {
					setCharset(DEFAULT_CHARSET);
				}
			} catch (final ParseException e) {
				setCharset(DEFAULT_CHARSET);
			}
		} else {
			setCharset(DEFAULT_CHARSET);
		}

		// setCharset drops the cached reader only when the charset changes. A new reader is built
		// only then, and otherwise the previous one is reused.
		if (charsetReader == null) {
			charsetReader = CharsetReader.newInstance(leafStream, charset, bufferSize);
		}

		// The leaf stream must point at the new input before the reader is reset, since the reader
		// reads through it.
		leafStream.reset(in);
		charsetReader.reset(null);

		final DataSource dataSource = read(charsetReader, mimeType);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "read(in, mimeType)", toString(dataSource));
		}

		return dataSource;
	}

	/**
	 * 
	 * Reads the decoded characters from the Reader.
	 * 
	 * @param in
	 *            the Reader decoding the input stream.
	 * @param mimeType
	 *            the mime type of the content.
	 * @return the resulting DataSource.
	 */
	protected abstract DataSource read(final Reader in, final String mimeType) throws IOException;

	/**
	 * Link to another DataSink, we are a pipe like Decoder.
	 * 
	 * @param aDelegate
	 */
	@Override
	public void reset(final DataSink aDelegate) {
		// The logging level is read again on every reset, so a reused instance picks up level
		// changes.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { toString(aDelegate) });
		}

		super.reset(aDelegate);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aDelegate)", charset);
		}
	}

	/**
	 * Set character set of string based data.
	 * 
	 * @param aCharset
	 *            the charset, null selects the default charset
	 */
	public void setCharset(final Charset aCharset) {
		// Null selects the default charset. Setting the charset that is already in use keeps the
		// cached reader.
		final Charset charset = aCharset != null ? aCharset : DEFAULT_CHARSET;
		if (this.charset == null || !this.charset.equals(charset)) {
			this.charset = charset;
			charsetReader = null;
		}
	}

	/**
	 * Print all members to string.
	 * 
	 * @return this toString.
	 */
	@Override
	public String toString() {
		return Helper.toDebugString(this);
	}

	protected String toString(final DataSink aDataSink) {
		return Helper.toString(aDataSink);
	}

	protected String toString(final DataSource aDataSource) {
		return Helper.toString(aDataSource);
	}

	protected String toString(final InputStream in) {
		return Helper.toString(in);
	}

	protected String toString(final Reader r){
	    return Helper.toString(r);
	}
	
}
