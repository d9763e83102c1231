package com.ibm.sdcommons.net.http.impl;

/**
 * The parsed first line of an HTTP response: status code, reason phrase and version.
 */
public class HTTPStatusLine {

    public final int responseCode;

    public final String reasonPhrase;

    public final HTTPVersion version;

    public HTTPStatusLine(int responseCode, String reasonPhrase, HTTPVersion version) {
        this.responseCode = responseCode;
        this.reasonPhrase = reasonPhrase;
        this.version = version;
    }
}
