package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.LocalizedStatus;

/**
 * Abstract superclass for resources not being found.
 */
public abstract class ResourceNotFoundException 
    extends ResourceUrlException 
    implements LocalizedStatus{
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;
    
    /**Resource name.*/	
    protected final String name;
    
    /**
     * Creates new exception with the cause defined.
     * @param name name of the resource for which the exception is created.
     * @param cause exception that caused this object to be created.
     */
    public ResourceNotFoundException(final String name, final Exception cause){
        super(cause);
        this.name = name;
    }
    
    /**
     * Creates new exception.
     * @param name name of the resource for which the exception is created.
     */
    public ResourceNotFoundException(final String name){
    	super();
        this.name = name;
    }
    
    /**
     * Retrieves the name of the resource.
     * @return name of the requested resource.
     */
    public String getName(){
        // May return null, since neither constructor checks the name.
        return this.name;
    }
    
    /**
     * Provides HTTP status code equal to 404.
     */
    public int getStatus() {
    	// Implements LocalizedStatus: every missing resource, including icons, reports 404 unless
    	// a subclass overrides this.
    	return javax.servlet.http.HttpServletResponse.SC_NOT_FOUND;
    }
}
