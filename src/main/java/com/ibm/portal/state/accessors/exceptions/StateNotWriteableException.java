package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.StateHolder;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Extend for exceptions that state that a controller cannot be obtained for a state.
 */
public abstract class StateNotWriteableException extends
        StateAccessorException {

    static final long serialVersionUID = 5100L;
    
    /**
     * The state for which no controller could be obtained, stored as given and returned by
     * getState.
     */
    protected final StateHolder state;
    
    public StateNotWriteableException (StateHolder state, HttpServletRequest request) {
        super (request);
        
        this.state = state;
    }
    
    public StateHolder getState () {
        return this.state;
    }

}
