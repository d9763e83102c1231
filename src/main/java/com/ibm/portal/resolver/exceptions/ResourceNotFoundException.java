/*
 * Abstract grouping for resource-level not-found failures; both constructors forward to
 * EntityNotFoundException, one of them with a cause.
 */
package com.ibm.portal.resolver.exceptions;

public abstract class ResourceNotFoundException extends EntityNotFoundException {

	private static final String COPYRIGHT = "Copyright notice";

	public ResourceNotFoundException() {
        super();
    }
    
    public ResourceNotFoundException(Throwable cause) {
        super(cause);
    }

}
