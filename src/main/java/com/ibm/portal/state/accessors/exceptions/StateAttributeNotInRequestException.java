package com.ibm.portal.state.accessors.exceptions;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Extend for exceptions describing that a necessary attribute is not set for the request (and hence for the whole conversation).
 */
public abstract class StateAttributeNotInRequestException extends
        StateNotInRequestException {

    static final long serialVersionUID = 5100L;
    
    /**
     * Name of the attribute that was not set, stored as given; no getter is declared for it.
     */
    protected final String attribute;
    
    public StateAttributeNotInRequestException (String attribute, HttpServletRequest request) {
        super (request);
        this.attribute = attribute;
    }

}
