/*
 * Reports that a resource identified by an ObjectID has been deleted. The ID is exposed to callers
 * through Identifiable and is also the value getEntity hands up the superclass chain, with or
 * without a cause.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

public class ObjectIDDeletedException extends ResourceDeletedException implements Identifiable {

	private static final long serialVersionUID = 1L;
	private static final String COPYRIGHT = "Copyright notice";

	protected final ObjectID id;

    public ObjectIDDeletedException(ObjectID id) {
        this.id = id;
    }

    public ObjectIDDeletedException(ObjectID id, Throwable cause) {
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
