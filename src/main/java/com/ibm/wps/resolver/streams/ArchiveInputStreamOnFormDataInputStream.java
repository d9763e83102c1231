package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.resolver.impl.PocFileTypeMap;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.FileTypeMap;
import javax.mail.internet.ContentDisposition;

/**
 * Implements an archive input stream on a form data input stream, which splits multipart/form-data input on is content
 * type.
 * 
 */
public class ArchiveInputStreamOnFormDataInputStream extends AbstractArchiveInputStream implements Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = ArchiveInputStreamOnFormDataInputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Inner archive stream decoding the current form part. Archive entries come from it, not from
     * the form parts directly.
     */
    private ArchiveInputStream ain;
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final int bufferSize;
    private Entry entry;
    private final FileTypeMap fileTypeMap = PocFileTypeMap.SINGLETON;
    private FormDataInputStream fis;
    private final StreamFactory streamFactory;

    /**
     * Constructor.
     * 
     * @param fis
     *        The form data input stream that is used as input for this archive input stream.
     * @param bufferSize
     *        The initial buffer size that is used to create new archive input streams from inner archive streams.
     * @param streamFactory
     *        The stream factory to create inner archive streams.
     */
    public ArchiveInputStreamOnFormDataInputStream(FormDataInputStream fis, int bufferSize, StreamFactory streamFactory) {
        super(fis);

        assert fis != null;
        assert streamFactory != null;

        this.streamFactory = streamFactory;
        this.fis = fis;
        this.bufferSize = bufferSize;
    }

    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        // The inner archive stream is closed and dropped before delegating to super.close().
        resetEntry();
        if (ain != null) {
            ain.close();
            ain = null;
        }
        super.close();
        fis = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    @Override
    public void closeEntry() throws IOException {
        assertOpen();
        ain.closeEntry();
        resetEntry();
    }

    /**
     * Drops the form data stream reference without closing it.
     */
    public void finish() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "finish()");
        resetEntry();
        fis = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "finish()");
    }

    /*
     * Checks the content type that is specified in the part's header fields. If no such content type can be determined,
     * then the content disposition is considered and a "filename" parameter is checked. If that is not provided either,
     * then the part's name corresponds to the form parameter that is submitted to use Maybe this parameter itself is a
     * file name. This is the fallback if no content type is given and will only be successful if a filetype map that
     * supports it is supplied.
     * 
     * If finally, no content type can be determined, we will assume non-textual binary content.
     */
    private final String getContentType(FormDataInputStream.Entry fe) {

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getContentType(fe)", new Object[] { fe });

        String contentType = fe.getContentType();
        if (StringUtils.isStringNonEmpty(contentType)) {
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getContentType(fe)", contentType);
            }
            return contentType;
        }

        String filename = null;
        ContentDisposition cd = fe.getContentDisposition();
        if (cd != null)
            filename = cd.getParameter("filename");
        // An empty filename parameter counts as absent, so the part's name is tried next, such as
        // a field named "upload.zip".
        if (!StringUtils.isStringNonEmpty(filename))
            filename = fe.getName();
        if (StringUtils.isStringNonEmpty(filename)) {
            // Whatever the file type map returns for the name is used as is. The octet-stream
            // default applies only when no name is present at all.
            contentType = fileTypeMap.getContentType(filename);
        } else
            contentType = "application/octet-stream";

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getContentType(fe)", contentType);

        return contentType;
    }

    @Override
    public Entry getNextEntry() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getNextEntry()");

        assertOpen();
        resetEntry();

        // The outer loop continues the current inner archive until it is exhausted. That archive
        // is then closed and the next form part is decoded.
        do {
            // try to continue the current inner archive input
            if (ain != null)
                entry = ain.getNextEntry();

            // or get a new input stream
            if (entry == null) {
                if (ain != null) {
                    ain.close();
                    ain = null;
                }
                // Parts for which the factory returns no archive stream are skipped. Running out
                // of form parts ends the whole stream with null.
                do {
                    FormDataInputStream.Entry fdfe = fis.getNextEntry();
                    if (fdfe == null) {
                        return null;
                    }

                    if (bIsLogging)
                        LOGGER.log(LOG_LEVEL, "Decoding form entry [{0}].", fdfe);

                    ain = streamFactory.createArchiveInputStream(fdfe, getContentType(fdfe), bufferSize);

                } while (ain == null);
            }
        } while (entry == null);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getNextEntry()");
        return entry;
    }

    @Override
    protected boolean isEntryOpen() {
        // Open means an entry has been handed out and that inner entry still reports itself open.
        return entry != null && entry.isOpen();
    }

    private void resetEntry() {
        entry = null;
    }
}
