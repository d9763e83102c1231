package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.net.URI;
import java.util.Map;
import java.util.Stack;

/**
 * Takes part in the client's request loop: called at the start and end of a dialog, for each
 * request, and for each redirect, challenge and response received. Each call answers 0 to let
 * the next interceptor see the event, 1 to handle it alone.
 */
public interface HttpClientLoopInterceptor {

    public int startDialog(String method, URI uri, MimeHeaders headers, MimeBody body, HttpClientContext context)
        throws NetKitException;

    public int startRequest(String method, URI uri, MimeHeaders headers, MimeBody body,
        HttpRequestContext requestContext, HttpClientContext context, Stack history) throws NetKitException;

    public int redirectReceived(String httpMethod, URI requestUri, MimeHeaders requestHeaders,
        HttpRequestContext requestContext, HttpClientResult response, URI redirectedLocation,
        HttpClientContext context, Stack history) throws NetKitException;

    public int challengeReceived(String httpMethod, URI requestUri, MimeHeaders requestHeaders,
        HttpRequestContext requestContext, HttpClientResult response, String authenticationScheme,
        Map authenticationParameters, HttpClientContext context, Stack history) throws NetKitException;

    public int responseReceived(String httpMethod, URI requestUri, MimeHeaders requestHeaders,
        HttpRequestContext requestContext, HttpClientResult response, HttpClientContext context, Stack history)
        throws NetKitException;

    public int endDialog(String httpMethod, URI requestUri, String startType, URI startUri,
        HttpClientResult lastResponse, HttpClientContext loopContext, Stack history) throws NetKitException;
}
