package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URI;
import java.util.List;

/**
 * Extends Serializable, so implementations and the state they hold must be serializable.
 */
public interface HttpCookieManager
        extends Serializable
{
    int getMaxCookies();

    int getMaxDomainCookies();

    int getMaxCookieSize();

    int size();

    void readCookies(URI uri, HttpHeaders reqHeaders, HttpClientState client);

    void writeCookies(URI uri, HttpHeaders resHeaders, HttpClientState client);

    List getCookies(URI uri);

    /**
     * Load cookies from given input stream.
     *
     * @param input InputStream to read cookies from.
     * @exception IOException If an I/O error occurs
     */
    void load(InputStream input) throws IOException;

    /**
     * Store cookies to given output stream.
     *
     * @param output OutputStream to write cookies into.
     * @exception IOException If an I/O error occurs
     */
    void store(OutputStream output) throws IOException;

    /**
     * Ends the current cookie session.
     */
    void endSession();

}
