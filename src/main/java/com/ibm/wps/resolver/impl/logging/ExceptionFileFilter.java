/*
 * Accepts a file only if it opens as a ZIP archive that has an entry named exception.txt. Any
 * IOException, for example from a missing file, a non-ZIP file or a failing close, makes the
 * result false. The filter holds no state, so the shared SINGLETON can be used everywhere.
 */
package com.ibm.wps.resolver.impl.logging;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A {@link java.io.FileFilter} implementation that accepts ZIP archives containing an
 * <code>exception.txt</code> entry.
 */

public class ExceptionFileFilter implements FileFilter
{
    /**
     * File version and copyright information
     */
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";
    
    /**
     * The exception <code>String</code>
     */
    
    public static final String FILE_EXCEPTION = "exception.txt";
    
    /**
     * The singleton
     */

    public static final FileFilter SINGLETON = new ExceptionFileFilter();

    @Override
    public boolean accept(final File pathname)
    {
        boolean result;

        try
        {
            final ZipFile zipFile;

            // This throws an IOException (ZipException) when the path is not a readable ZIP
            // archive, and that lands in the catch below.
            zipFile = new ZipFile(pathname);
            try
            {
                final ZipEntry entry;

                entry = zipFile.getEntry(FILE_EXCEPTION);
                result = entry != null;
            }
            finally
            {
                // Closing in finally releases the file handle even if getEntry fails. If close
                // itself throws, the catch overrides a found entry and the result becomes false.
                zipFile.close();
            }
        }
        catch (final IOException x)
        {
            result = false;
        }
        return (result);
    }
}
