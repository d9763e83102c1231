/*
 * Adapts a ZipInputStream to the archive stream interface, yielding one entry for each zip entry
 * in stream order. getNextEntry advances the zip stream and copies the entry's directory flag,
 * timestamp and normalized name into fields. The single reused ArchiveEntry reads those fields and
 * can also dump them through a debug reader. A separate flag records whether a zip entry is
 * current, and closeEntry and getNextEntry update it.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements an <code>Archive</code> input stream on a <code>ZipInputStream</code>. The methods on the input stream
 * do not perform null checks on the arguments, because ther appropriate methods on the contained zip input stream also do
 * not perform this check.
 * 
 */
public class ArchiveInputStreamOnZipInputStream extends AbstractArchiveInputStream {

    /**
     * The same instance is returned for every zip entry, so its accessors and its dump always
     * reflect the latest getNextEntry.
     */
    private final class ArchiveEntry extends EntryImpl implements DebugParser {

        /**
         * Lombok's SneakyThrows lets a checked exception raised while creating the reader pass
         * without a throws clause.
         */
        @SneakyThrows
        public XMLReader getDumpReader(final Map properties) {
            return new DebugParserBase(this, properties) {

                @Override
                public void dump(Object obj) throws SAXException, IOException {
                    // The dump writes the three entry fields under the names path, isDirectory and
                    // lastModified.
                    dumpString("path", ArchiveInputStreamOnZipInputStream.this.path);
                    dumpBoolean("isDirectory", ArchiveInputStreamOnZipInputStream.this.bIsDirectory);
                    dumpObject("lastModified", ArchiveInputStreamOnZipInputStream.this.lastModified);
                }
            };
        }

        @Override
        public Date getLastModified() {
            return lastModified;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public boolean isDirectory() {
            return bIsDirectory;
        }

        @Override
        public String toString() {
            return Helper.toString(this);
        }
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = ArchiveInputStreamOnZipInputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsDirectory;
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Tracked apart from the path and timestamp fields: closeEntry clears only this flag, so the
     * entry's accessors still answer after it is closed.
     */
    private boolean bOpenEntry;
    private final StringBuilder buffer = new StringBuilder();
    private final Entry entry = new ArchiveEntry();
    private Date lastModified;
    private String path;
    private ZipEntry ze;
    private ZipInputStream zin;

    public ArchiveInputStreamOnZipInputStream(ZipInputStream zin) {
        super(zin);

        assert zin != null;

        this.zin = zin;
    }

    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        super.close();
        // Only the zip references are dropped here; path, directory flag and timestamp keep their
        // last values.
        ze = null;
        zin = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    @Override
    public void closeEntry() throws IOException {
        assertOpen();
        // ZipInputStream.getNextEntry also closes the current entry, so calling closeEntry before
        // advancing is optional.
        zin.closeEntry();
        bOpenEntry = false;
    }

    public void finish() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "finish()");
        // The zip stream is not closed here, only forgotten.
        ze = null;
        zin = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "finish()");
    }

    @Override
    public Entry getNextEntry() throws IOException {
        assertOpen();
        // The assignment inside the condition leaves ze holding the current entry, or null once
        // the zip stream is exhausted.
        if ((ze = zin.getNextEntry()) != null) {
            bIsDirectory = ze.isDirectory();

            long time = ze.getTime();
            // ZipEntry.getTime returns -1 when no time is stored, so non-positive times are
            // reported as having no date.
            if (time > 0)
                lastModified = new Date(time);
            else
                lastModified = null;

            // Zip directory entries have names ending in '/', which is what ZipEntry.isDirectory
            // tests; the flag and the shared buffer are passed to the normalization.
            path = StreamUtil.normalizePath(ze.getName(), bIsDirectory, buffer);
            bOpenEntry = true;
            return entry;
        }
        // At the end of the zip stream no entry is current, so isEntryOpen reports false and null
        // is returned.
        bOpenEntry = false;
        return null;
    }

    @Override
    protected boolean isEntryOpen() {
        return bOpenEntry;
    }
}
