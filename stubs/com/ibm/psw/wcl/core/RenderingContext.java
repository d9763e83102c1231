/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the context a component is rendered in, holding the request it is rendered for.
 */
package com.ibm.psw.wcl.core;

import javax.servlet.ServletRequest;

public class RenderingContext extends AContext {
    private final ServletRequest request;

    public RenderingContext(ServletRequest request) { this.request = request; }

    /** the request being rendered (a portlet request inside a portlet) */
    public ServletRequest getRequest() { return request; }
}
