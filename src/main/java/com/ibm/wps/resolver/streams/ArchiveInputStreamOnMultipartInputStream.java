/*
 * Turns each part of a multipart stream into an archive entry, taking the entry's path, directory
 * flag and timestamp from the part's headers. getNextEntry advances the multipart stream and
 * parses the Last-Modified, Content-Disposition and URI headers into fields, which the single
 * reused ArchiveEntry exposes. The multipart stream is also passed to the superclass constructor.
 * These fields are cleared at each getNextEntry, closeEntry, finish and close, so an entry's
 * values hold only until the next of those calls.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.wps.resolver.httpclient.HttpDateParser;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ParseException;

/**
 * Implements an archive input stream on a multipart/mixed input stream, which splits multixpart input using the content
 * type.
 * 
 */
public class ArchiveInputStreamOnMultipartInputStream extends AbstractArchiveInputStream implements Constants {

    /**
     * Reads the outer fields rather than copies of them, so the one instance always describes
     * whichever part is current.
     */
    private final class ArchiveEntry extends EntryImpl {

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
    }

    /**
     * A trailing backslash, like a trailing slash, marks an entry as a directory.
     */
    private static final char BACKSLASH = '\\';

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = ArchiveInputStreamOnMultipartInputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final char SLASH = '/';

    private boolean bIsDirectory;
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final StringBuilder buffer = new StringBuilder();
    /**
     * Reused for every date header; parseHttpDate resets it before each use.
     */
    private final HttpDateParser dateParser = new HttpDateParser();
    private final Entry entry = new ArchiveEntry();
    private Date lastModified;
    /**
     * The current part; non-null exactly while an entry is open, which is what isEntryOpen
     * reports.
     */
    private MultipartInputStream.Entry me;
    private MultipartInputStream mis;
    private String path;

    /**
     * Constructor.
     * 
     * @param mis
     *        The multipart/mixed input stream to extract archive entries from.
     */
    public ArchiveInputStreamOnMultipartInputStream(MultipartInputStream mis) {
        super(mis);

        assert mis != null;

        this.mis = mis;
    }

    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        super.close();
        resetEntry();
        mis = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    @Override
    public void closeEntry() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "closeEntry()");
        assertOpen();
        // Ends the current part in the multipart stream, then clears the fields so that
        // isEntryOpen turns false.
        mis.closeEntry();
        resetEntry();
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "closeEntry()");
    }

    /**
     * Clears the current entry and drops the reference to the multipart stream without closing
     * that stream.
     */
    public void finish() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "finish()");
        resetEntry();
        mis = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "finish()");
    }

    @Override
    public Entry getNextEntry() throws IOException {
        assertOpen();
        // Clearing first stops a part that lacks a header from inheriting the previous part's path
        // or date.
        resetEntry();

        me = mis.getNextEntry();
        if (me != null) {
            try {
                // A Last-Modified header takes precedence; the modification-date parameter of
                // Content-Disposition is read only when that header gave no date.
                String value = me.getValue("Last-Modified");
                if (StringUtils.isStringNonEmpty(value))
                    lastModified = parseHttpDate(value);

                value = me.getValue("Content-Disposition");
                // Without a Content-Disposition header the path stays null and the directory flag
                // stays false, yet the entry is still returned.
                if (StringUtils.isStringNonEmpty(value)) {

                    ContentDisposition cd = new ContentDisposition(value);
                    // The URI header is consulted only inside this branch; for example,
                    // "file:docs/readme.txt" gives the path "docs/readme.txt" as its
                    // scheme-specific part.
                    path = cd.getParameter("filename");

                    // without a file name, fall back to the URI header
                    if (!StringUtils.isStringNonEmpty(path))
                        if (StringUtils.isStringNonEmpty(value = me.getValue("URI")))
                            path = new URI(value).getSchemeSpecificPart();

                    if (StringUtils.isStringNonEmpty(path)) {
                        // For example, "docs\" and "docs/" are directories while "docs/a.txt" is
                        // not; the flag is decided before normalization and passed into it.
                        char c = path.charAt(path.length() - 1);
                        bIsDirectory = c == SLASH || c == BACKSLASH;
                        path = StreamUtil.normalizePath(path, bIsDirectory, buffer);
                    }
                    if (lastModified == null) {
                        value = cd.getParameter("modification-date");
                        if (StringUtils.isStringNonEmpty(value))
                            lastModified = parseHttpDate(value);
                    }
                }
            } catch (ParseException e) {
                // Malformed Content-Disposition values and URIs are wrapped so that getNextEntry
                // only declares IOException.
                throw new ParseIOException(e);
            } catch (URISyntaxException e) {
                throw new URISyntaxIOException(e);
            }
            return entry;
        }
        // Returned once the multipart stream has no more parts.
        return null;
    }

    @Override
    protected boolean isEntryOpen() {
        return me != null;
    }

    private Date parseHttpDate(String value) throws IOException {
        assert StringUtils.isStringNonEmpty(value);
        // The reset clears any state left by the previous header; the whole value is then fed in,
        // and finish yields the date.
        dateParser.reset();
        dateParser.characters(value, 0, value.length());
        return dateParser.finish();
    }

    private void resetEntry() {
        path = null;
        bIsDirectory = false;
        me = null;
        lastModified = null;
    }
}
