package com.ibm.portal.resolver.streams;

import com.ibm.utilities.streams.Streamable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channel;

/**
 * Reads a multipart message part by part: {@link #getNextEntry()} moves to the next part, whose
 * content is then read from this stream or from the entry.
 */
public abstract class MultipartInputStream extends InputStream implements MultipartStream, Channel {

	/**
	 * A part of the message; its content is read from the entry itself, or written out with
	 * {@link #write(java.io.OutputStream)}.
	 */
	public abstract static class Entry extends InputStream implements MultipartStream.Entry, Streamable, Channel {
	}

	/**
	 * @return the next part, or null at the end of the message
	 */
	public abstract Entry getNextEntry() throws IOException;

	/**
	 * Closes the current part, so that the next one can be read.
	 */
	public abstract void closeEntry() throws IOException;
}
