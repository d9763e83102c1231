/*
 * Callback interface for hooking into an HTTP client dialog: one call when the dialog starts and
 * one when it ends, one per request sent, and one each when a redirect, an authentication
 * challenge or a response arrives. Every callback gets the shared HttpClientState, returns an int
 * code such as OK or CONTINUE, and may throw HttpClientException.
 */
package com.ibm.sdcommons.net.http;

import java.net.URI;
import java.util.Map;

public interface HttpClientInterceptor
{
    /** Ok to continue execution. */
    int OK = 0;
    /** Continue execution. */
    int CONTINUE = 1;


    int startDialog(String method, URI url, HttpHeaders reqHeaders, byte[] reqEntity, HttpClientState client) throws HttpClientException;

    int startRequest(String method, URI url, HttpHeaders reqHeaders, byte[] reqEntity, HttpClientState client) throws HttpClientException;

    int redirectionReceived(String method, URI location, HttpHeaders reqHeaders, int statusCode, HttpHeaders responseHeaders, URI url, HttpClientState client) throws HttpClientException;

    int challengeReceived(String method, URI location, HttpHeaders reqHeaders, int statusCode, HttpHeaders responseHeaders, String authScheme, Map props, HttpClientState client) throws HttpClientException;

    int responseReceived(String method, URI location, HttpHeaders reqHeaders, int statusCode, HttpHeaders responseHeaders, HttpClientState client) throws HttpClientException;

    int endDialog(String method, URI location, String authScheme, URI url, int statusCode, HttpHeaders responseHeaders, HttpClientState client) throws HttpClientException;

}
