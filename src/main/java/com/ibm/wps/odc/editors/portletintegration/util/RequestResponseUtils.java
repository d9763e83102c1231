package com.ibm.wps.odc.editors.portletintegration.util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * Utility functions for servlet requests.
 *
 */

public class RequestResponseUtils {


    /**
     * -1 marks a port that is left out of the prefix.
     */
    private static int DEFAULT_PROTO_PORT = -1;
    private static int DEFAULT_HTTP_PORT = 80;
    private static int DEFAULT_HTTPS_PORT = 443;


    /**
     * Returns the protocol, hostname, & port of the users request.
     * For example returns the string <code>https://host.example</code>
     * if the incoming request was <code>https://host.example/servlet/simple.jsp</code>
     * This method strips off the default port if it is present.
     *
     * @param request
     * @return the protocol, hostname, & port
     */
    public static String getProtocolHostPortPrefix(HttpServletRequest request)
        throws ServletException, IOException {
            StringBuffer sb = new StringBuffer();
	        String proto = request.getScheme();
            String host = request.getServerName();
            int port = request.getServerPort();
            if (proto.equals("http")) {
                if (port == DEFAULT_HTTP_PORT)
	            	port = DEFAULT_PROTO_PORT;
            }
            else if (proto.equals("https")) {
                if (port == DEFAULT_HTTPS_PORT)
	            	port = DEFAULT_PROTO_PORT;
            }
            sb.append(proto).append("://").append(host);
	        if (port != DEFAULT_PROTO_PORT)
	            sb.append(":").append(port);
	        return sb.toString();
    }








}
