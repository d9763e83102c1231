package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A helper class for {@link HttpMultipartMessage} implementations.
 * 
 */
public class AbstractHttpMultipartMessage extends AbstractHttpEntityMethod
implements HttpMultipartMessage, DebugParser 
{
	private String contentType;
	private final String boundary;
	private final StreamFactory streamFct;
	private final int bufferSize;
	
	/**
	 * @param bufferSize the buffer size (as described in 
	 *                   {@link StreamFactory#createMultipartOutputStream})
	 * @param streamFct Used to create the {@link OutputStream}
	 * @throws IOException if the creation of the boundaries, which is used in {@link #startRequest()}
	 *                     throws an exception
	 */
	public AbstractHttpMultipartMessage(final int bufferSize, final StreamFactory streamFct) throws IOException
	{
		this.streamFct = streamFct;
		// Created once per instance and kept across reset, so every request from this object uses
		// the same boundary.
		this.boundary = streamFct.createMultipartBoundary(-1);
		assert this.boundary != null;
		
		this.bufferSize = bufferSize;
	}

	/**
	 * Convenience constructor. 
	 * @param streamFct helper class in order to create the <code>OutputStream</code>, not <code>null</code>
	 * @throws IOException an exception occured during the initialization phase.
	 */
	public AbstractHttpMultipartMessage(final StreamFactory streamFct) throws IOException
	{
		this(-1, streamFct);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addHeader(final String key, final String value) {
		// Content-Type is held apart from the other headers so the boundary can be added when
		// headers are written. A later value replaces an earlier one.
		if ("Content-Type".equals(key)) {
			this.contentType = value;
		}
		else 
		{
			super.addHeader(key, value);
		}
	}
	
	/**
	 * @param dumpBeans the beans, the dump reader has been created for.
	 * @return the dump reader
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map dumpBeans) {
		return new DebugParserBase(this, dumpBeans, super.getDumpReader(dumpBeans)) {
			public void dump(final Object anId1) throws SAXException, IOException
			{
				dumpString("contentType", contentType);
				dumpString("boundary", boundary);
			}
		};
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void internalWriteHeaders() throws IOException
	{
		super.internalWriteHeaders();

		// A null or empty type falls back to multipart/mixed. The boundary is then set as a
		// parameter, so "multipart/form-data" is sent as multipart/form-data with
		// boundary=<this.boundary>.
		final String mime = !StringUtils.isStringNonEmpty(this.contentType) ? 
				"multipart/mixed" : this.contentType;
				assert mime != null;
				
				try
				{
					final ContentType contentType = new ContentType(mime);
					contentType.setParameter("boundary", boundary);
					internalWriteHeader("Content-Type", 
							contentType.toString());
				}
				catch(ParseException ex)
				{
					// A type that cannot be parsed surfaces as an IOException subtype.
					throw new ParseIOException(ex);
				}
	}

	/**
	 * {@inheritDoc}
	 */
	public void reset() {
		// Only the content type is cleared. Boundary, stream factory and buffer size stay for the
		// next request.
		contentType = null;
		super.reset();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setContentType(String contentTypeWithoutBoundary) {
		// Stores the type instead of adding a header, so repeated calls never yield several
		// Content-Type headers.
		contentType = contentTypeWithoutBoundary;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public MultipartOutputStream startRequest() throws IOException
	{
		final OutputStream delegate = super.startRequest();
		assert delegate != null;
		// The body stream uses the same boundary that was written into the Content-Type header;
		// the two must match.
		return streamFct.createMultipartOutputStream(delegate, this.boundary, bufferSize);
	}
	                                   
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = 
		LogManager.getLogManager().getLogger(
				AbstractHttpMultipartMessage.class);
}
