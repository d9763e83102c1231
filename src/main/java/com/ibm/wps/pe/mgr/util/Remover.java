package com.ibm.wps.pe.mgr.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 
 * Removes a file, or a directory together with all of its content, 
 * from the file system.
 * 
 */

public class Remover {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	// the methods
	private static final String M_RD = "remove";

	// the logger
	private static final Logger logger =
		LogManager.getLogManager().getLogger(Remover.class);

	// this class is implemented as a singleton
	private static Remover remInstance = null;

	private Remover() {
	}

	public static Remover getInstance() {
		if (remInstance == null) {
			remInstance = new Remover();
		}
		return remInstance;
	}

	/**
	 * Remove all the content of the given destination.
	 * 
	 * @param destination
	 */

	public void remove(File destination) throws IOException {
		final String logPrefix = M_RD;
		// A path that does not exist is not a file either, so it takes the directory branch, where
		// list() returns null.
		if (destination.isFile()) {
			if (logger.isLogging(111))
				logger.text(111, logPrefix, "deleting file entry:   {0}", new Object[] { destination.getAbsolutePath()});
			destination.delete();
		} else {
			String[] files = destination.list();
			if ((files != null)) {
				if (logger.isLogging(111))
					logger.text(111, logPrefix, "directory is not empty: {0}", new Object[] { destination.getAbsolutePath()});
				// Children go first because File.delete only removes an empty directory.
				for (int i = 0; i < files.length; i++) {
					File f = new File(destination, files[i]);
					if (isLink(f)) {
						// A symbolic link is removed itself; its target is left alone.
						f.delete();
					} else {
						// Recursion depth follows the directory depth.
						remove(f.getAbsolutePath());
					}
				}
			}
			if (logger.isLogging(111))
				logger.text(111, logPrefix, "deleting directory:    {0}", new Object[] { destination.getAbsolutePath()});

			// Reached for empty directories too, and for a directory whose list() failed.
			destination.delete();
		}
	}

	/**
	 * Remove all the content of the destination path.
	 * 
	 * @param destination
	 */
	public void remove(String destination) throws IOException {
		File dir = new File(destination);
		remove(dir);
	}

	private static boolean isLink(File f) throws IOException {
		File parent = f.getParentFile();
		File base = (parent == null) ? f : new File(parent.getCanonicalFile(), f.getName());
		return !base.getCanonicalFile().equals(base.getAbsoluteFile());
	}
}
