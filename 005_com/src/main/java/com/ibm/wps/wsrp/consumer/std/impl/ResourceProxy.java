package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.wsrp.consumer.factory.DigestFactory;
import com.ibm.wps.wsrp.consumer.factory.ResourceURLFactoryManager;
import com.ibm.wps.wsrp.consumer.security.UrlReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ResourceProxy implementation.
 */
public class ResourceProxy extends HttpServlet {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final Logger logger = 
        LogManager.getLogManager().getLogger(ResourceProxy.class);

    /**
     * Read once when the class loads, the same as in ProxyPortlet.
     */
    private static final boolean enabled = 
        Config.getService().getBoolean("portal.enable.wsrp", false);

    private static UrlReader resourceURLReader;
    /**
     * The reader and buffer are static and shared by all requests, so they are only used inside
     * synchronized (urlBuffer).
     */
    private static final StringBuffer urlBuffer = new StringBuffer();

    /**
     * Constructor of ResourceProxy.java
     */
    public ResourceProxy() {
    }

    /**
     * Services an http request.
     * @param request The http servlet request
     * @param response The http servlet response
     * @throws ServletException
     * @throws IOException
     */
    public void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        if (!enabled) {
            throw new ServletException("WSRP support is not enabled!");
        }

        String MN = "service(HttpServletRequest, HttpServletResponse)";

        // first determine the query String
        String queryString = request.getQueryString();

        // then determine the resource URL following after "wsrp-url="
        int startIndex = (queryString == null) ? -1 : queryString.indexOf("wsrp-url=");
        // A query without "wsrp-url=" ends the request with an empty response and a level 101 log
        // entry.
        if (startIndex == -1) { 
            if (logger.isLogging(101)) {
                logger.text(
                    101, 
                    MN, 
                    "WSRP Resource Proxy security check failed.");
            }
            return; 
        }
        // For "wsrp-url=abc&rewrite=end&x=1", startIndex becomes 0+9=9 and endIndex is 12. That
        // gives resourceURL "abc", and below, rsrcAppend "&x=1".
        startIndex += "wsrp-url=".length();
        int endIndex = 
            queryString.indexOf("&rewrite=end");
        String resourceURL = null;
        if (endIndex == -1) {
            resourceURL = queryString.substring(startIndex);
        } else {
            resourceURL = queryString.substring(startIndex, endIndex);
        }
        // With no "&rewrite=end" this gives -1+12=11, which is unused because rsrcAppend is then
        // null.
        startIndex = endIndex + 
            "&rewrite=end".length();
        // get the appending, not rewritten part from the original query String
        String rsrcAppend = (endIndex == -1) ? null : queryString.substring(startIndex);

        // validate the encapsulated resource URL, using the checksum including 
        // the appending part of the original query string, if possible

        String fullResourceURL = null;
        if (resourceURL != null) {
            int read;
            // the shared reader and buffer must not be used by concurrent requests
            synchronized (urlBuffer) {
                // create a reader to the rchk value
                resourceURLReader = 
                    new UrlReader(
                        DigestFactory.getDigest(), 
                        ResourceURLFactoryManager
                            .getResourceURLFilterFactory()
                            .getUrlFilterReader(new StringReader(resourceURL)));
    
                // read until -1 is returned
                try {
                    // The shared buffer is cleared so no text from an earlier request remains.
                    urlBuffer.setLength(0);
                    while ((read = resourceURLReader.read()) != -1) {
                        urlBuffer.append((char) read);
                    }
                
                    // if the URL is valid, go back to retrieve the resource URL
                    // and extract the correct appended part of the query string
                    // to use it for appending after encoding it
                    fullResourceURL = urlBuffer.toString();
                    endIndex = 
                        fullResourceURL.indexOf("&rchk");
                    // Everything from the first "&rchk" on is dropped, so the checksum never
                    // reaches the fetched URL.
                    fullResourceURL = fullResourceURL.substring(0, endIndex);
                    // append the unchanged part of the original query string
                    fullResourceURL += (rsrcAppend == null) ? "" : rsrcAppend;
            
                } catch (IOException e) {
                    // An IOException from the reader ends the request without any resource being
                    // fetched.
                    if (logger.isLogging(101)) {
                        logger.text(
                            101, 
                            MN, 
                            "WSRP Resource Proxy security check failed.", 
                            e);
                    }
                    return;
                }
            }
            
            // now fetch the resource, but only if the security check succeeded,
            // and copy it to the response
            try {
                // The one-argument decode uses the platform default encoding.
                URL url = new URL(URLDecoder.decode(fullResourceURL));
                URLConnection conn = url.openConnection();
                conn.connect();
                response.setContentType(conn.getContentType());
                response.setContentLength(conn.getContentLength());

                InputStream in = conn.getInputStream();
                try {
                    OutputStream out = response.getOutputStream();
                    // The copy is byte by byte until the connection's stream reports -1.
                    while ((read = in.read()) != -1) {
                        out.write(read);
                    }
                    out.flush();
                    out.close();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                if (logger.isLogging(101)) {
                    logger.text(
                        101, 
                        MN, 
                        "WSRP Resource Proxy could not get resource with URL=" 
                            + fullResourceURL, 
                        e);
                }
                if (!response.isCommitted()) {
                    response.sendError(HttpServletResponse.SC_BAD_GATEWAY);
                }
            }
        } 
    }

}
