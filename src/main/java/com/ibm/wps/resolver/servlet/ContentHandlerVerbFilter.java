package com.ibm.wps.resolver.servlet;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Its doFilter is empty: it neither writes a response nor calls the chain, so any request routed
 * to this filter ends there without reaching later filters or the servlet.
 */
public class ContentHandlerVerbFilter extends AbstractFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Corp. 2001, 2009"
            + " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Does nothing with the request and does not pass it on to the chain.
     * 
     * @param req
     *            the request object.
     * @param res
     *            the response object.
     * @param chain
     *            the filter chain.
     */
    @Override
    public void doFilter(HttpServletRequest req, HttpServletResponse res, FilterChain chain) throws IOException,
            ServletException {
    }
}
