package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An HTTP content handler that writes the parts of a multipart HTTP message as entries to a
 * {@link com.ibm.portal.resolver.streams.MultipartOutputStream}.
 * 
 */
public class MultipartOutputStreamHttpContentHandler extends DefaultHttpContentHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	private static final String LOG_CLASS = MultipartOutputStreamHttpContentHandler.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * This member variable is used to cache the state of the logger during long-running and
	 * frequently-called operations.
	 * 
	 * @see Logger#isLoggable(Level)
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private final DefaultMultipartEntry entry = new DefaultMultipartEntry();
	
	private final MultipartOutputStream mos;

	/**
	 * @param aMos
	 */
	public MultipartOutputStreamHttpContentHandler(MultipartOutputStream aMos) {
		super();

		assert aMos != null;

		mos = aMos;
	}

	/**
	 * @throws IOException
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startMessage()
	 */
	public void startMessage() throws IOException {
		// The logger level is read once per message; startBody and endBody use this cached value.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startMessage()");
		}

		entry.clear();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startMessage()");
		}
	}
	
	/**
	 * @param aBuffer
	 * @param aNameOffset
	 * @param aNameLength
	 * @param aValueOffset
	 * @param aValueLength
	 * @throws IOException
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#header(char[], int, int,
	 * int, int)
	 */
	public void header(char[] aBuffer, int aNameOffset, int aNameLength, int aValueOffset, int aValueLength)
			throws IOException {
        // Headers collect in the shared entry until startBody passes it to putNextEntry;
        // startMessage clears them.
        entry.setHeader(String.valueOf(aBuffer, aNameOffset, aNameLength), String.valueOf(aBuffer,
			aValueOffset, aValueLength));		
	}

	/**
	 * @throws IOException
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endBody()
	 */
	public void endBody() throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endBody()");
		}
		
		// Ends only the current entry; the multipart stream stays open for the next part.
		mos.closeEntry();
		
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endBody()");
		}
	}

	/**
	 * @return the multipart stream that receives the body of the current entry
	 * @throws IOException
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startBody()
	 */
	public OutputStream startBody() throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startBody()");
		}
		
		// The same entry object is passed for every part, before any of its body is written.
		mos.putNextEntry(entry);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startBody()");
		}
		
		// Returns the multipart stream itself, not the stream from putNextEntry, so body bytes go
		// through mos's own write methods.
		return mos;
	}
}
