/*
 * Builds the permission collections for transformation definitions and for transformation entities
 * created under a node. Creating an entity needs VIEW on the definition plus node actions picked
 * by whether isResourcePrivate reports the node as private. Deleting an entity rebuilds that same
 * set and tags it with its own key. Creating, deleting or viewing a definition each needs one
 * action on one id, wrapped by getPermissionCollection and tagged through setKey.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.TransformationDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Implementation of the PermissionFactory for transformation definitions
 */
public class TransformationDefinitionPermissionFactoryImpl extends BasePermissionFactoryImpl implements
                                                                                             TransformationDefinitionPermissionFactory {
    private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$ 
                                           + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                           + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Example: for a private node the collection holds VIEW on the definition, then EDIT,
     * ADD_CHILD and DELETE on the node; for a shared node it holds VIEW, PERSONALIZE,
     * ADD_PRIVATE_CHILD and DELETE.
     */
    public PermissionCollection getCreateTransformationEntityPermissions(ObjectID transformationDefinitionID,
                                                                         ObjectID nodeID) {
        // Starts from an empty collection, since this method mixes two ids and several actions
        // rather than one action on one id.
        PermissionCollection permCollection = accessControl.createPermissionCollection();

        // VIEW permission on the transformation definition
        permCollection.add(transformationDefinitionID, new Action[] { Action.VIEW });

        // The private check decides between the EDIT/ADD_CHILD and PERSONALIZE/ADD_PRIVATE_CHILD
        // pairs; DELETE is added after the branch, so both cases require it.
        if(isResourcePrivate(nodeID) == true) {
            // for a private node:
            // EDIT permission on the transform node (parent of the new transform object)
            permCollection.add(nodeID, new Action[] { Action.EDIT });
            // ADD_CHILD permission on the transform node
            permCollection.add(nodeID, new Action[] { Action.ADD_CHILD });
        } else {
            // for a shared node:
            // PERSONALIZE permission on the transform node (parent of the new transform object)
            permCollection.add(nodeID, new Action[] { Action.PERSONALIZE });
            // ADD_PRIVATE_CHILD permission on the transform node
            permCollection.add(nodeID, new Action[] { Action.ADD_PRIVATE_CHILD });
        }
        // DELETE permission on the transform node
        permCollection.add(nodeID, new Action[] { Action.DELETE });

        // Made read-only only after every add, because further adds would change what callers must
        // hold.
        permCollection.setReadOnly();
        return setKey(permCollection, PermissionCollectionKey.CREATE_TRANSFORMATION_ENTITY);
    }

    /**
     * Deleting an entity demands the same permissions as creating one; the collection is built
     * fresh and tagged with the delete-entity key.
     */
    public PermissionCollection getDeleteTransformationEntityPermissions(ObjectID transformationDefinitionID,
                                                                         ObjectID nodeID) {
        return setKey(getCreateTransformationEntityPermissions(transformationDefinitionID, nodeID), 
                                                                PermissionCollectionKey.DELETE_TRANSFORMATION_ENTITY);
    }

    public PermissionCollection getCreateTransformationDefinitionPermissions(ObjectID transformationApplicationID) {
        // ADD_CHILD is checked on the transformation application id passed in, not on any
        // definition id.
        return setKey(getPermissionCollection(Action.ADD_CHILD, transformationApplicationID), 
                                                                PermissionCollectionKey.CREATE_TRANSFORMATION_DEFINITION);
    }

    public PermissionCollection getDeleteTransformationDefinitionPermissions(ObjectID transformationDefinitionID) {
        // DELETE on the definition id alone, tagged with the delete-definition key.
        return setKey(getPermissionCollection(Action.DELETE, transformationDefinitionID), 
                                                                PermissionCollectionKey.DELETE_TRANSFORMATION_DEFINITION);
    }

    public PermissionCollection getViewTransformationDefinitionPermissions(ObjectID transformationDefinitionID) {
        // VIEW on the definition id alone, the same action the entity-create set asks of the
        // definition.
        return setKey(getPermissionCollection(Action.VIEW, transformationDefinitionID), 
                                                                PermissionCollectionKey.VIEW_TRANSFORMATION_DEFINITION);
    }
}
