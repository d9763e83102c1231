/*
 * Static helpers for servlet code that sends a request on to a view page: forwarding inside the
 * container, redirecting the client, and marking a response as not cacheable.
 */
package com.ibm.wps.mvc;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Util class for views
 */
public class View {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                              + "5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted "
                                              + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
                                              + "IBM Corp.";

    public static void forwardJSP(ServletContext context,
                                  String topicPath,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws ServletException,
                                                               IOException {
        // A null path is answered with HTTP 501 and the text Unknown Device Type instead of a
        // forward, so callers can pass an unresolved lookup straight through.
        if (topicPath != null) {
            context.getRequestDispatcher(topicPath).forward(request, response);
        } else {
            response.sendError(HttpServletResponse.SC_NOT_IMPLEMENTED, "Unknown Device Type");
        }
    }

    public static void noCache(HttpServletResponse response) {
        response.setHeader("Pragma", "No-cache");
        response.setDateHeader("Expires", 0);
        response.setHeader("Cache-Control", "no-cache");
    }

    public static void redirectJSP(ServletContext context,
                                   String topicPath,
                                   HttpServletRequest request,
                                   HttpServletResponse response) throws ServletException,
                                                                IOException {

        // Only the response and path are used: the client is told to fetch the path itself, so
        // request attributes do not carry over as they do with forwardJSP.
        response.sendRedirect(topicPath);
    }
}
