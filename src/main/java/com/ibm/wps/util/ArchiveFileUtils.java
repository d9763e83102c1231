package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This is a Utility Class that provides some assist with regards to storing
 * archived files and their contents to a specified location.
 *
 */
public class ArchiveFileUtils
{
	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	private static Logger logger = LogManager.getLogManager().getLogger(ArchiveFileUtils.class);


	/**
	 * Store the contents of an archive to a file.
     *
	 * @param pInputStream    The archive input stream.
	 * @param pFile           The file.
	 * @exception IOException Thrown if something goes wrong.
	 */
	public static void storeArchiveStream( final InputStream pInputStream, final File pFile ) throws IOException
	{
       if (logger.isLogging(111))
       {
          logger.entry(111, "storeArchiveStream", new Object [] { pInputStream, pFile });
       }
        // pFile must have a parent path; getParentFile() returns null for a bare file name.
        if (!pFile.getParentFile().exists())
		{
			 pFile.getParentFile().mkdirs();
		}
        // FileOutputStream truncates an existing file, so earlier contents are replaced, not
        // appended to.
        FileOutputStream fileOut = new FileOutputStream(pFile);

        if (logger.isLogging(111))
        {
           logger.text(111, "storeArchiveStream", "File output stream: {0}", new Object [] {fileOut});
        }

        byte[] buffer = new byte[1024];
        int offset = 0;
        // Copies until the input reports end of stream. pInputStream is not closed here; the
        // caller keeps ownership of it.
        try
        {
        while ((offset = pInputStream.read(buffer)) > 0)
           {
           fileOut.write(buffer, 0, offset);
           }
        }
        finally
        {
       fileOut.close();
        }

       if (logger.isLogging(111))
       {
          logger.exit(111, "storeArchiveStream");
       }
	}

	/**
	 * Extract the contents of an archive to a directory.
	 *
	 * @param pArchiveFile    The archive file.
	 * @param pDestinationDirectory The directory.
	 * @exception IOException Thrown if something goes wrong.
	 */
	public static void extractArchive(final File pArchiveFile, final File pDestinationDirectory) throws IOException
	{
		// Defaults to leaving the destination directory in place when extraction fails.
		extractArchive( pArchiveFile, pDestinationDirectory, false);
	}

	/**
	 * Extract the contents of an archive to a directory.
	 *
	 * @param pArchiveFile    The archive file.
	 * @param pDestinationDirectory The directory.
	 * @param pDeleteOnError  Whether to remove the directory if the extraction fails.
	 * @throws IOException Thrown if something goes wrong.
	 */
	public static void extractArchive(final File pArchiveFile, final File pDestinationDirectory, final boolean pDeleteOnError)
	throws IOException
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "extractArchive", new Object[]{pArchiveFile, pDestinationDirectory } );
		}
		// The directory exists before extraction starts. With pDeleteOnError it is removed as a
		// whole on failure, including anything it held before this call. An empty archive also
		// counts as a failure.
		pDestinationDirectory.mkdirs();
        InputStream fileIn = new FileInputStream(pArchiveFile);

        try
			{
        	ArchiveExtracter.extract( fileIn, pDestinationDirectory);
			} catch ( IOException e )
			{
				// Only an IOException triggers the cleanup. Other exceptions leave partly
				// extracted content in place.
				if ( pDeleteOnError
						&& pDestinationDirectory.exists() )
				{
					Remover.remove( pDestinationDirectory );
				}
        		throw e;
			}
			finally
			{
				fileIn.close();
			}
	}
}
