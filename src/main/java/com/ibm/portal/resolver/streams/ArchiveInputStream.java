package com.ibm.portal.resolver.streams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channel;
import java.util.Date;

/**
 * Reads an archive entry by entry, like a zip stream: {@link #getNextEntry()} moves to the next
 * file or directory, whose content is then read from this stream or from the entry.
 */
public abstract class ArchiveInputStream extends InputStream implements Channel {

	/**
	 * A file or directory of the archive. Its content is read from the entry itself.
	 */
	public abstract static class Entry extends InputStream implements Channel {

		/**
		 * @return the path of the entry in the archive; the path of a directory ends with a slash
		 */
		public abstract String getPath();

		public abstract Date getLastModified();

		public abstract boolean isDirectory();

	}

	/**
	 * @return the next entry, or null at the end of the archive
	 */
	public abstract Entry getNextEntry() throws IOException;

	/**
	 * Closes the current entry, so that the next one can be read.
	 */
	public abstract void closeEntry() throws IOException;

	/**
	 * Releases the current entry and what was read for it, without closing this stream.
	 */
	public abstract void finish() throws IOException;
}
