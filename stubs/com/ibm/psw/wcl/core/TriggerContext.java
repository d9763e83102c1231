/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the request a component page is looked up or triggered in.
 */
package com.ibm.psw.wcl.core;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class TriggerContext {
    private final HttpServletRequest request;
    private final ServletContext servletContext;

    public TriggerContext(HttpServletRequest request, ServletContext servletContext, Object response,
                          Object pageContext, Object writer, Object facade) {
        this.request = request;
        this.servletContext = servletContext;
    }
    public HttpServletRequest getRequest() { return request; }
    public ServletContext getServletContext() { return servletContext; }
    public String getParameter(String name) { return request.getParameter(name); }
}
