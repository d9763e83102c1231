/*
 * Declares the permission sets needed for property broker objects: action sets and property sets
 * on a node, wires between two endpoints, and page action associations. Every method returns a
 * PermissionCollection. Each of these groups offers create, query, update and delete variants. The
 * parameter lists are identical within a group.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

public interface PropertyBrokerPermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final, making it one
     * compile-time constant shared by implementers.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Examplesoft.";

    public PermissionCollection getCreatePortletActionSetPermissions(ObjectID nodeOID);

    public PermissionCollection getCreatePortletPropertySetPermissions(ObjectID nodeOID);

    public PermissionCollection getQueryPortletActionSetPermissions(ObjectID nodeOID);

    public PermissionCollection getQueryPortletPropertySetPermissions(ObjectID nodeOID);

    public PermissionCollection getUpdatePortletActionSetPermissions(ObjectID nodeOID);

    public PermissionCollection getUpdatePortletPropertySetPermissions(ObjectID nodeOID);

    public PermissionCollection getDeletePortletActionSetPermissions(ObjectID nodeOID);

    public PermissionCollection getDeletePortletPropertySetPermissions(ObjectID nodeOID);

    /**
     * Each wire endpoint is described by four ObjectIDs: node, target, wire model class and target
     * action. The first endpoint's group comes first, then the second endpoint's group in the same
     * order. The query, update and delete methods below repeat this exact parameter order.
     */
    public PermissionCollection getCreateWirePermissions(ObjectID node1, ObjectID target1, ObjectID wireModelClass1, ObjectID targetAction1, ObjectID node2, ObjectID target2, ObjectID wireModelClass2, ObjectID targetAction2);

    public PermissionCollection getQueryWirePermissions(ObjectID node1, ObjectID target1, ObjectID wireModelClass1, ObjectID targetAction1, ObjectID node2, ObjectID target2, ObjectID wireModelClass2, ObjectID targetAction2);

    public PermissionCollection getUpdateWirePermissions(ObjectID node1, ObjectID target1, ObjectID wireModelClass1, ObjectID targetAction1, ObjectID node2, ObjectID target2, ObjectID wireModelClass2, ObjectID targetAction2);

    public PermissionCollection getDeleteWirePermissions(ObjectID node1, ObjectID target1, ObjectID wireModelClass1, ObjectID targetAction1, ObjectID node2, ObjectID target2, ObjectID wireModelClass2, ObjectID targetAction2);

    /**
     * An association uses only a single node, target and wire model class, with no target action
     * and no second endpoint.
     */
    public PermissionCollection getCreatePageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);

    public PermissionCollection getQueryPageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);

    public PermissionCollection getUpdatePageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);

    public PermissionCollection getDeletePageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);
}
