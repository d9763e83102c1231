package com.ibm.sdcommons.net.http;

/**
 * Adds no methods, so trust interceptors are told apart by type alone.
 */
public interface HttpClientTrustInterceptor extends HttpClientInterceptor
{
    // everything we need to know about is in the interceptor interface
}
