package com.ibm.mashups.proxy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The proxy service: opens connections to target URLs through the chain of connection filters
 * that the proxy configuration applies.
 */
public interface AjaxProxyService {

    /**
     * @param url the target URL
     * @return the head of the filter chain for the URL, or null if no filter takes it
     * @throws IOException if a filter cannot be created
     */
    public HttpURLConnection createConnection(URL url) throws IOException;
}
