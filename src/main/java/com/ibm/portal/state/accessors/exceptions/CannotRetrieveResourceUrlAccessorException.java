package com.ibm.portal.state.accessors.exceptions;

import javax.servlet.http.HttpServletRequest;

/**
 * Thrown when the URL can not be retrieved. 
 */
public abstract class CannotRetrieveResourceUrlAccessorException 
extends ResourceUrlException {
	/**
	 * Deserializing a stored instance requires this value to match, so keep it unless the
	 * serialized form changes.
	 */
	static final long serialVersionUID = 5100L;
    
    /**
     * Servlet request.
     */
    protected final HttpServletRequest request;
    
    /**
     * Creates new instance of this class with the cause defined. 
     * @param request underlying request
     * @param cause root-cause exception.
     */
    public CannotRetrieveResourceUrlAccessorException(
            final HttpServletRequest request, final Exception cause){
        super(cause);
        this.request = request;
    }
    
    /**
     * Creates new instance of this class.
     * @param request underlying request
     */
    public CannotRetrieveResourceUrlAccessorException(
            final HttpServletRequest request){
        super();
        this.request = request;
    }
    
    /**
     * Creates new instance of this class.
     * @param cause root-cause exception.
     */
    public CannotRetrieveResourceUrlAccessorException(final Exception cause){
        super(cause);
        // No request is known here, so getRequest returns null for instances built this way.
        this.request = null;
    }

    /**
     * Accessor to the request object.   
     * @return request object that was being processed.
     */
    public HttpServletRequest getRequest(){
        // May return null: the cause-only constructor stores none, and the others keep the request
        // unchecked.
        return this.request;
    }
}
