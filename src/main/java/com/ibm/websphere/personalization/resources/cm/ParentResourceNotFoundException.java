package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.resources.AddResourceException;

/**
 * Thrown in the case where a managed bean instance representing a content management resource
 *     cannot be added to the back end content repository because a parent resource cannot be
 *     found.
 */
public class ParentResourceNotFoundException extends AddResourceException {

    /**
     * Default constructor
     */
    public ParentResourceNotFoundException() 
        {
        // The detail message is left null.
        super();
        }

    /**
     * 
     * @param message the detail message
     */
    public ParentResourceNotFoundException(String message) {
        // The message is passed unchanged to AddResourceException.
        super(message);
    }

}
