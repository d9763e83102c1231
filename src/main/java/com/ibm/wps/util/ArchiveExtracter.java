package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static utility class used to extract a Zip archive.
 */
public final class ArchiveExtracter
{

	/**
	 * Copyright construct.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	private static final String M_E = "extract";
	private static final Logger logger =
		LogManager.getLogManager().getLogger(ArchiveExtracter.class);

	/**
	 * Extracts a Zip archive streamed in from the given input stream
	 * to the supplied directory.
	 * 
	 * @param pArchiveStream The stream containing the contents of the archive.
	 * @param pDirectory The directory to extract the archive into.
	 */
	public static void extract(InputStream pArchiveStream, File pDirectory) throws IOException, FileNotFoundException
	{
		// Trace entry.
		if (logger.isLogging(111))
		{
			logger.entry(111, M_E, new Object[] { pArchiveStream, pDirectory.getAbsolutePath()});
		}

		ZipInputStream zipStream = new ZipInputStream(pArchiveStream);
		ZipEntry zipEntry = null;
		FileOutputStream fileOut = null;
		int fileCount = 0;

		// Every entry, directory or file, counts toward fileCount. A stream that is not a Zip
		// archive, or an archive with no entries, yields no entries at all.
		while ((zipEntry = zipStream.getNextEntry()) != null)
		{
			fileCount++;

			try
			{
				File file = new File(pDirectory, zipEntry.getName());

				// Reject entries that would end up outside the target directory.
				String directoryPath = pDirectory.getCanonicalPath();
				String filePath = file.getCanonicalPath();
				// Canonical paths resolve ".." and symbolic links. The separator suffix stops a
				// sibling such as "/out2" from passing as inside "/out". An entry resolving to the
				// directory itself is accepted.
				if (!filePath.equals(directoryPath) && !filePath.startsWith(directoryPath + File.separator))
				{
					throw new IOException("The archive entry is outside of the target directory: " + zipEntry.getName());
				}

				// Parent directories are created for every entry, because a file entry may come
				// before, or without, the entry of its directory.
				File parentOfFile = new File(file.getParent());
				parentOfFile.mkdirs();
				if (zipEntry.isDirectory())
				{
					if (logger.isLogging(111))
						logger.text(
							111,
							M_E,
							"Creating directory: {0}",
							new Object[] { zipEntry.getName()});

					file.mkdirs();
				} else
				{
					if (logger.isLogging(111))
						logger.text(
							111,
							M_E,
							"Extracting file:    {0}",
							new Object[] { zipEntry.getName()});

					byte[] buffer = new byte[1024];
					int offset = 0;
					fileOut = new FileOutputStream(file);
					// read() returns -1 at the end of the current entry, not of the archive, so
					// only this entry's bytes are copied.
					while ((offset = zipStream.read(buffer)) > 0) { fileOut.write(buffer, 0, offset); }
					fileOut.close();
				}
			}
			catch (IOException e)
			{
				// Close failures are swallowed so that the original IOException is the
				// one propagated.
				try { zipStream.close(); } catch (Exception ignored) { /* ignored */ }
				try { fileOut.close(); } catch (Exception ignored) { /* ignored */ }
				throw e;
			}
		}

		// If we didn't actually find any files to extract then this is probably not a valid archive stream...
		if (fileCount == 0)
		{
			// Runs only after the loop has consumed the whole stream, so entries already extracted
			// stay on disk.
			throw new IOException("The given input stream is not an archive.");
		}

		try { zipStream.close(); } catch (Exception ignored) { /* ignored */ }

		// Trace exit.
		if (logger.isLogging(111))
		{
			logger.exit(111, M_E);
		}
	}
}
