/*
 * Captures an HTTP response from an HttpURLConnection in memory so that it can be served again
 * later. The constructor reads the body, or the error body for 4xx and 5xx codes, and unzips it
 * when the encoding names gzip. It then copies the headers and replaces Content-Encoding,
 * Content-Length, Expires and Date with values that match the stored uncompressed body. Every
 * field is final and set only in the constructor, and the accessors serve only this stored state.
 * getInputStream and getErrorStream each open a new stream over the same bytes, so the body can be
 * read any number of times.
 */
package com.ibm.wps.resolver.impl.cache.http;

import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.compression.ResettableGZIPInputStream;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HttpCachedValue implements HttpResponse, Serializable,
        DebugParser, Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String DIGEST_ALGORITHM = "SHA2";

    /**
     * These headers are dropped from the copied set because the constructor writes its own values
     * for them. The match in removeAll is exact, including case.
     */
    private final static Set<String> IGNORE_HEADERS = new HashSet<String>(
            Arrays.asList(new String[] { "Content-Encoding", "Content-Length",
                    "Expires", "Date" }));

    /**
     * Returns false for Content-Encoding, Content-Length and Age, compared ignoring case, and true
     * for any other key.
     */
    private static final boolean isValidResponseHeader(String key) {
        return !("Content-Encoding".equalsIgnoreCase(key))
                && !("Content-Length".equalsIgnoreCase(key))
                // TODO: Why do we ignore this header? Isn't this something we
                // need to set?
                && !("Age".equalsIgnoreCase(key));
    }

    private final static String LOG_CLASS = HttpCachedValue.class.getName();

    private final static Level LOG_LEVEL = Level.FINER;
    private static final long serialVersionUID = 1L;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Holds the decoded body bytes. Its size is the source of both the Content-Length header and
     * getContentLength.
     */
    private final ByteStream content = new ByteStream();
    /**
     * Capture time in milliseconds, the same value the constructor writes as the Date header.
     */
    private final long date;

    private final long expiration;

    private final HttpResponseHeaders headers = new HttpResponseHeaders();

    private final int responseCode;
    private final String responseMessage;

    /**
     * time and expiration are epoch milliseconds, and value must be connected or able to connect.
     * The body is read before the headers are copied because Content-Length is taken from the
     * stored size.
     */
    public HttpCachedValue(long time, long expiration, HttpURLConnection value)
            throws IOException {
        responseCode = value.getResponseCode();

        InputStream is;

        // Try reading error stream instead if an error occurs
        if ((responseCode / 100) < 4) {
            is = value.getInputStream();
        } else {
            is = value.getErrorStream();
        }

        // The error stream is null when the origin sent no body; the stored content then stays
        // empty.
        if (is != null) {
            ResettableInputStream in;

            String contentEncoding = value.getContentEncoding();

            // contains("gzip") also matches values such as "x-gzip". The check is case-sensitive.
            if (StringUtils.isStringNonEmpty(contentEncoding)
                    && contentEncoding.contains("gzip")) {
                in = new ResettableGZIPInputStream(new LeafInputStream(is));
            } else {
                in = new LeafInputStream(is);
            }

            // Reset the stream before reading.
            in.reset(null);
            // The finally block closes the wrapper even when the read throws. The raw stream below
            // is closed only after a successful read.
            try {
                this.content.read(in);
            } finally {
                in.close();
            }

            is.close();
        }

        responseMessage = value.getResponseMessage();

        // The copy may still hold a null-key entry such as the status line, because addAll keeps
        // any pair with a key or a value.
        headers.addAll(value);
        headers.removeAll(IGNORE_HEADERS);

        // The content is stored uncompressed.
        headers.put("Content-Encoding", "identity");

        // The header gives the decompressed size. For example, a body of 500 bytes gzipped on the
        // wire that inflates to 2000 bytes gets a Content-Length of 2000.
        headers.putInt("Content-Length", content.getSize());

        // putDate writes both values in the RFC 2068 date format.
        headers.putDate("Expires", expiration);
        headers.putDate("Date", time);

        this.date = time;
        this.expiration = expiration;
    }

    public Object getContent() throws IOException {
        return null;
    }

    public Object getContent(Class[] classes) throws IOException {
        return null;
    }

    /**
     * Fixed to match the identity header that the constructor sets, since the stored body is never
     * compressed.
     */
    public String getContentEncoding() {
        return "identity";
    }

    public int getContentLength() {
        return content.getSize();
    }

    public String getContentType() {
        return headers.getContentType();
    }

    public long getDate() {
        return date;
    }

    public XMLReader getDumpReader(final Map cache) {
        return new DebugParserBase(this, cache) {
            public void dump(Object obj) throws SAXException, IOException {
                dumpDate("date", date);

                dumpDate("expiration", expiration);
                dumpInt("responseCode", responseCode);
                dumpString("responseMessage", responseMessage);

                dumpObject("headers", headers);
            }
        };
    }

    /**
     * Returns the stored body whatever the response code, exactly as getInputStream does.
     */
    public InputStream getErrorStream() {
        return this.content.newInputStream();
    }

    public long getExpiration() {
        return expiration;
    }

    public String getHeaderField(int n) {
        return headers.getHeaderField(n);
    }

    public String getHeaderField(String name) {
        return headers.getHeaderField(name);
    }

    public long getHeaderFieldDate(String key, long defaultValue) {
        return headers.getHeaderFieldDate(key, defaultValue);
    }

    public int getHeaderFieldInt(String key, int defaultValue) {
        return headers.getHeaderFieldInt(key, defaultValue);
    }

    public String getHeaderFieldKey(int n) {
        return headers.getHeaderFieldKey(n);
    }

    public Map<String, List<String>> getHeaderFields() {
        return headers.getHeaderFields();
    }

    public InputStream getInputStream() {
        return content.newInputStream();
    }

    public long getLastModified() {
        return headers.getLastModified();
    }

    public OutputStream getOutputStream() throws IOException {
        return null;
    }

    public int getResponseCode() throws IOException {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean getUseCaches() {
        return true;
    }

    public boolean isCached() {
        return true;
    }

    public String toString() {
        return Helper.toString(this);
    }

}
