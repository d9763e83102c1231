package com.ibm.portal.resolver.streams;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channel;

/**
 * Writes a multipart message part by part: {@link #putNextEntry(MultipartStream.Entry)} starts a
 * part with the entry's headers, its content is then written to this stream.
 */
public abstract class MultipartOutputStream extends OutputStream implements MultipartStream, Channel {

	/**
	 * Starts the next part, closing the current one.
	 *
	 * @param aEntry
	 *            the headers of the part
	 * @return the stream to write the content of the part to
	 */
	public abstract OutputStream putNextEntry(MultipartStream.Entry aEntry) throws IOException;

	/**
	 * Closes the current part.
	 */
	public abstract void closeEntry() throws IOException;

	/**
	 * Ends the message without closing the underlying stream.
	 */
	public abstract void finish() throws IOException;
}
