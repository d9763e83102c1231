// Stand-in for the transcoding server's request to its transcoding service
// (com.ibm.transform.wps.TranscodingServiceParameter): the content, annotator and style sheet
// streams, the rule keys, the session data and the request headers of one transcoding.
package com.ibm.transform.wps;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds one transcoding request; only its content stream and request headers can be read back.
 */
public class TranscodingServiceParameter {
    private InputStream content;
    private InputStream annotator;
    private InputStream stylesheet;
    private String contentURL;
    private int resultType;
    private final Map extraRuleKeys = new HashMap();
    private final Map sessionData = new HashMap();
    private final Map httpRequestHeaders = new HashMap();
    private Map httpResponseHeaders;

    public void setContentAsInputStream(InputStream in) { content = in; }
    public InputStream getContentAsInputStream() { return content; }
    public void setAnnotatorStream(InputStream in) { annotator = in; }
    public void setStylesheetStream(InputStream in) { stylesheet = in; }
    public void setContentURL(String url) { contentURL = url; }
    public void setResultType(int type) { resultType = type; }
    public void setExtraRuleKey(String key, String value) { extraRuleKeys.put(key, value); }
    public void addSessionData(String key, Object value) { sessionData.put(key, value); }
    public Map getHttpRequestHeaders() { return httpRequestHeaders; }
    public void setHttpResponseHeaders(Map headers) { httpResponseHeaders = headers; }

    /**
     * getHeader returns a header's first value, so repeated headers keep one value each.
     */
    public void setHttpRequestHeaders(HttpServletRequest request) {
        for (Enumeration names = request.getHeaderNames(); names != null && names.hasMoreElements(); ) {
            String name = (String) names.nextElement();
            httpRequestHeaders.put(name, request.getHeader(name));
        }
    }
}
