package com.ibm.wps.datastore.cp.resource;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceAggregation;

/**
 * <p>
 * This interface represents a portal resource. A portal resource is used as entity
 * to be collaborated and identifiable by the resource object ID provided by the Portal API.
 * Resources specially which are created and maintained by Portal like pages, portlets, etc.
 * are represented by a portal resource.
 * </p>
 * <p>
 * This aggregates instances like Collaborative Resources to provide a resource object ID
 * and the opportunity to identify a resource by it's type format.
 * </p>
 */
public interface PortalResourceInstance extends ResourceAggregation, Identifiable
{
    
    /**
     * {@link ObjectID} of portal resource
     * @return the ObjectID of the portal resource
     */
    @Override
    public ObjectID getObjectID();
}
