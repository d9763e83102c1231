package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

/**
 * Links page instances to portlets.
 */
public interface LinkPageInstanceToPortletDescriptor extends Resource {
    /**
     * A link is just its two ObjectIDs, and neither has a setter.
     */
    ObjectID getPageInstanceObjectID();
    ObjectID getPortletDescriptorObjectID();
}
