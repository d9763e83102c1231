package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Tag methods take no resource, so they guard the tags service as a whole; the create permission
 * covers only making the tag, not assigning it. The three assignment methods take the protected
 * resource the assignment concerns.
 */
public interface AnalyticsTagsPermissionFactory extends BasePermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @return the permission for creating a new tag, this is just the creation of the tag not any assignment of the tag
     */
    public PermissionCollection getCreateAnalyticsTagPermissions();

    /**
     * @return the permission for updating an existing tag
     */
    public PermissionCollection getUpdateAnalyticsTagPermissions();

    /**
     * @return the permission for viewing tags known by the analytics tags service
     */
    public PermissionCollection getViewAnalyticsTagPermissions();

    /**
     * @return the permission for deleting a tag from the analytics tags service
     */
    public PermissionCollection getDeleteAnalyticsTagPermissions();

    /**
     * @param protectedResource a protected resource to use for the underlying tags assignments
     * @return the permission for adding an assignment of a tag to a resource
     */
    public PermissionCollection getAddAnalyticsTagAssignmentPermissions(ObjectID protectedResource);

    /**
     * @param protectedResource a protected resource to use for the underlying tags assignments
     * @return the permission for removing an assignment of a tag from a resource
     */
    public PermissionCollection getRemoveAnalyticsTagAssignmentPermissions(ObjectID protectedResource);

    /**
     * @param protectedResource a protected resource to use for the underlying tags assignments
     * @return the permission for viewing the assignment of a tag to a resource
     */
    public PermissionCollection getViewAnalyticsTagAssignmentPermissions(ObjectID protectedResource);
}
