/*
 * Declares the permission collections that guard creating, deleting, viewing and modifying an
 * application folder, each looked up by the folder's object ID; the change-access-rights
 * permission comes from the base interface.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

public interface ApplicationFolderPermissionFactory extends BasePermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @param resource id.
     * @return permissions collection.
     */
    public PermissionCollection getCreateApplicationFolderPermissions(ObjectID folderId);
    
    /**
     * Like the other folder lookups, takes only the folder ID and returns the collection that
     * guards this operation.
     */
    public PermissionCollection getDeleteApplicationFolderPermissions(ObjectID folderId);
    
    public PermissionCollection getViewApplicationFolderPermissions(ObjectID folderId);
    
    public PermissionCollection getModifyApplicationFolderPermissions(ObjectID folderId);

}
