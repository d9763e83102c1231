package com.ibm.portal.outbound.service;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the portal's outbound HTTP connections for one application context.
 */
public interface OutboundConnectionService
{
    HttpURLConnection createConnection(URL url) throws IOException;
}
