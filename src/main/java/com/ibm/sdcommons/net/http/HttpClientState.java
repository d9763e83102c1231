package com.ibm.sdcommons.net.http;

import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.net.URI;
import java.util.Stack;

/**
 * Per-client state handed to interceptors: request URL, cookie manager, event history, buffer pool
 * and cookie listeners.
 */
public interface HttpClientState
{
    /** Returns the HTTP request URL. */
    URI getUrl();

    /** Returns the HTTP cookie manager. */
    HttpCookieManager getCookieManager();

    /** Returns the HTTP request/response event history. */
    Stack getHistory();

    /** Returns the HTTP agent context load buffers pool. */
    BytePool getBytePool();

    /** Returns the listeners registered for cookie modifications. */
    HttpClientCookieListener[] getCookieListeners();
}
