/*
 * Signals a not-found case where no ObjectID is known at all. Only the ObjectType being looked up
 * is recorded, and getEntity returns it through the getter.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ObjectType;

public class ObjectIDMissingException extends ResourceNotFoundException {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 0x7L;
	private final ObjectType objectType;

    public ObjectIDMissingException(ObjectType objectType) {
        super();
        this.objectType = objectType;
    }

    @Override
    protected ObjectType getEntity() {
        return getObjectType();
    }

    public ObjectType getObjectType() {
    	return objectType;
    }

}
