package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * This class is used to create Permissions and PermissionCollections that can be used by several services.
 * A PolicyResolver bean would need to hold a reference of the <code>PSESourcePermissionFactory</code> to
 * resolve the permissions for service invocation.
 *
 **/
public class PSESourcePermissionFactoryImpl extends BasePermissionFactoryImpl implements PSESourcePermissionFactory
{
    /**
     * @see PSESourcePermissionFactory#getCreatePSESourcePermissions()
     **/
    public PermissionCollection getCreatePSESourcePermissions()
    {
        // Creation is not tied to an existing source, so the same prebuilt collection is returned
        // without an ID.
        return ADDCHILD_PSE_SOURCES_PERMISSION_COLLECTION;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PSESourcePermissionFactory#getViewPSESourcePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewPSESourcePermissions(ObjectID theObjectID) {
        // The keys separate the view, edit and delete checks, which can target the same source ID.
        return setKey(getPermissionCollection(Action.VIEW, theObjectID),
            PermissionCollectionKey.VIEW_PSE_SOURCE);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PSESourcePermissionFactory#getUsePSESourcePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getUsePSESourcePermissions(ObjectID theObjectID) {
        // Using a source is checked exactly as viewing it, including the VIEW_PSE_SOURCE key. Any
        // change to the view check changes this one too.
        return getViewPSESourcePermissions(theObjectID);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PSESourcePermissionFactory#getEditPSESourcePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditPSESourcePermissions(ObjectID ps) {
        return setKey(getPermissionCollection(Action.EDIT, ps),
            PermissionCollectionKey.EDIT_PSE_SOURCE);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PSESourcePermissionFactory#getDeletePSESourcePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeletePSESourcePermissions(ObjectID ps) {
        return setKey(getPermissionCollection(Action.DELETE, ps),
            PermissionCollectionKey.DELETE_PSE_SOURCE);
    }
}
