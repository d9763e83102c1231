package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * One link that pairs a resource OID with a resource type OID.
 */
public interface LinkResourceTypeToResource extends ACResource {

    /**
     * Returns the OID of the associated resource.
     */
    public ObjectID getResourceID();

    /**
     * Returns the OID of the associated resource type.
     */
    public ObjectID getResourceTypeID();
}
