/*
 * Abstract base for state exceptions that record the servlet request in which the failure
 * occurred, optionally wrapping a causing exception, and hand that request back to callers through
 * getRequest.
 */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

import javax.servlet.http.HttpServletRequest;

public abstract class StateAccessorException extends StateException {

    static final long serialVersionUID = 5100L;

    protected final HttpServletRequest request;

    public StateAccessorException(HttpServletRequest request) {
        this.request = request;
    }
    
    public StateAccessorException(HttpServletRequest request, Exception cause) {
        super (cause);
        this.request = request;
    }
    
    public HttpServletRequest getRequest () {
        return this.request;
    }
    
}
