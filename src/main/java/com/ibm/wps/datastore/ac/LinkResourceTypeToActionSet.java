package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * One link that pairs a resource type OID with an action set OID.
 */
public interface LinkResourceTypeToActionSet extends ACResource {

    /**
     * Returns the OID of the associated resource type.
     */
    public ObjectID getResourceTypeID();

    /**
     * Returns the OID of the associated action set.
     */
    public ObjectID getActionSetID();
}
