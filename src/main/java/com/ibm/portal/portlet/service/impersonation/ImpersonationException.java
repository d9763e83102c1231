package com.ibm.portal.portlet.service.impersonation;

/**
 * Thrown by ImpersonationService when an exception occurs during impersonation.
 * @see ImpersonationService
 */
public abstract class ImpersonationException extends com.ibm.portal.security.exceptions.SecurityException {
    
    /**
     * Constructs a new ImpersonationException given the specified cause.
     *
     * @param   cause   the cause (can be retrieved later by the Throwable.getCause() method).
     */
    public ImpersonationException(Throwable cause) {
        // Hands the cause to the superclass; the class is abstract, so only subclasses can create
        // exceptions through this constructor.
        super(cause);
    }
    
    /**
     * Constructs a default ImpersonationException.
     */
    public ImpersonationException() {
    }
    
}
