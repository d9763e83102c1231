package com.ibm.wps.vwat.servlet.handler;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Error router implementation that decides what the default Portal error servlet will do based upon the error information passed to the servlet.</p>
 * 
 * <p>Allows the integrator to customize the default error servlet experience to invoke a customized redirect or output an HTTP error.</p>
 */
public interface ErrorHandler
{
    /**
     * <p>Handles an error reported by the RPS runtime, e.g. by sending a redirect or an HTTP error.</p>
     *
     * @param request The HTTP request coming in from a client.
     * @param response The HTTP response that you need to produce.
     * @param errorBean Bean containing all the error information from the RPS runtime.
     */
    public void handleError(HttpServletRequest request, HttpServletResponse response, ErrorBean errorBean) throws IOException;
}
