/* Stand-in for the application server's servlet invocation event (com.ibm.websphere.servlet.event.ServletInvocationEvent). */
package com.ibm.websphere.servlet.event;

import java.util.EventObject;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Keeps only the name, request and response; the server's event also reports timing, such as
 * getResponseTime.
 */
public class ServletInvocationEvent extends EventObject {
    private final String servletName;
    private final ServletRequest request;
    private final ServletResponse response;

    public ServletInvocationEvent(Object source, String servletName, ServletRequest request, ServletResponse response) {
        super(source);
        this.servletName = servletName;
        this.request = request;
        this.response = response;
    }

    public String getServletName() {
        return servletName;
    }

    public ServletRequest getRequest() {
        return request;
    }

    public ServletResponse getResponse() {
        return response;
    }
}
