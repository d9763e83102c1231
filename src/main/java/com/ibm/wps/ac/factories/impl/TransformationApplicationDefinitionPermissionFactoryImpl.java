/*
 * Builds the permission collections needed to create, delete, edit and update transformation
 * applications. Create hands back one collection held by the base class, while delete and edit
 * each wrap a single action on the given application id with getPermissionCollection and tag the
 * result through setKey. Update reuses the edit collection and tags it again, so update and edit
 * demand the same action.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.TransformationApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Implementation of the PermissionCollectionFactory for TransformationApplicationDefinitions.
 */
public class TransformationApplicationDefinitionPermissionFactoryImpl extends BasePermissionFactoryImpl implements
                                                                                                                TransformationApplicationDefinitionPermissionFactory {
    private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$ 
                                           + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                           + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    public PermissionCollection getCreateTransformationApplicationPermissions() {
        // Returns the collection the base class built once instead of building one. Every caller
        // receives that same object, it carries no key set here, and it must not be modified.
        return ADDCHILD_TRANSFORMATION_APPLICATIONS_PERMISSION_COLLECTION;
    }

    /**
     * {@inheritDoc}
     */
    public PermissionCollection getDeleteTransformationApplicationPermissions(ObjectID transformationApplicationID) {
        // Requires DELETE on the given application id alone, tagged with the delete-application
        // key.
        return setKey(getPermissionCollection(Action.DELETE, transformationApplicationID), PermissionCollectionKey.DELETE_TRANSFORMATION_APPLICATION);
    }

    /**
     * {@inheritDoc}
     */
    public PermissionCollection getEditTransformationApplicationPermissions(ObjectID transformationApplicationID) {
        // Requires EDIT on the given application id alone, and
        // getUpdateTransformationApplicationPermissions builds on this result.
        return setKey(getPermissionCollection(Action.EDIT, transformationApplicationID), PermissionCollectionKey.EDIT_TRANSFORMATION_APPLICATION);
    }

    /**
     * {@inheritDoc}
     */
    public PermissionCollection getUpdateTransformationApplicationPermissions(ObjectID transformationApplicationID) {
        // Builds the edit collection and tags it with the update key, so an update needs exactly
        // EDIT on the same application id.
        return setKey(getEditTransformationApplicationPermissions(transformationApplicationID), PermissionCollectionKey.UPDATE_TRANSFORMATION_APPLICATION);
    }
}
