package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.resources.ResourceUpdateException;

/**
 * Thrown in the case where a managed bean instance representing a content management resource
 *     cannot be added to the back end content repository because a resource already exists
 */
public class ResourceAlreadyExistsException extends ResourceUpdateException {

    /**
     * Default constructor
     */
    public ResourceAlreadyExistsException() {
        // The detail message is left null.
        super();
    }

    /**
     * 
     * @param message the detail message
     */
    public ResourceAlreadyExistsException(String message) {
        // The message is passed unchanged to ResourceUpdateException.
        super(message);
    }

}
