/*
 * Writes multipart form data by forwarding everything to a MultipartOutputStream that reset
 * supplies, so reset must run before any call that reaches the delegate or writes bytes. Each
 * putNextEntry, putNextFile or writeParameter opens an entry on the delegate and remembers its
 * stream, and the write methods forward raw bytes to that stream. Files and parameters share one
 * entry object that is cleared and refilled on each call, and a file's content type comes from the
 * FileTypeMap looked up by file name. Parameter text is encoded by a cached charset writer that
 * writes into a leaf stream, which is pointed at the current entry's stream before each value.
 * writeCharset changes the encoding for later values, and reset restores UTF-8.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.resolver.streams.FormDataOutputStream;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.portal.resolver.streams.helper.DefaultMultipartFormDataEntry;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.FileTypeMap;
import javax.mail.internet.ParseException;

public class FormDataOutputStreamImpl extends FormDataOutputStream {

	protected static final String COPYRIGHT =
		  "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Fallback used when the constructor receives a size of zero or less, so new
	 * FormDataOutputStreamImpl(0, deps) copies and encodes with 512-byte buffers.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 512;

	/** The class name being logged for this class. */
	private static final String LOG_CLASS = FormDataOutputStreamImpl.class.getName();

	/** The log level for logging messages in this class. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The log for this class. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** Indicator of whether this class should write log messages or not. */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Copy buffer for writeFile. getBuffer allocates it on first use and reuses it for every later
	 * file.
	 */
	private byte[] buffer;

	private final int bufferSize;

	/**
	 * Fixed target of the charset writer. writeParameter points it at each new entry's stream, so
	 * one writer can serve every parameter.
	 */
	private final LeafOutputStream leafOut;

	@SuppressWarnings("hiding")
	private Charset charset = Charsets.UTF8;

	/**
	 * Built lazily by writeParameter and dropped by setCharset when the charset changes, so the
	 * next value gets a writer for the new charset.
	 */
	private ResettableWriter charsetWriter;

	private MultipartOutputStream delegate;

	/**
	 * Reused for every putNextFile and writeParameter call, so its headers hold only until the
	 * next such call clears them.
	 */
	private final DefaultMultipartFormDataEntry entry = new DefaultMultipartFormDataEntry();

	/**
	 * Stream of the currently open entry, or null when none is open. The write methods use it
	 * directly, so an entry must be open before bytes are written.
	 */
	private OutputStream entryStream;

	private final FileTypeMap fileTypeMap;

	public FormDataOutputStreamImpl(int aBufferSize,
		Dependencies aDependencies) {
		super();
		this.leafOut = new LeafOutputStream();

		this.fileTypeMap = aDependencies.getFileTypeMap();
		this.bufferSize = (aBufferSize > 0) ? aBufferSize : DEFAULT_BUFFER_SIZE;
	}

	public void close() throws IOException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "close()");
			CloseableLogger.logClose();
		}

		// The open entry stream is only forgotten here, not closed, before the delegate is closed.
		entryStream = null;

		this.delegate.close();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "close()");
		}

	}

	/**
	 * Safe to call repeatedly. After the first call entryStream is null and later calls do
	 * nothing.
	 */
	public void closeEntry() throws IOException {
		if (this.entryStream != null) {
			this.entryStream.close();
			this.entryStream = null;
		}
	}

	public void finish() throws IOException {
		this.entryStream = null;
		this.delegate.finish();
	}

	/**
	 * Does nothing, so bytes are not pushed on to the delegate by flushing.
	 */
	public void flush() throws IOException {
	}

	private final byte[] getBuffer() {
		if (buffer == null) {
			buffer = new byte[bufferSize];
		}
		return buffer;
	}

	public Charset getCharset() {
		return charset;
	}

	/**
	 * Resolves the content type from the file name alone through the injected FileTypeMap.
	 * Subclasses may override it.
	 */
	protected String getContentType(String aName) {
		assert aName != null;

		assert fileTypeMap != null;
		return fileTypeMap.getContentType(aName);
	}

	public boolean isOpen() {
		return this.delegate.isOpen();
	}

	/**
	 * Any previously open entry stream is replaced here without being closed.
	 */
	public OutputStream putNextEntry(MultipartStream.Entry aEntry) throws IOException {
		assert aEntry != null;

		this.entryStream = this.delegate.putNextEntry(aEntry);

		return this.entryStream;
	}

	/**
	 * Fills the shared entry with the disposition and the guessed content type. A ParseException
	 * from building those headers is rethrown as ParseIOException. The returned entry stays open
	 * until closeEntry.
	 */
	public OutputStream putNextFile(String aFieldName, String aFileName)
		throws IOException {

		assert aFieldName != null;
		assert aFileName != null;

		// Initialize
		try {
			this.entry.clear();
			this.entry.setContentDisposition(aFieldName, aFileName);
			this.entry.setContentType(getContentType(aFileName));
		}
		catch (ParseException e) {
			throw new ParseIOException(e);
		}

		// Setup the next entry
		return putNextEntry(this.entry);
	}

	/**
	 * Rebinds this instance to a new delegate so it can be reused. It refreshes the logging flag,
	 * forgets any open entry and restores UTF-8, which keeps the cached writer only if the charset
	 * was already UTF-8.
	 */
	public void reset(MultipartOutputStream aDelegate) {
		assert aDelegate != null;

		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(mos)", new Object[] {
				aDelegate
			});
		}

		this.delegate = aDelegate;

		this.entryStream = null;

		setCharset(Charsets.UTF8);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(mos)");
		}

	}

	/**
	 * Drops the cached writer only when the charset really changes, so setting the same charset
	 * again keeps it.
	 */
	private void setCharset(Charset aCharset) {
		assert aCharset != null;

		if ((this.charset == null) || !this.charset.equals(aCharset)) {
			this.charset = aCharset;

			this.charsetWriter = null;
		}
	}

	public void write(byte[] b) throws IOException {
		this.entryStream.write(b);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		this.entryStream.write(b, off, len);
	}

	public void write(int b) throws IOException {
		this.entryStream.write(b);
	}

	/**
	 * Switches the encoding for later parameter values, then records it as a "_charset_" parameter
	 * using the charset's canonical name.
	 */
	public void writeCharset(Charset aCharset) throws IOException {

		assert aCharset != null;

		setCharset(aCharset);

		writeParameter("_charset_", this.charset.name());

	}

	/**
	 * The name is written exactly as passed, not canonicalised. Charset.forName fails on an
	 * unknown name before any state changes or anything is written.
	 */
	public void writeCharset(String aCharsetName) throws IOException {

		assert aCharsetName != null;

		setCharset(Charset.forName(aCharsetName));

		writeParameter("_charset_", aCharsetName);
	}

	/**
	 * Copies an entry taken from an input stream into a new output entry. The entry is not closed
	 * here.
	 */
	public void writeEntry(FormDataInputStream.Entry aEntry)
		throws IOException {

		aEntry.write(putNextEntry(aEntry));
	}

	public void writeEntry(MultipartInputStream.Entry aEntry)
		throws IOException {
		aEntry.write(putNextEntry(aEntry));
	}

	/**
	 * Uses the file's own name as the file name. The input stream is closed in finally even when
	 * the copy fails.
	 */
	public void writeFile(String aName, File aSourceFile) throws IOException {
		assert aName != null;
		assert aSourceFile != null;

		InputStream in = new FileInputStream(aSourceFile);
		try {
			writeFile(aName, aSourceFile.getName(), in);
		}
		finally {
			in.close();
		}

	}

	/**
	 * Copies the whole source through the shared buffer, then closes the entry, so the caller gets
	 * back no open entry.
	 */
	public void writeFile(String aName, String aFileName,
		InputStream aSourceStream) throws IOException {
		assert aName != null;
		assert aFileName != null;
		assert aSourceStream != null;

		OutputStream fileOut = putNextFile(aName, aFileName);
		assert fileOut != null;

		Utils.copyTo(fileOut, aSourceStream, getBuffer());

		closeEntry();

	}

	/**
	 * Opens a disposition-only entry for the name. Only a non-empty value is encoded and written,
	 * and only then is the entry closed here.
	 */
	@SuppressWarnings("hiding")
	public void writeParameter(String aName, String aValue) throws IOException {

		OutputStream eout;

		assert aName != null;

		try {
			// Initialize
			this.entry.clear();
			this.entry.setContentDisposition(aName);

			// Setup the next entry
			eout = putNextEntry(this.entry);
		}
		catch (ParseException e) {
			throw new ParseIOException(e);
		}

		assert eout != null;

		// Write the value
		if (StringUtils.isStringNonEmpty(aValue)) {
			if (this.charsetWriter == null) {
				this.charsetWriter =
					CharsetWriter.newInstance(this.leafOut, this.charset,
						bufferSize);
			}

			// The leaf stream must point at this entry before the writer is reset, or the encoded
			// bytes would go to the previous entry's stream.
			this.leafOut.setOutputStream(eout);
			this.charsetWriter.reset(null);

			this.charsetWriter.write(aValue);
			// Closing the writer pushes out characters it still buffers before closeEntry closes
			// the entry.
			this.charsetWriter.close();

			closeEntry();
		}

	}

	/**
	 * Supplies the FileTypeMap, which the constructor reads once.
	 */
	public interface Dependencies {

		public FileTypeMap getFileTypeMap();

	}

}
