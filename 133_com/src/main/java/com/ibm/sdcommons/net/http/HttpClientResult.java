/*
 * Carries the outcome of one HTTP exchange: status code and reason phrase, the URL, the body
 * stream, content type, charset, encoding and the response headers. The constructor stores each
 * value as given and the getters hand them back unchanged. Two methods derive read-only views of
 * the headers, one as a map and one as flat name/value pairs.
 */
package com.ibm.sdcommons.net.http;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientResult
{
    private URI url;
    private String contentType;
    private String encoding;
    private String charset;
    private int responseCode;
    private String reasonPhrase;
    private HttpHeaders headers;
    private InputStream stream;

    private static final Log Debug = LogFactory.getLog(HttpClientResult.class);

    public HttpClientResult(int responseCode, String reasonPhrase, URI url, InputStream stream, String contentType, String charset, String encoding, HttpHeaders headers)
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
     * Returns the stored stream itself; nothing in this class reads, buffers or closes it, so
     * closing it is left to whoever consumes the body.
     */
    public InputStream getInputStream()
    {
        return stream;
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getCharacterEncoding()
    {
        return encoding;
    }

    public String getCharset()
    {
        return charset;
    }

    public URI getUrl()
    {
        return url;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public String getReasonPhrase()
    {
        return reasonPhrase;
    }

    public HttpHeaders getHeaders()
    {
        return headers;
    }

    /**
     * Wraps whatever headers.asMap() returns so callers cannot modify it through this view; a null
     * headers object throws NullPointerException here.
     */
    public Map getHeadersAsMap()
    {
        return Collections.unmodifiableMap(headers.asMap());
    }

    /**
     * Flattens the headers into one String[2] {name, value} entry per value, grouped by name in
     * the order getHeaderNames gives. For example, Accept with two values and Host with one yield
     * three entries, and the list is returned read-only.
     */
    public List getHeadersAsList()
    {
        ArrayList keyAndValues = new ArrayList();

        String names[] = headers.getHeaderNames();

        for (int i = 0; i < names.length; i++)
        {
            String key = names[i];
            String values[] = headers.getHeaderValues(key);

            for (int j = 0; j < values.length; j++)
            {
                keyAndValues.add(new String[] { key, values[j] });
            }
        }
        return Collections.unmodifiableList(keyAndValues);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("HttpClientResult {");
        buf.append("url: " + url);
        buf.append(", responseCode: " + responseCode);
        buf.append(", reasonPhrase: " + reasonPhrase);
        buf.append(", contentType: " + contentType);
        buf.append(", encoding: " + encoding);
        buf.append(", charset: " + charset);
        buf.append(", headers: {" + headers + "}");
        buf.append("}");
        return buf.toString();
    }
}
