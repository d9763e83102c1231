/*
 * Unpacks a ZIP stream into a directory on disk and rebuilds each entry's path under it.
 * getInstance returns one shared instance. extract reads entries in stream order, checks that each
 * resolved path stays under the target, creates parent directories and copies file bytes in 1 KB
 * chunks. An I/O failure or an empty stream closes the ZIP stream and surfaces as an IOException.
 */
package com.ibm.wps.pe.mgr.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ArchiveExtracter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	// this class is implemented as a singleton
	private static ArchiveExtracter extracterInstance = null;

	// the methods
	private static final String M_E = "extract";
	private static final String M_LJS = "listJarStream";
	private static final String M_LBFS = "loadBytesFromStream";

	// the logger
	private static final Logger logger =
		LogManager.getLogManager().getLogger(ArchiveExtracter.class);

	private ArchiveExtracter() {
	}

	public static ArchiveExtracter getInstance() {
		if (extracterInstance == null) {
			extracterInstance = new ArchiveExtracter();
		}
		return extracterInstance;
	}

	public void extract(InputStream source, File destDir) throws IOException, FileNotFoundException {
		final String logPrefix = "extract";
		if (logger.isLogging(111))
			logger.entry(111, logPrefix, new Object[] { source, destDir.getAbsolutePath()});

		ZipEntry ze;
		FileOutputStream fos = null;
		ZipInputStream zis = new ZipInputStream(source);
		int numEntries = 0;
		while ((ze = zis.getNextEntry()) != null) {
			++numEntries;
			try {
				File file = new File(destDir, ze.getName());

				// Reject entries that would end up outside the target directory
				String canonicalDest = destDir.getCanonicalPath();
				String canonicalFile = file.getCanonicalPath();
				// Both paths are canonical, so ".." segments are resolved before the check. The
				// separator suffix stops a sibling such as "/out2" from passing as "/out". An
				// entry that resolves to the target itself is allowed.
				if (!canonicalFile.equals(canonicalDest) && !canonicalFile.startsWith(canonicalDest + File.separator)) {
					zis.close();
					throw new IOException("Archive entry is outside of the target directory: " + ze.getName());
				}

				// If it's in a sub directory, create it first
				File dirF = new File(file.getParent());
				dirF.mkdirs();

				if (ze.isDirectory()) {
					if (logger.isLogging(111))
						logger.text(111, logPrefix, "Creating directory: {0}", new Object[] { ze.getName()});
					file.mkdirs();

				} else {
					if (logger.isLogging(111))
						logger.text(111, logPrefix, "Extracting file:    {0}", new Object[] { ze.getName()});
					byte[] buffer = new byte[1024];
					int length = 0;

					fos = new FileOutputStream(file);
					// read returns -1 at the end of the current entry, not of the whole archive,
					// so this loop copies exactly one entry.
					while ((length = zis.read(buffer)) >= 0) {
						fos.write(buffer, 0, length);
					}
					fos.close();
				}
			} catch (IOException fnfe) {
				zis.close();
				if (fos != null) {
					fos.close();
				}
				throw fnfe;
			}
		}
		// A stream that is not a ZIP yields no entries instead of an error, so a count of zero is
		// treated as a failure.
		if (numEntries == 0) {
			zis.close();
			throw new IOException("The given input stream is not an archive.");
		}
		zis.close();

		if (logger.isLogging(111))
			logger.exit(111, logPrefix);
	}
}
