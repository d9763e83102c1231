/*
 * Wraps a servlet request so a portlet sees a request shaped from WSRP data instead of the
 * incoming HTTP request. Setters supply upload contexts, form parameters, character encoding,
 * locales, mime type and user agent; the overridden getters answer from these and fall back to the
 * wrapped request when they are unset. The body is built on the first getInputStream or getReader
 * call, from upload contexts if present, else from url-encoded form parameters, else empty, so the
 * setters must run before then. getContentType and ServletInputStreamImpl together make the
 * multipart boundary in the header match the one in the body.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.DefaultUrlEncoderFactory;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.URLEncoder;
import com.ibm.wps.wsrp.util.AuthenticationInfoHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.UploadContext;

public class ServletRequestWrapperImpl extends javax.servlet.http.HttpServletRequestWrapper {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
            ServletRequestWrapperImpl.class);

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String HTTP_METHOD_GET = "GET";

    private static final String HTTP_METHOD_POST = "POST";

    /**
     * Shared by all instances; picks a url encoder for the charset of the request encoding.
     */
    private static final UrlEncoderFactory factory = new DefaultUrlEncoderFactory();

    /**
     * Backs getParameter and its siblings; created empty and nothing in this class adds to it, so
     * parameters appear only if a caller fills the map returned by getParameterMap.
     */
    private final Map parameters;

    /**
     * Set by the first getInputStream or getReader call, in every branch; any later call to either
     * throws IllegalStateException.
     */
    private boolean streamAlreadyOpen;

    /**
     * Supplied by the caller and reset for each form parameter while the form body is encoded.
     */
    private final CharWriter buffer;

    private final String authType;

    private Locale[] locales;

    private String mimeType;

    private String contentType;

    private String characterEncoding;

    /**
     * Generated once by getContentType and kept, so every call reports the same boundary.
     */
    private String boundary;

    /**
     * Empty rather than null until setUserAgent runs, so the User-Agent header reads as empty by
     * default.
     */
    private String userAgent = "";

    /**
     * Sources for the single-value enumerations of getHeaders, filled on the first call for each
     * header.
     */
    private Vector userAgentEnumerationVector;

    private Vector contentTypeEnumerationVector;

    private UploadContext[] uploadContexts;

    private NamedString[] formParams;

    /**
     * Form body bytes in the request encoding, read by the stream that getInputStream returns for
     * form parameters.
     */
    byte[] binFormData;

    public ServletRequestWrapperImpl(HttpServletRequest aHttpServletRequest, CharWriter buffer, String wsrpAuthType) {
        super(aHttpServletRequest);
        this.parameters = new HashMap(); // We don't copy the parameters from aHttpServletRequest 

        this.buffer = buffer;
        // The auth type is converted once here from the WSRP value; getAuthType returns it
        // unchanged.
        this.authType = AuthenticationInfoHelper.getServletFromWsrp(wsrpAuthType);
    }

    public boolean isRequestedSessionIdValid() {
        // An invalidated session throws IllegalStateException from isNew, so this call tells a
        // live session from a dead one; having no session also gives false.
        if (getSession(false) != null) {
            try {
                getSession(false).isNew();
            } catch (IllegalStateException e) {
                return false;
            }

            return true;
        }

        return false;
    }

    public void setUploadContext(UploadContext[] contexts) {
        if (logger.isLogging(112)) {
            logger.entry(112, "setUploadContext()");
        }

        uploadContexts = contexts;

        if (logger.isLogging(112)) {
            logger.exit(112, "setUploadContext()");
        }
    }

    public void setFormParams(NamedString[] formParams) {
        this.formParams = formParams;
    }

    public javax.servlet.ServletInputStream getInputStream() throws IOException {
        if (logger.isLogging(112)) {
            logger.entry(112, "getInputStream()");
        }

        javax.servlet.ServletInputStream stream = null;

        // The body can be taken once, as a stream or as a reader; this flag is shared with
        // getReader.
        if (streamAlreadyOpen) {
            throw new IllegalStateException();
        }

        // Upload contexts win over form parameters when both are set.
        if (uploadContexts != null) {
            streamAlreadyOpen = true;
            // Raw data keeps each part's transfer encoding as sent; the stream reads
            // getContentType through this wrapper to find its boundary.
            stream = new ServletInputStreamImpl(this, uploadContexts, ServletInputStreamImpl.RAW_DATA);
        } else if (formParams != null) {
            streamAlreadyOpen = true;

            String fD = getFormDataAsString();
            if (fD != null) {
                // Form text is turned into bytes in the request encoding; getFormDataAsString has
                // already thrown if Charset.forName rejected that name.
                binFormData = fD.getBytes(getCharacterEncoding());
            }

            stream = new javax.servlet.ServletInputStream() {
                // Read position of this stream alone; each byte is returned once in order, then
                // -1.
                int pos = 0;

                public int read() throws IOException {
                    int c = -1;

                    if (binFormData != null && (pos < binFormData.length)) {
                        c = binFormData[pos++];
                    }

                    return c;
                }

                public boolean isFinished() {
                    return binFormData == null || pos >= binFormData.length;
                }

                public boolean isReady() {
                    return true;
                }

                public void setReadListener(javax.servlet.ReadListener listener) {
                    throw new IllegalStateException("No non-blocking reads");
                }
            };
        } else {
            // No contexts and no form parameters give an empty body that reports end of stream at
            // once.
            streamAlreadyOpen = true;
            stream = new javax.servlet.ServletInputStream() {
                public int read() throws IOException {
                    return -1;
                }

                public boolean isFinished() {
                    return true;
                }

                public boolean isReady() {
                    return true;
                }

                public void setReadListener(javax.servlet.ReadListener listener) {
                    throw new IllegalStateException("No non-blocking reads");
                }
            };
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getInputStream()");
        }

        return stream;
    }

    public BufferedReader getReader() throws IOException {
        if (logger.isLogging(112)) {
            logger.entry(112, "getReader()");
        }

        BufferedReader reader = null;

        if (streamAlreadyOpen) {
            throw new IllegalStateException();
        }

        if (uploadContexts != null) {
            streamAlreadyOpen = true;

            // Character data has each part's transfer encoding decoded before the reader turns the
            // bytes into text.
            javax.servlet.ServletInputStream stream = new ServletInputStreamImpl(this, uploadContexts,
                    ServletInputStreamImpl.CHAR_DATA);

            // The request encoding decodes the parts when known, otherwise the platform default.
            String encoding = getCharacterEncoding();
            InputStreamReader inStreamReader = (encoding != null) ? new InputStreamReader(stream, encoding)
                    : new InputStreamReader(stream);
            reader = new BufferedReader(inStreamReader);
        } else if (formParams != null) {
            streamAlreadyOpen = true;

            String fD = getFormDataAsString();
            // Form text goes straight into the reader with no byte conversion; a null result reads
            // as empty.
            reader = new BufferedReader(new StringReader((fD == null) ? "" : fD));
        } else {
            streamAlreadyOpen = true;
            reader = new BufferedReader(new StringReader(""));
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getReader()");
        }

        return reader;
    }

    public String getCharacterEncoding() {
        // An encoding set on this wrapper overrides the wrapped request's; the form body, the
        // reader and the form encoder all rely on it.
        if (characterEncoding != null) {
            return characterEncoding;
        }

        return super.getCharacterEncoding();
    }

    public Locale getLocale() {
        // The first supplied locale is used when present and non-null; otherwise the wrapped
        // request decides.
        if (locales != null && locales.length > 0 && locales[0] != null) {
            return locales[0];
        }

        return super.getLocale();
    }

    /**
     * Returns the content type derived from the upload contexts or the mime type, if set; otherwise the content type
     * of the wrapped request.
     */
    public String getContentType() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getContentType()");
        }

        // Recomputed on every call, starting from the wrapped request's value, which is kept only
        // when neither upload contexts nor a mime type are set.
        contentType = super.getContentType();

        if (uploadContexts != null) {
            if (uploadContexts.length == 1) {
                // One context: its mime type is used as is, matching the single-part body that
                // ServletInputStreamImpl builds.
                contentType = uploadContexts[0].getMimeType();
            } else {
                String mimeType = uploadContexts[0].getMimeType();

                if (boundary == null) {
                    boundary = String.valueOf(System.currentTimeMillis());
                }
                if (mimeType.startsWith("multipart")) {
                    if (mimeType.indexOf("boundary=") == -1) {
                        // The boundary comes from the time of the first call and is reused by
                        // later calls. For example, "multipart/form-data" becomes
                        // "multipart/form-data; boundary=" followed by the milliseconds.
                        contentType = mimeType + "; " + "boundary=" + boundary;
                    } else {
                        contentType = uploadContexts[0].getMimeType();
                    }
                } else {
                    // Several parts with a non-multipart first context are sent as
                    // multipart/mixed, for example "multipart/mixed; boundary=123".
                    contentType = "multipart/mixed; " + "boundary=" + boundary;
                }
            }
        } else if (mimeType != null) {
            // The mime type counts only when no upload contexts are set.
            contentType = mimeType;
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getContentType()");
        }

        return contentType;
    }

    public java.util.Enumeration getLocales() {
        if (locales != null) {
            // Enumerates the supplied locales in order, null entries included, unlike getLocale,
            // which checks the first entry.
            return new java.util.Enumeration() {
                int pos = 0;

                public boolean hasMoreElements() {
                    return pos < locales.length ? true : false;
                }

                public Object nextElement() {
                    return locales[pos++];
                }
            };
        }

        return super.getLocales();
    }

    public void setCharacterEncoding(String aCharacterEncoding) {
        characterEncoding = aCharacterEncoding;
    }

    public void setLocales(Locale[] locales) {
        this.locales = locales;
    }

    public void setMimeType(String aMimeType) {
        mimeType = aMimeType;
    }

    public String getMethod() {
        // POST whenever a body source, form parameters or upload contexts, has been set; GET
        // otherwise.
        if (formParams == null && uploadContexts == null) {
            return HTTP_METHOD_GET;
        } else {
            return HTTP_METHOD_POST;
        }
    }

    /**
     * Encodes the form parameters as a url-encoded query string in the request's character encoding.
     */
    private String getFormDataAsString() throws IOException {
        // The request's character encoding selects both the charset given to the encoder factory
        // and the encoding of the fallback path.
        Charset charSet = Charset.forName(getCharacterEncoding());

        if (charSet == null) {
            throw new UnsupportedCharsetException(getCharacterEncoding());
        }

        String result = null;
        UrlEncoder encoder = factory.getUrlEncoder(charSet);

        if (encoder != null) {
            for (int i = 0; i < formParams.length; i++) {
                String name = formParams[i].getName();
                String value = formParams[i].getValue();

                // A null name skips writing the pair, though the separator below is still written.
                if (name != null) {
                    int size = name.length();

                    if (value != null) {
                        size += value.length();
                    }

                    // reset gets twice the name and value lengths plus one each for "=" and "&";
                    // name "a" with value "bc" gives 2*3+1+1 = 8.
                    buffer.reset((2 * size) + "=".length() + "&".length());

                    encoder.write(buffer, name, 0, name.length());
                    buffer.write("=");

                    if (value != null) {
                        encoder.write(buffer, value, 0, value.length());
                    }
                }

                // The separator goes only between pairs, never after the last one.
                if (i + 1 < formParams.length) {
                    buffer.write("&");
                }
            }

            result = buffer.toString();
        } else {
            // With no encoder for the charset, the static URLEncoder encodes each name and value,
            // so pairs (a,1) and (b,2) give "a=1&b=2".
            StringBuffer buff = new StringBuffer();

            for (int j = 0; j < formParams.length; j++) {
                buff.append(URLEncoder.encode(formParams[j].getName(), getCharacterEncoding()));
                buff.append("=");
                buff.append(URLEncoder.encode(formParams[j].getValue(), getCharacterEncoding()));

                if (j + 1 < formParams.length) {
                    buff.append("&");
                }
            }

            result = buff.toString();
        }

        return result;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getHeader(String name) {
        // User-Agent and Content-Type, matched ignoring case, are answered from this wrapper;
        // every other header comes from the wrapped request.
        if ("User-Agent".equalsIgnoreCase(name)) {
            return getUserAgent();
        } else if (HEADER_CONTENT_TYPE.equalsIgnoreCase(name)) {
            return getContentType();
        }

        return super.getHeader(name);
    }

    public java.util.Enumeration getHeaders(String name) {
        if ("User-Agent".equalsIgnoreCase(name)) {
            // The vector is built on the first call, so later calls return the user agent seen
            // then, even after setUserAgent changes it.
            if (userAgentEnumerationVector == null) {
                userAgentEnumerationVector = new Vector(1);
                userAgentEnumerationVector.add(getUserAgent());
            }
            return userAgentEnumerationVector.elements();
        } else if (HEADER_CONTENT_TYPE.equalsIgnoreCase(name)) {
            if (contentTypeEnumerationVector == null) {
                // Likewise the content type is captured on the first call and not recomputed for
                // later calls.
                contentTypeEnumerationVector = new Vector(1);
                contentTypeEnumerationVector.add(getContentType());
            }
            return contentTypeEnumerationVector.elements();
        }

        return super.getHeaders(name);
    }

    public String getMimeType() {
        return mimeType;
    }

    /************************ Parameter Handling(start) ********************/
    public String getParameter(String key) {
        // The first value of the key's array, or null when the key is absent.
        String[] values = getParameterValues(key);
        if (values != null) {
            return values[0];
        }
        return null;
    }

    public Map getParameterMap() {
        return parameters;
    }

    public java.util.Enumeration getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    public String[] getParameterValues(String key) {
        // Values must be stored as String arrays, or this cast fails.
        return (String[]) parameters.get(key);
    }

    /**
     * @see javax.servlet.http.HttpServletRequest#getAuthType()
     */
    public String getAuthType() {
        return authType;
    }

    /************************ Parameter Handling(end) ********************/
}
