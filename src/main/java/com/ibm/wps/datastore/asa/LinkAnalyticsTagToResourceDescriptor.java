package com.ibm.wps.datastore.asa;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * Resource descriptor linking an {@link AnalyticsTagInstance} to a resource identified by an {@link ObjectID}.
 * The link additionally has an owner.
 */
public interface LinkAnalyticsTagToResourceDescriptor extends Resource
{
    
    /**
     * Returns the id of the tag instance that is linked to the resource.
     * @return {@link ObjectID} of {@link AnalyticsTagInstance}.
     */
    ObjectID getAnalyticsTagID ();

    /**
     * Returns the id of the owner that is tagging a resource.
     * @return {@link ObjectID} of the owner of the tag.
     */
    ObjectID getOwnerID ();

    /**
     * Returns the id of the resource that is linked to tag instance.
     * @return {@link ObjectID} of the resource.
     */
    ObjectID getResourceID ();

    /**
     * Sets owner of the tag-resource link.
     * @param ownerID {@link ObjectID} of the tag-resource link owner.
     */
    void setOwnerID(ObjectID ownerID);

    /**
     * Sets resource of the tag-resource link.
     * @param resourceID {@link ObjectID} of the linked resource.
     */
    void setResourceID(ObjectID resourceID);

    /**
     * Sets tag instance of the tag-resource link.
     * @param analyticsTagID {@link ObjectID} of the linked tag instance.
     */
    void setAnalyticsTagID(ObjectID analyticsTagID);
}
