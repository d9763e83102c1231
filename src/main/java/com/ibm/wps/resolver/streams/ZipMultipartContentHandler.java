/*
 * Writes each part of a multipart stream as one entry of a ZIP archive. startEntry derives an
 * entry name from the part's headers and opens a ZipEntry, write copies the part's bytes into it,
 * endEntry closes it, and endDocument finishes the archive. The bEntryOpen flag, set for each part
 * in startEntry, links that method to write. A part with no usable name opens no entry, and its
 * bytes are dropped. Header parse failures surface as IOExceptions.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.portal.resolver.streams.helper.DefaultMultipartContentHandler;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.MailDateFormat;
import javax.mail.internet.ParseException;

public class ZipMultipartContentHandler extends DefaultMultipartContentHandler implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static final String LOG_CLASS = ZipMultipartContentHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


    /**
     * Cached so that each callback can skip building log arguments. It is read again in
     * startDocument, so a change of log level takes effect once per document.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


    /** Reused to parse dates in part headers. */
    private final DateFormat dateFormat = new MailDateFormat();

    /**
     * Shared by every parse, so its index must be reset to 0 before each Last-Modified value is
     * read.
     */
    private final ParsePosition pos = new ParsePosition(0);

    private final ZipOutputStream zout;

    /** Whether the current part has opened a zip entry. */
    private boolean bEntryOpen = false;


    public ZipMultipartContentHandler(final ZipOutputStream zout)
    {
        this.zout = zout;
    }


    public void endDocument() throws IOException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDocument()");

        // finish writes the archive's closing data without closing the underlying stream, so the
        // stream stays with the caller that passed it in.
        zout.finish();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDocument()");
    }


    public void endEntry() throws IOException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endEntry()");

        zout.closeEntry();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endEntry()");
    }


    /**
     * Prefers the filename parameter of Content-Disposition and falls back to Content-Location
     * when that is missing or empty. For example, attachment; filename="a.txt" gives "a.txt". The
     * result can still be null or empty, which startEntry treats as "no entry".
     */
    protected String getName(final MultipartStream.Entry entry) throws ParseException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getName(entry)", new Object[] { entry });

        String name = null;

        final String disposition = entry.getValue("Content-Disposition");
        if (StringUtils.isStringNonEmpty(disposition))
        {
            name = new ContentDisposition(disposition).getParameter("filename");
        }

        if (!StringUtils.isStringNonEmpty(name))
        {
            name = entry.getValue("Content-Location");
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getName(entry)", name);

        return name;
    }


    public void startDocument() throws IOException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }


    public void startEntry(final MultipartStream.Entry entry) throws IOException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startEntry(entry)", new Object[] { entry });

        try
        {
            // Cleared first, so that a part that fails or has no name does not write into the
            // previous part's entry.
            bEntryOpen = false;
            final String name = getName(entry);
            if (StringUtils.isStringNonEmpty(name))
            {
                final ZipEntry zipEntry = new ZipEntry(name);
                final String description = entry.getValue("Content-Description");
                if (StringUtils.isStringNonEmpty(description))
                {
                    zipEntry.setComment(description);
                }
                final String lastModified = entry.getValue("Last-Modified");
                if (StringUtils.isStringNonEmpty(lastModified))
                {
                    // MailDateFormat reads the date style used in mail headers. When a value
                    // cannot be parsed, parse returns null and the entry keeps its default time.
                    pos.setIndex(0);
                    final Date modified = dateFormat.parse(lastModified, pos);
                    if (modified != null)
                    {
                        zipEntry.setTime(modified.getTime());
                    }
                }
                zout.putNextEntry(zipEntry);
                bEntryOpen = true;
            }
        }
        catch (ParseException e)
        {
            // ContentDisposition throws a checked ParseException, which is wrapped because this
            // callback may only throw IOException.
            throw new ParseIOException(e);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startEntry(entry)");
    }


    public void write(final byte[] b, final int off, final int len) throws IOException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "write(b, off, len)", new Object[] { off, len });

        // Bytes of a part that opened no entry are silently discarded.
        if (bEntryOpen)
        {
            zout.write(b, off, len);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "write(b, off, len)");
    }
}
