package com.ibm.portal.resolver.sync;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

/**
 * The tree that a synchronization compares the archive with.
 */
public interface SyncTargetModel {

	/**
	 * A file or directory of the target.
	 */
	interface Entry {

		String getName();

		boolean isDirectory();

		Date getLastModified();
	}

	/**
	 * @param path
	 *            the path of a directory, ending with a slash
	 * @return the entries of the directory
	 */
	Iterator<Entry> getChildren(String path) throws IOException;
}
