package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.vwat.servlet.utils.IOSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;

/**
 * Basic ProxyResponse Wrapper class that extends the ReverseProxyResponse
 *
 * Overrides the output stream so that textual content can have match and replace applied before it is written
 *
 */
public class ProxyResponseWrapper extends ReverseProxyResponse {
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProxyResponseWrapper.class);

    /**
     * Value of the backend connection's Content-Encoding header, or null. Gzip handling is
     * triggered by a "gzip" substring in it.
     */
    private String encoding = null;
    private String charset = null;
    private String contentType = null;
    /**
     * Stays -1 until a textual write has decoded a body.
     */
    private int contentLength = -1;
    /**
     * Never reset. After one write makes a replacement, every later textual write on this wrapper
     * takes the re-encode path.
     */
    private boolean _changed = false;
    private ReverseProxyResponse response = null;
    private BytePool bytePool = null;
    /**
     * Stays null until a non-null, non-empty map is supplied.
     */
    private Map<String, String> matchAndReplace = null;

    /**
     * Constructor - load the reverse proxy response
     * @param responseToWrap - takes the reverse proxy response to wrap
     */
    public ProxyResponseWrapper(ReverseProxyResponse responseToWrap, BytePool _bytePool) throws UnsupportedEncodingException {
        super(responseToWrap, responseToWrap.getConnection());

        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "ProxyResponseWrapper");

        //Hold reference to the underlying reverse proxy response for wrapping
        this.response = responseToWrap;

        //Set the bytepool for use later on
        this.bytePool = _bytePool;

        //Get the contentType from the response
        this.contentType = this.response.getContentType();

        if (b)
            LOGGER.text(112, "Content Type", this.contentType);

        //Get the character set from the response which will guide us on how to handle the data if it's textual
        this.charset = this.response.getCharacterEncoding();

        if (b)
            LOGGER.text(112, "Charset", this.charset);

        //Get the header keys and values. If you encounter a content-encoding header, store the algorithm
        Collection keySetCollection = responseToWrap.getConnection().getHeaderFields().keySet();
        String[] keySet = (String[]) keySetCollection.toArray(new String[keySetCollection.size()]);

        String key = null;
        for (int i = 0; i < keySet.length; i++) {
            //Get the key
            key = keySet[i];

            //Key should not be null - but we could not control that in theory
            if (key == null)
                continue;

            if (key.trim().equalsIgnoreCase("Content-Encoding")) {
                this.encoding = responseToWrap.getConnection().getHeaderField(key);

                if (b)
                    LOGGER.text(112, "ProxyResponseWrapper", "Content encoding algorithm = " + encoding);

                //We've found what we are looking for, exit out of the loop
                break;
            }
        }

        if (b)
            LOGGER.exit(112, "ProxyResponseWrapper");
    }

    /**
     * Supply match and replacement values to the proxy, as appropriate
     * @param matchAndReplacementText
     */
    public void setMatchAndReplace(Map<String, String> matchAndReplacementText) {
        boolean b = LOGGER.isLogging(112);

        if (b)
            LOGGER.entry(112, "setMatchAndReplace", matchAndReplacementText);

        // A null or empty map leaves the previous map in place rather than clearing it.
        if (matchAndReplacementText != null && matchAndReplacementText.size() != 0)
            this.matchAndReplace = matchAndReplacementText;

        if (b)
            LOGGER.exit(112, "setMatchAndReplace", this.matchAndReplace);
    }


    /**
     * Returns the output stream of the response
     * @return ServletOutputStream - of the wrapper class
     * @throws IOException
     */
    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        // Each call wraps a fresh stream, while all state is shared through this wrapper's fields.
        return new BaseOutputStreamWrapper(super.getOutputStream());
    }

    /**
     * Wrapper class to handle the "Raw" output stream and perform the necessary match and replaces as needed
     */
    class BaseOutputStreamWrapper extends ServletOutputStream {
        //Constant to set the byte array size for read/write buffer
        private static final int BYTE_BUFFER_SIZE = 1024 * 4;

        //Private field for the output stream to store the original
        private ServletOutputStream originalStream = null;

        /**
         * Constructor to take the original output stream and write to it accordingly
         * @param _originalStream
         */
        public BaseOutputStreamWrapper(ServletOutputStream _originalStream) {
            this.originalStream = _originalStream;
        }

        @Override
        public void write(byte[] bytes, int off, int len) throws IOException {
            boolean b = LOGGER.isLogging(112);

            if (b)
                LOGGER.entry(112, "write", new Object[]{bytes, off, len});

            //Only process the data if it's text based, otherwise pass it straight through
            if ((contentType == null) ||
                    (!contentType.contains("text") && !contentType.contains("javascript")) ) {

                // OutputStream's default array write loops over write(int), so these bytes reach
                // originalStream one at a time.
                super.write(bytes, off, len);

                return;
            }

            //Stream back over the bytes to assemble reading if necessary
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes, off, len);
            InputStream in = bais;

            //Decompress gzip encoded content before reading it
            if (encoding != null && encoding.indexOf("gzip") != -1)
                in = new GZIPInputStream(bais, BYTE_BUFFER_SIZE);

            //Always read all bytes as a full stream, using it to just assemble the entire response
            byte[] rawResponseBytes = IOSupport.readStream(in);

            //Once the use of the GZIPInputStream has gone these offsets no longer apply, so set the length as the determined size returned
            contentLength = rawResponseBytes.length;

            // The UTF-8 default is stored back in the field, so later writes and the re-encoding
            // below use it too.
            if (charset == null || charset.trim().isEmpty())
                charset = "UTF-8";

            //Interpret the stream as a string as per the character set returned
            String responseString = new String(rawResponseBytes, charset);
            String matchResponseString = new String(responseString);

            if (b)
                LOGGER.text(112, "write", "Checking for text replacements.");

            //Perform replacements on the stream if necessary
            if (matchAndReplace != null && matchAndReplace.size() != 0) {
                // Replacements run in map iteration order, each applied to the result of the ones
                // before it. {"a"→"b", "b"→"c"} can turn "a" into "c" or "b" depending on that
                // order. A null replacement value makes String.replace throw NullPointerException.
                for (String match : matchAndReplace.keySet()) {

                    if (matchResponseString.contains(match)) {
                        //Perform replacement
                        if (b)
                            LOGGER.text(112, "write", "Attempting replacement for " + match);

                        // This is a literal, not regex, replacement of every occurrence.
                        matchResponseString = matchResponseString.replace(match, matchAndReplace.get(match));
                        _changed = true;
                    }
                }
            }

            if (b)
                LOGGER.text(112, "write", "Replacements if found, have been done.");


            //If we have done a replacement then once it's complete - then send this data
            if (_changed) {
                //We need to cater for GZIP at this point
                byte[] rawBytes = matchResponseString.getBytes(charset);

                //Update the content length to be that of the current response string and charset
                contentLength = rawBytes.length;

                //Update the servet response itself before commiting the stream
                response.setContentLength(contentLength);

                ByteArrayInputStream bais2 = null;
                ByteArrayOutputStream baos2 = null;

                // The replaced text is recompressed, and the length becomes the compressed size.
                // For example, 5000 encoded bytes are reported as baos2.size(), not 5000.
                if (encoding != null && encoding.indexOf("gzip") != -1) {
                    baos2 = new ByteArrayOutputStream();
                    GZIPOutputStream gzos = new GZIPOutputStream(baos2);

                    //Compress the replaced bytes through the gzip stream
                    if (rawBytes != null) {
                        gzos.write(rawBytes, 0 , contentLength);
                    }

                    // finish() writes the gzip trailer. Without it the body would be a truncated
                    // gzip stream.
                    gzos.finish();
                    gzos.flush();
                    gzos.close();

                    //Get the size of the gzip data
                    int size = baos2.size();

                    //Set the content length data for the servlet response
                    contentLength = size;

                    //Update the servlet response for correct lengths
                    response.setContentLength(contentLength);

                    //Read/write byte adapter object
                    ByteArray bytes_ = new ByteArray(bytePool);

                    //Reset any data held at this point
                    bytes_.reset();

                    //Ensure capacity to always be the byte buffer size for the implementation
                    bytes_.ensureCapacity(BYTE_BUFFER_SIZE);

                    //Fill the reader with the byte array from the output stream
                    bytes_.append(baos2.toByteArray());

                    bytes_.empty(originalStream);
                }
                else {
                    //Wrap a byte array input stream with the content length
                    bais2 = new ByteArrayInputStream(rawBytes, 0, contentLength);

                    //Number of bytes read/continue flag
                    int bytesRead = 0;
                    int totalRead = 0;

                    boolean endOfInput = false;

                    //Read/write byte adapter object
                    ByteArray bytes_ = new ByteArray(bytePool);

                    //Reset any data held at this point
                    bytes_.reset();

                    //Ensure capacity to always be the byte buffer size for the implementation
                    bytes_.ensureCapacity(BYTE_BUFFER_SIZE);

                    // Copies rawBytes in chunks until fill reports -1. totalRead is only counted
                    // and is not checked against contentLength.
                    while (!endOfInput) {
                        //Attempt to fill the reader with data
                        bytesRead = bytes_.fill(bais2);

                        //Did we get something to write?
                        if (bytesRead == -1) {
                            endOfInput = true;
                        }
                        else {
                            totalRead += bytesRead;

                            bytes_.empty(originalStream);
                        }
                    }
                }
            }
            else {
                //No change, then just do the a basic write using super
                super.write(bytes, off, len);
            }

            if (b)
                LOGGER.exit(112, "write");
        }

        @Override
        public void write(byte[] data) throws IOException {
            // OutputStream.write(byte[]) calls write(data, 0, length), so whole arrays go through
            // the match-and-replace path.
            super.write(data);
        }

        @Override
        public void print(String text) throws IOException {
            // Strings printed here bypass match and replace.
            originalStream.print(text);
        }

        @Override
        public void write(int value) throws IOException {
            // Single bytes bypass match and replace. This is also where the pass-through
            // super.write calls end up.
            originalStream.write(value);
        }

        /* --- ServletOutputStream: the original stream's non-blocking state --- */
        public boolean isReady() {
            return originalStream.isReady();
        }

        public void setWriteListener(final javax.servlet.WriteListener listener) {
            originalStream.setWriteListener(listener);
        }
    }

    /**
     * Method to get the content type of the response
     * @return String - the content type, can be null
     */
    @Override
    public String getContentType() {
        // This is the type captured at construction. Later changes to the wrapped response are not
        // seen.
        return contentType;
    }

    /**
     * Method to get the content length of the wrapper response
     * @return int - the content length, can be -1 if unset
     */
    public int getContentLength() {
        return contentLength;
    }

    @Override
    public void addHeader(String header, String value) {
        super.addHeader(header, value);
    }
}
