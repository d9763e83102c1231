/*
 * Declares how callers obtain the permission sets needed to create, delete, modify, move, reorder,
 * view and traverse nodes, and to change a node's markup, content and locales. Each method returns
 * a PermissionCollection. Each method identifies the nodes, owners and parents involved by
 * ObjectID, or in some overloads by a DatabaseDomain. How the collection is built is left to the
 * implementing class.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

public interface NodePermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final. The concatenated literals
     * form one compile-time constant that every implementing class inherits.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Examplesoft.";

    public PermissionCollection getCreatePrivateNodePermissions(ObjectID parentNodeOID);

    public PermissionCollection getCreateSharedExplicitlyDerivedNodePermissions(ObjectID ownerOID, ObjectID parentNodeOID);

    /**
     * This is the same operation as the overload above, but the owner is given as a DatabaseDomain
     * instead of an ObjectID.
     */
    public PermissionCollection getCreateSharedExplicitlyDerivedNodePermissions(DatabaseDomain ownerDomain, ObjectID parentNodeOID);

    public PermissionCollection getCreatePrivateExplicitlyDerivedNodePermissions(ObjectID ownerOID, ObjectID parentOID);

    public PermissionCollection getCreateSharedNodePermissions(ObjectID parentNodeOID);

    /**
     * Unlike the overload above, this one takes no parent node and identifies the target only by
     * the owning DatabaseDomain.
     */
    public PermissionCollection getCreateSharedNodePermissions(DatabaseDomain ownerDomain);

    public PermissionCollection getDeleteNodePermissions(ObjectID nodeOID);

    public PermissionCollection getModifyNodePermissions(ObjectID oldParentNodeOID);

    /**
     * This overload takes an owner and the node itself, while the one-argument form above receives
     * only the old parent node.
     */
    public PermissionCollection getModifyNodePermissions(ObjectID ownerOID, ObjectID nodeOID);

    public PermissionCollection getModifyAttributesPermissions(ObjectID nodeOID);

    public PermissionCollection getMoveNodePermissions(ObjectID nodeToMoveOID, ObjectID targetNodeOID);

    public PermissionCollection getMovePrivateNodePermissions(ObjectID ownerOID, ObjectID parentOID);

    /**
     * The third argument names the node that should directly follow the reordered one; the
     * two-argument overload below omits it.
     */
    public PermissionCollection getReorderChildNodesPermissions(ObjectID parentNodeOID, ObjectID nodeToReorderOID, ObjectID directlyFollowingNodeOID);

    public PermissionCollection getReorderChildNodesPermissions(ObjectID parentNodeOID, ObjectID nodeToReorderOID);

    public PermissionCollection getMoveSharedNodePermissions(ObjectID oldParentOID, ObjectID newParentOID);

    public PermissionCollection getViewNodePermissions(ObjectID nodeOID);

    public PermissionCollection getTraverseNodePermissions(ObjectID nodeOID);

    public PermissionCollection getRemoveMarkupPermissions(ObjectID nodeOID);

    public PermissionCollection getAddMarkupPermissions(ObjectID nodeOID);

    public PermissionCollection getAddContentPermissions(ObjectID nodeOID);

    public PermissionCollection getModifyContentPermissions(ObjectID nodeOID);

    public PermissionCollection getRemoveLocalePermissions(ObjectID nodeOID);

    public PermissionCollection getAddLocalePermissions(ObjectID nodeOID);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can control the ability/disability
     * of usage for a portlet.
     *
     */
    public PermissionCollection getModifyAllowPortletUsagePermissions(ObjectID pageOid, boolean allow, ObjectID definitionOid);

    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID ownerOID, ObjectID parentNodeOID);

    /**
     * This is the parent-only overload of the method above, with no owner ObjectID.
     */
    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID parentNodeOID);
}
