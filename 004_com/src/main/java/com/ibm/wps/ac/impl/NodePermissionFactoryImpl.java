/*
 * Builds the permission collections needed for operations on content nodes: create, delete, move,
 * view, traverse, edit markup, locales and attributes, derive, and reorder children. Each method
 * chooses an action and target IDs, creates permissions through the inherited accessControl,
 * builds a collection with the inherited getPermissionCollection, and labels it with setKey and a
 * PermissionCollectionKey naming the operation. Where a node may be private, isResourcePrivate
 * selects PERSONALIZE for private nodes and EDIT for shared ones. Operations involving two
 * resources, such as moves or portlet usage, put one permission for each resource into the same
 * collection.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.NodePermissionFactory;

/**
 * All helpers used here, including accessControl, getPermissionCollection, setKey,
 * isResourcePrivate and getAddRootChildPermission, come from BasePermissionFactoryImpl.
 */
public class NodePermissionFactoryImpl extends BasePermissionFactoryImpl implements NodePermissionFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                                    + "(C) Copyright Example Vendor - All Rights reserved.";

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreatePrivateNodePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getCreatePrivateNodePermissions(ObjectID parentNodeID) {

        // A null parent means the node is created at the root, so the root-child permission for
        // CONTENT_NODE is returned and no key is set here.
        if (parentNodeID == null)
            return getAddRootChildPermission(ResourceType.CONTENT_NODE);

        // Private children need ADD_PRIVATE_CHILD on the parent, while the shared variant below
        // uses ADD_CHILD.
        return setKey(getPermissionCollection(Action.ADD_PRIVATE_CHILD, parentNodeID), PermissionCollectionKey.CREATE_PRIVATE_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreateSharedNodePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getCreateSharedNodePermissions(ObjectID parentNodeID) {

        if (parentNodeID == null)
            return getAddRootChildPermission(ResourceType.CONTENT_NODE);

        return setKey(getPermissionCollection(Action.ADD_CHILD, parentNodeID), PermissionCollectionKey.CREATE_SHARED_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getDeleteNodePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteNodePermissions(ObjectID nodeID) {
        // Deleting needs only the DELETE action on the node itself.
        return setKey(getPermissionCollection(Action.DELETE, nodeID), PermissionCollectionKey.DELETE_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getMovePrivateNodePermissions(com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID)
     */
    public PermissionCollection getMovePrivateNodePermissions(ObjectID nodeID, ObjectID newParentNodeID) {

        // A move is a delete at the old place plus an add at the new parent, so the collection
        // pairs DELETE on the node with ADD_PRIVATE_CHILD on the new parent.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, nodeID), accessControl.createPermission(Action.ADD_PRIVATE_CHILD, newParentNodeID)),
                PermissionCollectionKey.MOVE_PRIVATE_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getMoveSharedNodePermissions(com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID)
     */
    public PermissionCollection getMoveSharedNodePermissions(ObjectID nodeID, ObjectID newParentNodeID) {

        // Same pairing as the private move, but the new parent must grant ADD_CHILD.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, nodeID), accessControl.createPermission(Action.ADD_CHILD, newParentNodeID)),
                PermissionCollectionKey.MOVE_SHARED_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getViewNodePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewNodePermissions(ObjectID nodeID) {
        // VIEW and TRAVERSE each need one permission on the node itself.
        return setKey(getPermissionCollection(Action.VIEW, nodeID), PermissionCollectionKey.VIEW_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getTraverseNodePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getTraverseNodePermissions(ObjectID nodeID) {
        return setKey(getPermissionCollection(Action.TRAVERSE, nodeID), PermissionCollectionKey.TRAVERSE_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getRemoveMarkupPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getRemoveMarkupPermissions(ObjectID nodeID) {
        // A private node is changed through personalization, so PERSONALIZE is needed; a shared
        // node needs EDIT. The markup, locale and attribute methods below choose the action in the
        // same way and differ only in their key.
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.REMOVE_MARKUP);
        } else {
            return setKey(getPermissionCollection(Action.EDIT, nodeID), PermissionCollectionKey.REMOVE_MARKUP);
        }

    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getAddMarkupPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getAddMarkupPermissions(ObjectID nodeID) {
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.ADD_MARKUP);
        } else {
            return setKey(getPermissionCollection(Action.EDIT, nodeID), PermissionCollectionKey.ADD_MARKUP);
        }

    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getRemoveLocalePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getRemoveLocalePermissions(ObjectID nodeID) {
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.REMOVE_LOCALE);
        } else {
            return setKey(getPermissionCollection(Action.EDIT, nodeID), PermissionCollectionKey.REMOVE_LOCALE);
        }
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getAddLocalePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getAddLocalePermissions(ObjectID nodeID) {
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.ADD_LOCALE);
        } else {
            return setKey(getPermissionCollection(Action.EDIT, nodeID), PermissionCollectionKey.ADD_LOCALE);
        }

    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getModifyAttributesPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getModifyAttributesPermissions(ObjectID nodeID) {
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.MODIFY_ATTRIBUTES);
        } else {
            return setKey(getPermissionCollection(Action.EDIT, nodeID), PermissionCollectionKey.MODIFY_ATTRIBUTES);
        }

    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getModifyAllowPortletUsagePermissions(com.ibm.portal.ObjectID,
     *      boolean, com.ibm.portal.ObjectID)
     */
    public PermissionCollection getModifyAllowPortletUsagePermissions(ObjectID nodeID, boolean isDerivedNode, ObjectID portletDefinitionID) {
        // For a derived node the portlet definition itself must be editable; otherwise VIEW on the
        // definition is enough. EDIT on the node is needed in both cases.
        if (isDerivedNode) {
            return setKey(getPermissionCollection(accessControl.createPermission(Action.EDIT, portletDefinitionID), accessControl.createPermission(Action.EDIT, nodeID)),
                    PermissionCollectionKey.MODIFY_ALLOWED_PORTLET_USAGE);
        } else {
            return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID), accessControl.createPermission(Action.EDIT, nodeID)),
                    PermissionCollectionKey.MODIFY_ALLOWED_PORTLET_USAGE);
        }
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreatePrivateExplicitlyDerivedNodePermissions(ObjectID,
     *      ObjectID)
     */
    public PermissionCollection getCreatePrivateExplicitlyDerivedNodePermissions(ObjectID parentNodeID, ObjectID derivationParentNodeID) {

        // Derivation needs EDIT on the node being derived from and ADD_PRIVATE_CHILD on the parent
        // that receives the new node.
        Permission[] permissions = { accessControl.createPermission(Action.EDIT, derivationParentNodeID), accessControl.createPermission(Action.ADD_PRIVATE_CHILD, parentNodeID) };

        PermissionCollection pc = getPermissionCollection(permissions);
        return setKey(pc, PermissionCollectionKey.CREATE_PRIVATE_EXPLICITLY_DERIVED_NODE);
    }

    /**
     * 
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreateSharedExplicitlyDerivedNodePermissions(ObjectID,
     *      ObjectID)
     */
    public PermissionCollection getCreateSharedExplicitlyDerivedNodePermissions(ObjectID parentNodeID, ObjectID derivationParentNodeID) {

        // Same as the private variant, except the parent must grant ADD_CHILD.
        Permission[] permissions = { accessControl.createPermission(Action.EDIT, derivationParentNodeID), accessControl.createPermission(Action.ADD_CHILD, parentNodeID) };

        PermissionCollection pc = getPermissionCollection(permissions);
        return setKey(pc, PermissionCollectionKey.CREATE_SHARED_EXPLICITLY_DERIVED_NODE);
    }

    public PermissionCollection getModifyNodePermissions(ObjectID nodeID, ObjectID portletDefinitionID) {
        // Combines VIEW on the portlet definition with PERSONALIZE or EDIT on the node, chosen by
        // privacy; the key MODIFY_NODE2 tells it apart from the single-argument form keyed
        // MODIFY_NODE1.
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID), accessControl.createPermission(Action.PERSONALIZE,
                    nodeID)), PermissionCollectionKey.MODIFY_NODE2);
        } else {
            return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID), accessControl.createPermission(Action.EDIT, nodeID)),
                    PermissionCollectionKey.MODIFY_NODE2);
        }
    }

    public PermissionCollection getModifyNodePermissions(ObjectID nodeID) {

        // Without a portlet definition only the node permission is needed, PERSONALIZE if private
        // and EDIT if shared.
        if (isResourcePrivate(nodeID)) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.MODIFY_NODE1);
        } else {
            return setKey(getPermissionCollection(Action.EDIT, nodeID), PermissionCollectionKey.MODIFY_NODE1);
        }

    }

    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID nodeID, ObjectID portletDefinitionID) {
        // Implicit derivation uses PERSONALIZE on the node whether or not it is private, plus VIEW
        // on the portlet definition.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID), accessControl.createPermission(Action.PERSONALIZE, nodeID)),
                PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE2);

    }

    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID nodeID) {
        // Single-resource form keyed CREATE_IMPLICITLYDERIVED_NODE1; only PERSONALIZE on the node
        // is needed.
        return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID), PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE1);

    }

    public PermissionCollection getReorderChildNodesPermissions(ObjectID parentNodeID, ObjectID firstChildNodeIDObjectID, ObjectID secondChildNodeID) {

        // Only the parent's privacy is checked; it decides between PERSONALIZE and EDIT on the
        // parent, while both children need only VIEW.
        if (isResourcePrivate(parentNodeID)) {
            Permission[] permissions = { accessControl.createPermission(Action.PERSONALIZE, parentNodeID), accessControl.createPermission(Action.VIEW, firstChildNodeIDObjectID),
                    accessControl.createPermission(Action.VIEW, secondChildNodeID) };
            return setKey(getPermissionCollection(permissions), PermissionCollectionKey.REORDER_CHILD_NODES);
        } else {
            // Shared parent: EDIT on the parent and VIEW on each of the two children, in one
            // collection.
            Permission[] permissions = { accessControl.createPermission(Action.EDIT, parentNodeID), accessControl.createPermission(Action.VIEW, firstChildNodeIDObjectID),
                    accessControl.createPermission(Action.VIEW, secondChildNodeID) };
            return setKey(getPermissionCollection(permissions), PermissionCollectionKey.REORDER_CHILD_NODES);
        }

    }

}
