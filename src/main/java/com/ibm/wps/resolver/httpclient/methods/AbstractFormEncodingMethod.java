package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.httpclient.Constants;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends a HTTP request with the content type set to 
 * "application/x-www-form-urlencoded" and the body set to the (properly)
 * encoded query string part of the URL. 
 * 
 */

public class AbstractFormEncodingMethod extends AbstractHttpParametrizedMethod
implements Constants
{
	/** Writes out all data unscanned to the socket stream. */
	private final LeafOutputStream leafOut = new LeafOutputStream(null);

	/** Encodes the characters of the parameters onto {@link #leafOut}. */
	private final ResettableWriter charsetOut = 
		CharsetWriter.newInstance(leafOut, HEADER_CHARSET,
				64);

	/**
	 * {@inheritDoc}
	 */
	public void addHeader(final String key, final String value)
	{
		// Read once so that entry, text and exit are either all logged or all skipped within one
		// call.
		final boolean isLog = LOGGER.isLogging(LOG_LEVEL);
		if (isLog)
		{
			LOGGER.entry(LOG_LEVEL, "addHeader(key, value)\n", 
					new Object[] { key, value });
		}
		
		// Caller-supplied Content-Type headers are dropped, including those from setContentType.
		// internalWriteHeaders writes the form type itself, so only one Content-Type is sent.
		if (!ignoreHeader(key, value))
		{
			super.addHeader(key, value);
		}
		else if (isLog)
		{
			LOGGER.text(LOG_LEVEL, "addHeader(key, value)\n", 
					"Ignore the [{0}] header [{1}] because "
					+ "the type is fixed to [{2}].",
					new Object[]{"Content-Type", value, 
						"application/x-www-form-urlencoded"});
		}

		if (isLog)
		{
			LOGGER.exit(LOG_LEVEL, "addHeader(key, value)\n");
		}
	}

	/**
	 * Return <code>true</code> if the header should be ignored on output. 
	 * @param key the name of the header
	 * @param value the value of the header
	 * @return <code>true</code> if the header should be ignored.
	 */
	private boolean ignoreHeader(final String key, final String value) {
		// Only the key is compared, exactly and case-sensitively. The value is not consulted.
		return "Content-Type".equals(key);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void internalWriteBody(final OutputStream out) 
	throws IOException
	{
		// leafOut is pointed at this request's stream before encoding starts, because charsetOut
		// writes through leafOut.
		leafOut.setOutputStream(out);
		// The writer pair is reused across requests, so it is reset before every body.
		charsetOut.reset(null);
		encodeParameters(charsetOut);
		charsetOut.close();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void internalWriteHeaders() throws IOException
	{
		super.internalWriteHeaders();
		// Written after all stored headers. It is the only Content-Type, since addHeader drops the
		// others.
		internalWriteHeader("Content-Type", "application/x-www-form-urlencoded");
	}

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = 
		LogManager.getLogManager().getLogger(
				AbstractFormEncodingMethod.class);
}
