package com.ibm.wps.state.outputmediators;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A basic implementation of {@link OutputMediatorFactory.RuntimeContext}
 */
public class RuntimeContextImpl implements OutputMediatorFactory.RuntimeContext
{
    /**
     * The client request as passed to the output mediator factory
     */
    protected final HttpServletRequest request;

    /**
     * The client response as passed to the output mediator factory
     */
    protected final HttpServletResponse response;

    /**
     * Creates a context for the given request and response
     * @param request The client request as passed to the output mediator factory
     * @param response The client response as passed to the output mediator factory
     */
    public RuntimeContextImpl(final HttpServletRequest request, final HttpServletResponse response) {
        // Either argument may be null. OutputMediatorFactoryBase treats a null request by
        // returning the default output mediator.
        this.request = request;
        this.response = response;
    }

    /**
     * Clone-enabling constructor
     * @param other The parent context
     */
    public RuntimeContextImpl(final OutputMediatorFactory.RuntimeContext other) {
        // Only the references are copied, so the new context shares the same request and response
        // objects as the original.
        this.request = other.getRequest();
        this.response = other.getResponse();
    }

    /**
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactory.RuntimeContext#getRequest()
     */
    public HttpServletRequest getRequest() {
        return request;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactory.RuntimeContext#getResponse()
     */
    public HttpServletResponse getResponse() {
        return this.response;
    }
}
