/*
 * Builds the permission collections that guard operations on URL mapping contexts: creating,
 * deleting, editing, assigning, traversing and displaying them. Each method wraps one or two
 * permissions, each pairing an Action with an ObjectID, into a collection through helpers
 * inherited from BasePermissionFactoryImpl. It then passes that collection to setKey with a
 * PermissionCollectionKey that names the operation and returns what setKey returns. The class
 * holds no state of its own. Permissions come either from the inherited accessControl field or
 * from ACManager.getAccessControl().
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class URLMappingPermissionFactoryImpl extends BasePermissionFactoryImpl
      implements URLMappingPermissionFactory
{
    /**
     * @see com.ibm.wps.ac.factories.URLMappingPermissionFactory#getCreateURLMappingContextPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getCreateURLMappingContextPermissions(ObjectID parentURLMappingContextID) {
        // A null parent means the new context goes at the root. The requirement then comes from
        // getAddRootChildPermission for the URL_MAPPING_CONTEXT resource type instead of ADD_CHILD
        // on a parent, and this branch returns without applying setKey here.
        if(parentURLMappingContextID == null) {
            return getAddRootChildPermission(ResourceType.URL_MAPPING_CONTEXT);
        }
        // Creating under an existing context needs ADD_CHILD on the parent rather than any right
        // on the new context, which has no ID yet.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.ADD_CHILD, parentURLMappingContextID)), PermissionCollectionKey.CREATE_URL_MAPPING);
    }

    /**
     * @see com.ibm.wps.ac.factories.URLMappingPermissionFactory#getDeleteURLMappingContextPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteURLMappingContextPermissions(ObjectID urlMappingContextID) {
        // Deletion and editing use the inherited overload that takes the Action and the ID
        // directly instead of a prebuilt permission.
        return setKey(getPermissionCollection(Action.DELETE, urlMappingContextID), PermissionCollectionKey.DELETE_URL_MAPPING);
    }
    
    /**
     * @see com.ibm.wps.ac.factories.URLMappingPermissionFactory#getEditURLMappingContextPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditURLMappingContextPermissions(ObjectID urlMappingContextID) {
        return setKey(getPermissionCollection(Action.EDIT, urlMappingContextID), PermissionCollectionKey.EDIT_URL_MAPPING);
    }

    /**
     * @see com.ibm.wps.ac.factories.URLMappingPermissionFactory#getAssignURLMappingPermissions(com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID)
     */
    public PermissionCollection getAssignURLMappingPermissions(ObjectID urlMappingContextID, ObjectID assignedResourceID) {
        // Assigning needs two rights in one collection: EDIT on the mapping context and VIEW on
        // the resource being assigned to it. Both permissions are created through
        // ACManager.getAccessControl() rather than the inherited field.
        return setKey(getPermissionCollection(ACManager.getAccessControl().createPermission(Action.EDIT, urlMappingContextID),
                                              ACManager.getAccessControl().createPermission(Action.VIEW, assignedResourceID)),
                      PermissionCollectionKey.ASSIGN_URL_MAPPING);
    }

    /**
     * @see com.ibm.wps.ac.factories.URLMappingPermissionFactory#getTraverseURLMappingContextPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getTraverseURLMappingContextPermissions(ObjectID urlMappingContextID) {
        // Traversal checks TRAVERSE, while display below checks VIEW on the same context. The two
        // keys differ, so the results stay distinguishable.
        return setKey(getPermissionCollection(ACManager.getAccessControl().createPermission(Action.TRAVERSE, urlMappingContextID)),
                      PermissionCollectionKey.TRAVERSE_URL_MAPPING);
    }

    /**
     * @see com.ibm.wps.ac.factories.URLMappingPermissionFactory#getDisplayURLMappingContextPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDisplayURLMappingContextPermissions(ObjectID urlMappingContextID) {
        return setKey(getPermissionCollection(ACManager.getAccessControl().createPermission(Action.VIEW, urlMappingContextID)), 
        		PermissionCollectionKey.VIEW_URL_MAPPING);
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
