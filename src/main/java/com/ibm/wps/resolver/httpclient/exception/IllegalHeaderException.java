package com.ibm.wps.resolver.httpclient.exception;

import java.io.IOException;

/**
 * Invalid header syntax or cannot be written to output stream.
 * 
 */
public class IllegalHeaderException extends IOException
{
	/**
	 * The header that was not valid.
	 */
	private final String header;
	
	/**
	 * Used for serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param header the characters containing the invalid header
	 * @param off the index of the first character of the header
	 * @param len the number of characters of the header
	 */
	public IllegalHeaderException(final char[] header, final int off,
			final int len)
	{
		// The char range is copied into a String, so later changes to the caller's array do not
		// alter the message or getHeader(). An out-of-range off or len fails here.
		this(new String(header, off, len));
	}

	/**
	 * @param header the invalid header
	 */
	public IllegalHeaderException(final String header)
	{
		// The header text doubles as the exception message, so it appears in stack traces and
		// logs.
		super(header);
		this.header = header;
	}

	/**
	 * @return the header.
	 */
	public String getHeader() {
		return header;
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
