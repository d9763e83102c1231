package com.ibm.wps.datastore.cp.resource;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * <p>
 * This interface represents an updated resource instance, that is a resource 
 * that once has been subscribed but meanwhile has been updated.
 * </p>
 * <p>
 * There is no need for an update strategy because each instance of time of the 
 * update represents the corresponding resource. Other anonyms 
 * (users without account) and non-anonyms (users with account) who are 
 * involved with the subscription are notified. If the updated resources are 
 * created based on portal resources then the user only has to review the access 
 * rights and rewrite the entry in that manner.
 * </p>
 * <p>
 * The notification mechanismen is based on issuing an update on the resource 
 * (e.g. comment). This will create an entry rather than changing the existing. 
 * The entries build a history of the resource for a certain period of time. 
 * Individuals (subscribers e.g. owner of the resource) can be notified of 
 * these updates by email or other means.
 * </p>
 */
public interface UpdatedResourceInstance extends Resource 
{
    /**
     * <p>
     * Returns the {@link ObjectID}.
     * </p>
     * 
     * @return ObjectID of the resource
     */
    ObjectID getUpdatedObjectID();
    
    /**
     * <p>
     * Sets the {@link ObjectID}.
     * </p>
     * 
     * @param resourceObjectID to be set
     */
    void setUpdatedObjectID(ObjectID resourceObjectID);
}
