/*
 * Reports that no resource exists for a given ObjectID. The ID is exposed through Identifiable and
 * also serves as the entity that getEntity returns to the not-found superclass chain.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

public class ObjectIDNotFoundException extends ResourceNotFoundException implements Identifiable {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 1L;

	protected final ObjectID id;

    public ObjectIDNotFoundException(ObjectID id) {
        this.id = id;
    }

    public ObjectIDNotFoundException(ObjectID id, Throwable cause) {
        super(cause);
        this.id = id;
    }
    
    public ObjectID getObjectID() {
    	return id;
	}

	@Override
	protected Object getEntity() {
		return getObjectID();
	}

}
