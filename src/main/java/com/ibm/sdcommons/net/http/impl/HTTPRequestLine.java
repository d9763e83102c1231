package com.ibm.sdcommons.net.http.impl;

import java.net.URI;

/**
 * The parsed first line of an HTTP request: method, request URI and version.
 */
public class HTTPRequestLine {

    public final String method;

    public final URI uri;

    public final HTTPVersion version;

    public HTTPRequestLine(String method, URI uri, HTTPVersion version) {
        this.method = method;
        this.uri = uri;
        this.version = version;
    }
}
