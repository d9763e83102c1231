package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An HTTP content handler that forwards the parts of a multipart HTTP message as entries to a
 * {@link com.ibm.portal.resolver.streams.MultipartContentHandler}.
 */
public class MultipartHttpContentHandler extends DefaultHttpContentHandler {

    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * Forwards the bytes written to it to the body of the current entry of the delegate.
     */
    private final class OutputStreamProxy extends OutputStream {
        /**
         * Reused for every single-byte write, so write(int) allocates nothing per call.
         */
        private final byte[] singleByteBuffer = new byte[1];

        public OutputStreamProxy() {
            super();
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#write(byte[])
         */
        public void write(byte[] buf) throws IOException {
            delegate.write(buf, 0, buf.length);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#write(byte[], int, int)
         */
        public void write(byte[] buf, int off, int len) throws IOException {
            delegate.write(buf, off, len);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.io.OutputStream#write(int)
         */
        public void write(int b) throws IOException {
            // Only the low eight bits of b are kept, as OutputStream defines; for example 0x1FF is
            // written as 0xFF.
            singleByteBuffer[0] = (byte) b;
            delegate.write(singleByteBuffer, 0, 1);
        }
    }

    private static final String LOG_CLASS = MultipartHttpContentHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This member variable is used to cache the state of the logger during long-running and
     * frequently-called operations.
     * 
     * @see Logger#isLoggable(Level)
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private final MultipartContentHandler delegate;

    private final DefaultMultipartEntry entry = new DefaultMultipartEntry();

    private final OutputStream os;

    /**
     * @param aHandler
     */
    public MultipartHttpContentHandler(MultipartContentHandler aHandler) {
        super();

        assert aHandler != null;

        delegate = aHandler;
        os = new OutputStreamProxy();
    }

    /**
     * @throws IOException
     * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endBody()
     */
    public void endBody() throws IOException {
        // This local flag shadows the cached field, so endBody always follows the current logger
        // level.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endBody()");
        }

        delegate.endEntry();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endBody()");
        }
    }

    /**
     * @param aBuffer
     * @param aNameOffset
     * @param aNameLength
     * @param aValueOffset
     * @param aValueLength
     * @throws IOException
     * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#header(char[], int, int,
     * int, int)
     */
    public void header(char[] aBuffer, int aNameOffset, int aNameLength, int aValueOffset, int aValueLength)
            throws IOException {
        // Headers collect in the one shared entry until startBody hands it to the delegate, so
        // they must arrive before the body. startMessage clears them.
        entry.setHeader(String.valueOf(aBuffer, aNameOffset, aNameLength), String.valueOf(aBuffer,
            aValueOffset, aValueLength));
    }

    /**
     * @return the stream that receives the body of the current entry
     * @throws IOException
     * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startBody()
     */
    public OutputStream startBody() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startBody()");
        }

        // The same entry object is passed for every part. A delegate that keeps the reference will
        // see it cleared and refilled by the next message.
        delegate.startEntry(entry);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startBody()");
        }

        // The same proxy is returned for every body. Its writes go straight to delegate.write, so
        // body bytes are forwarded as they arrive and are not buffered here.
        return os;
    }

    /**
     * @throws IOException
     * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startMessage()
     */
    public void startMessage() throws IOException {
        // The logger level is read once per message, and startBody uses this cached value.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startMessage()");
        }

        entry.clear();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startMessage()");
        }
    }
}
