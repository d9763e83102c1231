package com.ibm.wps.model.exceptions;

import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicates that the persistence request resulted in multiple values being
 * returned. This may be the case for an ambiguous query.
 */
public class MultipleValuesReturnedException extends ModelException {
    /** the multiply returned objects */
    private final List	returnedObjects;
	/**
	 * Starts with an empty list, so getReturnedObjects never returns null for instances built this
	 * way. No cause is set.
	 */
	protected MultipleValuesReturnedException(){
		returnedObjects=new ArrayList(0);		
	}	
    /**
     * Creates a new <code>MultipleValuesReturnedException</code> instance.
     * 
     * @param cause
     *            the root cause for this exception
     * @param returnedObjects
     *            the multiply returned objects
     */
    public <T> MultipleValuesReturnedException(Throwable cause, List<T> returnedObjects) {
        super(cause);
        // Keeps the caller's list itself, so later changes to that list show through
        // getReturnedObjects.
        this.returnedObjects = returnedObjects;
    }

    /**
     * Returns the multiply returned objects
     * 
     * @return a list of the multiply returned objects
     */
    public <T> List<T> getReturnedObjects() {
        // This cast is unchecked. T is whatever the caller asks for, and a wrong T fails only when
        // an element is read.
        return (List<T>) returnedObjects;
    }
}
