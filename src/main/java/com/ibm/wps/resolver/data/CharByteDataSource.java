/*
 * Adapts a ByteDataSource into a CharDataSource. reset takes the delegate and picks a character
 * set. It uses the charset parameter of the delegate's content type if there is one, otherwise an
 * earlier setCharset value, otherwise the UTF-8 default. It then records a content type that
 * carries that charset. write sends the delegate's bytes into a CharsetOutputStream aimed at the
 * caller's Writer, built with this charset and the constructor's buffer size. reset must run
 * before write, and dispose drops the delegate so the instance can be reset and reused.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.streams.charset.CharsetOutputStream;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

public class CharByteDataSource extends AbstractDataSource implements CharDataSource
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

    private static final String LOG_CLASS = CharByteDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Refreshed only in reset, so dispose and write use the value read at construction or at the
     * last reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Content type.
	 */
	private String contentType;
	
	/**
	 * The byte data source.
	 */
	private ByteDataSource byteDataSource;

	private static final Charset DEFAULT_CHARSET = Charsets.UTF8;

	/**
	 * Stays null until setCharset or reset fills it, and it is not cleared between delegates, so a
	 * charset found once is kept by later resets whose content type names none.
	 */
	private Charset charset;

	/**
	 * Handed to every CharsetOutputStream that write creates.
	 */
	private final int bufferSize;
	
	public CharByteDataSource(int bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.helper.AbstractDataSource#dispose()
	 */
	@Override
	public void dispose()
	{
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "dispose()");
        	DisposableLogger.logDispose();
        }
		// With the delegate gone, write fails until reset is called again.
		this.byteDataSource = null;
		super.dispose();
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "dispose()");
        }
	}

	public Charset getCharset() {
		return charset;
	}
	
	@Override
	public String getContentType()
	{
		return contentType;
	}

	/**
	 * Resets this data source to wrap the given delegate and derives
	 * the content type and character set from it.
	 * @param byteDataSource delegate
	 */
	public void reset(ByteDataSource byteDataSource) throws ParseException
	{
		assert byteDataSource != null;
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] {Helper.getClass(byteDataSource)});
        }
		super.reset(byteDataSource);
		this.byteDataSource = byteDataSource;
	    
		// Read after super.reset, so this is the content type the superclass now holds for the new
		// delegate; an empty value falls back to text/plain.
		String dataSourceContentType = super.getContentType();
		// First, create a content type
	    final ContentType contentType;
	    if (StringUtils.isStringNonEmpty(dataSourceContentType)) {
	    	contentType = new ContentType(dataSourceContentType);
	    }
	    else {
	    	contentType = new ContentType("text/plain");
	    }
	    // Second, find the character set in the parent.
		String contentTypeCharset = contentType.getParameter("charset");
		// An explicit parameter wins, and the content type keeps it unchanged: "text/html;
		// charset=ISO-8859-1" sets charset to ISO-8859-1. An unknown or malformed name makes
		// Charset.forName throw.
		if (StringUtils.isStringNonEmpty(contentTypeCharset)) {
			this.charset = Charset.forName(contentTypeCharset);
	        if (bIsLogging) {
	        	LOGGER.log(LOG_LEVEL, "Using the characterset [{0}] from the parent type [{1}].", new Object[] {charset, dataSourceContentType});
	        }
		}
		else {
			// Derive and remember the charset for later use.
			if (charset == null) {
				charset = DEFAULT_CHARSET;
			}
			// Make sure the content type is set to the charset we return.
		    contentType.setParameter("charset", getCharset().name());
		}
		this.contentType = contentType.toString();
        if (bIsLogging) {
        	LOGGER.log(LOG_LEVEL, "New content type [{0}].", this.contentType);
        }
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
	}

	public void setCharset(Charset charset) {
		this.charset = charset;
	}

	@Override
	public Writer write(Writer out) throws IOException
	{
		assert out != null;
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {Helper.getClass(out)});
        }
        // A fresh stream is built per call, fixing the charset and buffer size now; without a
        // prior reset, charset or byteDataSource can be null here.
        final CharsetOutputStream charsetOutputStream = new CharsetOutputStream(new LeafWriter(), charset, bufferSize);
        charsetOutputStream.reset(out);
        try {
        	// The delegate writes its bytes into the stream, which was reset onto out, and the
        	// finally block closes the stream even when the delegate throws.
        	byteDataSource.write(charsetOutputStream);
        }
        finally {
        	Utils.finallyClose(charsetOutputStream);
        }
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "write(out)");
        }
		// The caller's writer is returned as is.
		return out;
	}
}
