package com.ibm.sdcommons.net.http;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The result of a request to the {@link HttpClient}.
 * A <i>null<i> value indicates the header was not in the
 * response for that field.
 *
 */
public class HttpClientResult {
    private URI url;             // final URL
    private String contentType;  // e.g. "mime/type" from "Content-Type" header
    private String encoding;     // e.g. "gzip" from "Content-Encoding" header
    private String charset;      // e.g. "UTF-8" from "Content-Type" header
    private int responseCode;
    private String reasonPhrase;
    private HttpHeaders headers;

    private InputStream stream;
    
    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  
    
    private static final Log Debug = LogFactory.getLog(HttpClientResult.class);
    
    /**
     * Stores every argument as given, and any of them may be null. getHeadersAsMap and
     * getHeadersAsList dereference headers, so those two calls need a non-null headers value.
     */
    public HttpClientResult(final int responseCode, final String reasonPhrase,
		     		 final URI url, final InputStream stream, 
		     		 final String contentType, final String charset, 
		     		 final String encoding, final HttpHeaders headers)
    {
        this.responseCode = responseCode;
        this.reasonPhrase = reasonPhrase;
        this.url = url;
        this.stream = stream;
        this.contentType = contentType;
        this.charset = charset;
        this.encoding = encoding;
        this.headers = headers;
    }


    /**
     * Get the content body.
     *
     * @return the content body, or null if their is no content body
     */
    public InputStream getInputStream()
    {
        // Every call returns the same stream object, so bytes read by one caller are gone for the
        // next.
        return stream;
    }

    /**
     * Get the mime type of the content body.
     *
     * @return the mime type, or null if there is no content type header
     */
    public String getContentType()
    {
        return contentType;
    }

    /**
     * Get the character encoding of the content body.
     *
     * @return the character encoding, or null if there is no
     * content encoding header
     */
    public String getCharacterEncoding()
    {
        // Returns the encoding value passed to the constructor. This is separate from the
        // character set, which getCharset returns.
        return encoding;
    }

    /**
     * Get the character set of the conent body.
     *
     * @return the character set, or null if there is no content type header
     */
    public String getCharset()
    {
        return charset;
    }


    /**
     * Get the URL of the request. This may be different then
     * the original URL in the case of redirects
     */
    public URI getUrl() {
        return url;
    }


    /**
     * It is the integer numeric code of the response.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * The human readable response message from the server.
     *
     * @return the response message
     */
    public String getReasonPhrase() {
        return reasonPhrase;
    }
    
    /**
     * Returns all the headers from the HTTP result.
     * Note the returned headers do not include response from
     * redirects.
     * @return headers from this HTTP result
     */
    public HttpHeaders getHeaders()
    {
        return headers;
    }
    
    /**
     * Returns all the headers from the HTTP result.
     * Note the returned headers do not include response from
     * redirects.
     * @return headers from this HTTP result
     */
    public Map getHeadersAsMap()
    {
        // Wrapped so that callers cannot modify the headers through the returned map.
        return Collections.unmodifiableMap(headers.asMap());
    }
    
    /**
     * Returns all the headers from the HTTP result.
     * Note list entries are String[] of size 2 of {name, value}.
     * Note the returned headers do not include response from
     * redirects.
     * @return headers from this HTTP result
     */
    public List getHeadersAsList()
    {
        // Builds one {name, value} pair per value, in getHeaderNames order. A name with values "a"
        // and "b" gives {name, "a"} and {name, "b"}, and a name with no values adds nothing.
        List list = new ArrayList();
        String[] names = headers.getHeaderNames();
        for (int i=0; i<names.length; i++) {
            String name = names[i];
            String[] values = headers.getHeaderValues(name);
            for (int j=0; j<values.length; j++) {
                list.add(new String[] { name, values[j] });
            }
        }
        // A new list is built on each call. The wrapper blocks adding and removing entries, but
        // the String[] pairs inside it can still be changed.
        return Collections.unmodifiableList(list);
    }

    /**
     * The body stream is left out, so printing a result never reads it.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("HttpClientResult {");
        sb.append("url: " + url);
        sb.append(", responseCode: " + responseCode);
        sb.append(", reasonPhrase: " + reasonPhrase);
        sb.append(", contentType: " + contentType);
        sb.append(", encoding: " + encoding);
        sb.append(", charset: " + charset);
        sb.append(", headers: {" + headers + "}");
        sb.append("}");
        return sb.toString();
    }
}
