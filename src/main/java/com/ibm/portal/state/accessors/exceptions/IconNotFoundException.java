package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.url.PortalResources;

/**
 * Abstract class for those resources that have state, such as theme icons.
 */
public abstract class IconNotFoundException 
extends ResourceNotFoundException{
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;

    /**State of the theme icon. {@link PortalResources.State}*/
    protected final PortalResources.State state;
    
    /**
     * Creates new instance of this class with the cause defined.
     * @param name name of the resource for which the exception is created.
     * @param state name of the state {@link PortalResources.State} for which 
     * the exception is created.
     * @param cause exception that caused this object to be created.
     */
    public IconNotFoundException(
            final String name,
            final PortalResources.State state,
            final Exception cause) {
        // The name and cause are kept by ResourceNotFoundException, so getName and the 404 status
        // work unchanged for icons; only the state is added here.
        super(name, cause);
        this.state = state;
    }
    
    /**
     * Creates new instance of this class.
     * @param name name of the resource for which the exception is created.
     * @param state name of the state {@link PortalResources.State} for which 
     * the exception is created.
     */
    public IconNotFoundException(
            final String name,
            final PortalResources.State state) {
        super(name);
        this.state = state;
    }

    /**
     * Getter for the state {@link PortalResources.State}.
     * @return requested state object.
     */
    public PortalResources.State getState() {
        // Returns the state given at construction, which may be null because neither constructor
        // checks it.
        return this.state;
    }
}
