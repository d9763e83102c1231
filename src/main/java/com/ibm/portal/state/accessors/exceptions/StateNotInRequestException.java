package com.ibm.portal.state.accessors.exceptions;

import javax.servlet.http.HttpServletRequest;

 /**
 * 
 * Extend for exceptions describing that a necessary state is not set for the request (and hence for the whole conversation).
 */
public abstract class StateNotInRequestException extends
        StateAccessorException {

    static final long serialVersionUID = 5100L;
    
    /**
     * Only the request is recorded; this level has no constructor that takes a cause.
     */
    public StateNotInRequestException (HttpServletRequest request) {
        super (request);
    }

}
