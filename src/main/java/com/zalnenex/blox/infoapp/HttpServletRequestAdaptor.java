package com.zalnenex.blox.infoapp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The base of the blox' request adaptors: it hands every call on to the request it wraps,
 * so a subclass replaces only what it reads differently (MultiPartRequestAdaptor, the
 * parameters of a multipart form).
 */
class HttpServletRequestAdaptor extends HttpServletRequestWrapper {

    public HttpServletRequestAdaptor(HttpServletRequest req) {
        super(req);
    }
}
