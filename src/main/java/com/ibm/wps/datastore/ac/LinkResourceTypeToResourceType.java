package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * One inheritance link: a resource type and the resource type it inherits from.
 */
public interface LinkResourceTypeToResourceType extends ACResource {
    /**
     * Returns the OID of the associated resource type.
     */
    public ObjectID getResourceTypeID();

    /**
     * Returns the OID of the resource type that is inherited.
     */
    public ObjectID getInheritsFromResourceTypeID();
}
