/*
 * Presents the WSRP upload contexts of a request as a servlet input stream body. The constructor
 * takes the content type from the request and calls init, which turns each upload context into a
 * JavaMail body part and queues byte streams for it in a vector; a SequenceInputStream over that
 * vector then serves every read, skip, mark and close. With one context the body is just that
 * context's data. With several it is a multipart body framed by a boundary taken from the request
 * content type or from the first context's mime type. The stream type chooses raw or
 * transfer-decoded part data.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.servlet.http.HttpServletRequestWrapper;

import oasis.names.tc.wsrp.v1.types.UploadContext;

public class ServletInputStreamImpl extends javax.servlet.ServletInputStream {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stream type that queues each part's data as JavaMail raw input, with any content transfer
     * encoding left in place; the wrapper uses it for getInputStream.
     */
    public static final int RAW_DATA = 1;

    /**
     * Stream type that queues each part's data decoded by JavaMail according to its content
     * transfer encoding; the wrapper uses it when the body is read as characters.
     */
    public static final int CHAR_DATA = 2;

    private UploadContext[] uploadContexts = null;

    /**
     * Built once by init and serves all reads; stays null when no upload contexts were given.
     */
    private SequenceInputStream sequenceInputStream = null;

    /**
     * Pieces of the body in order: delimiter lines, header lines, part data and separators; the
     * sequence stream walks this vector from front to back.
     */
    private Vector streamCollection = new Vector();

    /**
     * Set when exactly one upload context exists; then no delimiter or header lines are written.
     */
    private boolean bSingleRecord = false;

    private String contentType = null;

    /**
     * Global variables for logging.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ServletInputStreamImpl.class);

    private static final String CONSTRUCTOR = "Constructor";

    private static final String INIT = "init";

    private boolean trace_high = logger.isLogging(112);

    private boolean trace_medium = logger.isLogging(111);

    private boolean trace_low = logger.isLogging(110);

    /**
     * The request's content type is stored before init runs, because init parses the boundary from
     * it; with the wrapper in this package, that content type already carries the boundary it
     * generated.
     */
    public ServletInputStreamImpl(HttpServletRequestWrapper req, UploadContext[] contexts, int streamType) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, CONSTRUCTOR);

        uploadContexts = contexts;
        contentType = req.getContentType();
        init(streamType);

        if (trace_high)
            logger.exit(112, CONSTRUCTOR);
    }

    /**
     * Every stream operation delegates to the sequence stream, which moves on to the next queued
     * piece when the current one is used up.
     */
    public int read() throws IOException {
        return sequenceInputStream.read();
    }

    public int read(byte[] b) throws IOException {
        return sequenceInputStream.read(b);
    }

    public int read(byte[] b, int offset, int len) throws java.io.IOException {
        return sequenceInputStream.read(b, offset, len);
    }

    public void close() throws IOException {
        sequenceInputStream.close();
    }

    public boolean markSupported() {
        return sequenceInputStream.markSupported();
    }

    public void mark(int readLimit) {
        sequenceInputStream.mark(readLimit);
    }

    public void reset() throws IOException {
        sequenceInputStream.reset();
    }

    public long skip(long n) throws IOException {
        return sequenceInputStream.skip(n);
    }

    public int available() throws IOException {
        return sequenceInputStream.available();
    }

    /* --- ServletInputStream: a blocking stream, with no non-blocking reads --- */
    public boolean isFinished() {
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public void setReadListener(javax.servlet.ReadListener listener) {
        throw new IllegalStateException("No non-blocking reads");
    }

    /**
     * Builds the sequence of streams making up the body from the upload contexts, wrapping each part with the
     * multipart boundary when there is more than one context.
     */
    private void init(int streamType) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, INIT);

        if (uploadContexts != null) {
            // The first context's mime type decides, for all parts, whether header lines are
            // written, and it may supply the boundary.
            String mimeType = uploadContexts[0].getMimeType();
            String boundary = null;
            if (uploadContexts.length == 1) {
                bSingleRecord = true;
            } else {
                // The boundary is the text after "boundary=" in the request content type; for
                // "multipart/mixed; boundary=123" it is "123". A boundary in the first context's
                // mime type, checked next, takes precedence.
                boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
                int pos = -1;
                if ((pos = mimeType.indexOf("boundary=")) != -1) {
                    boundary = mimeType.substring(pos + "boundary=".length());
                }
            }

            for (int x = 0; x < uploadContexts.length; x++) {
                // A part that fails is dropped with all the lines already added for it.
                int partStart = streamCollection.size();
                try {
                    InternetHeaders headers = new InternetHeaders();

                    // The mime type string is added exactly as given, as the first header line of
                    // the part.
                    headers.addHeaderLine(uploadContexts[x].getMimeType());

                    if (uploadContexts[x].getMimeAttributes() != null) {
                        for (int y = 0; y < uploadContexts[x].getMimeAttributes().length; y++) {
                            String headerName = uploadContexts[x].getMimeAttributes(y).getName();
                            // Names gain a trailing colon and values a leading space, so name
                            // "Content-Disposition" with value "form-data" becomes the line
                            // "Content-Disposition: form-data".
                            if (!headerName.endsWith(":")) {
                                headerName = headerName + ":";
                            }

                            String headerValue = uploadContexts[x].getMimeAttributes(y).getValue();
                            if (!headerValue.startsWith(" ")) {
                                headerValue = " " + headerValue;
                            }

                            headers.addHeaderLine(headerName + headerValue);
                        }
                    }

                    if (!bSingleRecord) {
                        // Each part opens with a delimiter line made of "--", the boundary and
                        // CRLF.
                        streamCollection.add(new ByteArrayInputStream(new String("--" + boundary + "\r\n").getBytes()));
                    }

                    MimeBodyPart mimeBodyPart = new MimeBodyPart(headers, uploadContexts[x].getUploadData());

                    // Header lines are written only when the first context is multipart; otherwise
                    // the data follows the delimiter directly. The lone CRLF after them ends the
                    // header block.
                    if (!bSingleRecord && mimeType.startsWith("multipart")) {
                        Enumeration e = mimeBodyPart.getAllHeaderLines();
                        while (e.hasMoreElements()) {
                            streamCollection.add(new ByteArrayInputStream((new StringBuffer((String) e.nextElement())
                                    .append("\r\n")).toString().getBytes()));
                        }
                        streamCollection.add(new ByteArrayInputStream("\r\n".getBytes()));
                    }

                    if (streamType == RAW_DATA) {
                        streamCollection.add(mimeBodyPart.getRawInputStream());
                    }

                    if (streamType == CHAR_DATA) {
                        streamCollection.add(mimeBodyPart.getInputStream());
                    }

                    // Every part, a lone one included, ends with two CRLFs.
                    streamCollection.add(new ByteArrayInputStream("\r\n\r\n".getBytes()));
                } catch (MessagingException e) {
                    streamCollection.setSize(partStart);
                    // The failure is logged with the context's index, and the loop goes on with
                    // the next context.
                    logger.message(100, INIT, ProviderMessages.MALFORMED_UPLOAD_CONTEXT_1,
                            new Object[] { String.valueOf(x) }, e);
                } catch (IOException e) {
                    streamCollection.setSize(partStart);
                    logger.message(100, INIT, ProviderMessages.MALFORMED_UPLOAD_CONTEXT_1,
                            new Object[] { String.valueOf(x) }, e);
                }
            }

            if (!bSingleRecord) {
                // The closing delimiter "--" plus boundary plus "--" ends a multipart body, with
                // no line break after it.
                streamCollection.add(new ByteArrayInputStream(new String("--" + boundary + "--").getBytes()));
            }

            // Created only after every piece is queued, so the enumeration covers the whole
            // vector.
            sequenceInputStream = new SequenceInputStream(streamCollection.elements());
        }

        if (trace_high)
            logger.exit(112, INIT);
    }
}
