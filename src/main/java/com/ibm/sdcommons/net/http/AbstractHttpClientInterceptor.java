/*
 * Gives default versions of the six interceptor callbacks of a client dialog, each ignoring its
 * arguments and returning 1, so a subclass overrides only the hooks it needs. None of these
 * defaults touches the headers, data or state it is given. AbstractHttpClientFormTrustInterceptor,
 * for example, overrides only startDialog.
 */
package com.ibm.sdcommons.net.http;

import java.net.URI;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for implementing HTTP client interceptors.
 * <p>All methods just return {@code 1}. 
 * @see HttpClientInterceptor
 */
public abstract class AbstractHttpClientInterceptor
implements HttpClientInterceptor
{
    private static final Log Debug = LogFactory.getLog(AbstractHttpClientInterceptor.class);

    /**
     * AbstractHttpClientFormTrustInterceptor replaces this with a form login that returns 0 on
     * success and throws HttpClientException on failure.
     */
    public int startDialog(String method, URI uri, HttpHeaders headers,
                           byte[] data, HttpClientState state) throws HttpClientException
    {
        return 1;
    }

    public int startRequest(String method, URI uri, HttpHeaders headers,
                            byte[] data, HttpClientState state) throws HttpClientException
    {
        return 1;
    }

    public int responseReceived(String method, URI uri, HttpHeaders headers,
                                int responseCode, HttpHeaders responseHeaders,
                                HttpClientState state) throws HttpClientException
    {
        return 1;
    }

    /**
     * The scheme and the raw parameters Map are ignored here; a subclass that answers challenges
     * must read them itself.
     */
    public int challengeReceived(String method, URI uri, HttpHeaders headers,
                                 int responseCode, HttpHeaders responseHeaders, String scheme,
                                 Map parameters, HttpClientState state) throws HttpClientException
    {
        return 1;
    }

    public int redirectionReceived(String method, URI uri, HttpHeaders headers,
                                   int responseCode, HttpHeaders responseHeaders, URI location,
                                   HttpClientState state) throws HttpClientException
    {
        return 1;
    }

    /**
     * The last hook of a dialog; unlike the others, it receives both the dialog's URI and method
     * and those of the final request.
     */
    public int endDialog(String method, URI uri,
                         String requestMethod, URI requestUri, int responseCode,
                         HttpHeaders responseHeaders, HttpClientState state) throws HttpClientException
    {
        return 1;
    }

}
