package com.ibm.wps.wsrp.producer.provider.pc.impl;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;

/**
 * <p>Subclass of the WebSphere StoredResponse that buffers the output
 * written through its writer in memory and keeps the content type
 * set on it.</p>
 */
public class StoredResponse extends com.ibm.websphere.servlet.response.StoredResponse {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
			+ "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/** Initial size of the internal buffer */
	public final int startBufferSize;

	/** An in-memory chararacter stream for buffering the output */
	private StringWriter sw;

	/** The PrintWriter wrapping sw */
	private PrintWriter pw;

	/** Whether the writer has been obtained yet */
	private boolean writerObtained;

	/** Whether the output stream has been obtained yet */
	private boolean streamObtained;

	/** Stores the content type set on the Response object */
	private String contentType;

	/** Constructor using defaults for size */
	public StoredResponse() {
		// The default initial buffer is 100 characters.
		this(100);
	}

	/** Constructor which takes an initial size */
	public StoredResponse(int bufferSize) {
		this(bufferSize, Locale.getDefault());
	}

	/** Constructor using defaults for size and takes a Locale */
	public StoredResponse(Locale defaultLocale) {
		this(100, defaultLocale);
	}

	/** Constructor which takes an initial size and Locale */
	public StoredResponse(int bufferSize, Locale defaultLocale) {
		// The encoding is set before the locale, so a new response always starts with UTF-8
		// whatever locale is passed.
		setCharacterEncoding("UTF-8"); //$NON-NLS-1$
		startBufferSize = bufferSize;
		setLocale(defaultLocale);
	}

	/**
	 * Flushes the writer, if obtained, and then flushes the buffer.
	 */
	public void flushBuffer(boolean flush) throws IOException {
		if (writerObtained()) {
			pw.flush();
		}
		super.flushBuffer(flush);
	}

	/**
	 * Returns the bufferSize
	 */
	public int getBufferSize() {
		if (writerObtained()) {
			// This is the current capacity of the StringBuffer. It grows as text is written, so it
			// can exceed the size requested.
			return sw.getBuffer().capacity();
		}
		else {
			return super.getBufferSize();
		}
	}

	/**
	 * Return the buffered output as a String, and reset the internal
	 * buffer so that the response object can be later used again.
	 */
	public String getOutputBufferAsString() throws IOException {
		if (writerObtained()) {
			// Clearing the flag lets the caller obtain a writer or a stream again. The writer and
			// its buffer are kept and reused on the next getWriter call.
			writerObtained = false;
			// Flush first so all text written through pw is in sw before it is read and cleared.
			pw.flush();
			String res = sw.getBuffer().toString();
			sw.getBuffer().setLength(0);
			return res;
		}
		else {
			// In stream mode only the stream flag is cleared, and the content comes from the
			// superclass buffer.
			streamObtained = false;
			return super.getOutputBufferAsString();
		}
	}

	/**
	 * Clear the contents of the buffer.
	 */
	public void resetBuffer() {
		if (writerObtained()) {
			pw.flush();
			sw.getBuffer().setLength(0);
		}
		super.resetBuffer();
	}

	/**
	 * Returns whether the writer has been obtained
	 */
	public boolean writerObtained() {
		return writerObtained;
	}

	/**
	 * Clears any response headers and content contained in the buffer.
	 */
	public void reset() throws IllegalStateException {
		// The committed check comes before any buffer is cleared, so a failed reset leaves the
		// content intact.
		if (isCommitted())
			throw new IllegalStateException("Response cannot be reset after it has been committed."); //$NON-NLS-1$

		if (writerObtained()) {
			pw.flush();
			sw.getBuffer().setLength(0);
		}
		super.reset();
	}

	/**
	 * Return an instance of PrintWriter
	 */
	public PrintWriter getWriter() throws java.io.IOException, java.lang.IllegalStateException {
		// The writer and the output stream exclude each other. Both flags are cleared only by
		// getOutputBufferAsString.
		if (outputStreamObtained())
			throw new IllegalStateException("OutputStream already obtained from response"); //$NON-NLS-1$

		if (writerObtained)
			return pw;

		// The writer pair is created once and reused after getOutputBufferAsString. A StringWriter
		// made earlier by setBufferSize keeps that size instead of startBufferSize.
		if (sw == null) {
			sw = new StringWriter(startBufferSize);
			pw = new PrintWriter(sw);
		}
		writerObtained = true;
		return pw;
	}

	/**
	 * Sets the buffer size of the buffer.  
	 * Cannot be called after data has been added to the buffer. 
	 * @throws IllegalStateException if data has already been written
	 */
	public void setBufferSize(int size) throws IllegalStateException {
		if (writerObtained()) {
			pw.flush();
			// Only text pending in the writer is checked here. An empty writer buffer is just
			// grown to the new size.
			if (sw.getBuffer().length() > 0) {
				throw new IllegalStateException("Cannot set buffer size after writing."); //$NON-NLS-1$
			}
			else {
				sw.getBuffer().ensureCapacity(size);
			}
		}
		// If sw already exists and no writer is obtained, its capacity is left as it is.
		if (sw == null) {
			sw = new StringWriter(size);
			pw = new PrintWriter(sw);
		}
		super.setBufferSize(size);
	}

	/**
	 * Return an instance of ServletOutputStream
	 */
	public ServletOutputStream getOutputStream() throws IllegalStateException {
		if (writerObtained())
			throw new IllegalStateException("Writer already obtained fro response."); //$NON-NLS-1$

		streamObtained = true;
		return super.getOutputStream();
	}
	
	public boolean outputStreamObtained() {
	    return streamObtained;
	}

	/**
	 * The value is kept locally so getContentType returns exactly the string passed in. It returns
	 * null until this is first called.
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
		super.setContentType(contentType);
	}

	public String getContentType() {
		return contentType;
	}
}
