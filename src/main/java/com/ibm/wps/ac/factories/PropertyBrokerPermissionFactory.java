/*
 * Declares the contract that property broker code uses to obtain the PermissionCollection guarding
 * each of its operations: creating, querying, updating and deleting a portlet's action sets and
 * property sets, wires between portlets, and page action associations. Extending
 * BasePermissionFactory means every implementor must also supply the change-access-rights
 * permissions for an object. The interface holds no state and requires no call order; each method
 * is an independent lookup keyed by the ObjectIDs passed in.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This interface defines methods for creating Permission objects for the property broker
 * service.
 * Objects implementing this class can create the necessary Permission Objects and return them.
 * The concrete implementor can either throw all permissions backed by the portal group or
 * return individual permissions backed by the roles.
 */

public interface PropertyBrokerPermissionFactory extends BasePermissionFactory {

    /**
     * Interface fields are implicitly public, static and final, so this constant hides the
     * same-named one inherited from BasePermissionFactory for code that refers to it through this
     * type.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // action set methods
    public PermissionCollection getCreatePortletActionSetPermissions(ObjectID portletObjectID);

    /**
     * Property set permissions mirror the action set ones above and are keyed only by the
     * portlet's ObjectID.
     */
    public PermissionCollection getCreatePortletPropertySetPermissions(ObjectID portletObjectID);

    public PermissionCollection getQueryPortletActionSetPermissions(ObjectID portletObjectID);

    public PermissionCollection getQueryPortletPropertySetPermissions(ObjectID portletObjectID);

    public PermissionCollection getUpdatePortletActionSetPermissions(ObjectID portletObjectID);

    public PermissionCollection getUpdatePortletPropertySetPermissions(ObjectID portletObjectID);

    public PermissionCollection getDeletePortletActionSetPermissions(ObjectID portletObjectID);

    public PermissionCollection getDeletePortletPropertySetPermissions(ObjectID portletObjectID);

    // wire methods
    public PermissionCollection getCreateWirePermissions(ObjectID domainObjectID, ObjectID sourcePortletObjectID,
            ObjectID sourceEventObjectID, ObjectID sourceMapObjectID, ObjectID targetPortletObjectID,
            ObjectID targetEventObjectID, ObjectID targetMapObjectID, ObjectID wireObjectID);

    /**
     * All four wire methods take the same eight ObjectIDs in the same order; because every
     * parameter is an ObjectID, swapping source and target arguments still compiles, so callers
     * must keep the order.
     */
    public PermissionCollection getQueryWirePermissions(ObjectID domainObjectID, ObjectID sourcePortletObjectID,
            ObjectID sourceEventObjectID, ObjectID sourceMapObjectID, ObjectID targetPortletObjectID,
            ObjectID targetEventObjectID, ObjectID targetMapObjectID, ObjectID wireObjectID);

    public PermissionCollection getUpdateWirePermissions(ObjectID domainObjectID, ObjectID sourcePortletObjectID,
            ObjectID sourceEventObjectID, ObjectID sourceMapObjectID, ObjectID targetPortletObjectID,
            ObjectID targetEventObjectID, ObjectID targetMapObjectID, ObjectID wireObjectID);

    public PermissionCollection getDeleteWirePermissions(ObjectID domainObjectID, ObjectID sourcePortletObjectID,
            ObjectID sourceEventObjectID, ObjectID sourceMapObjectID, ObjectID targetPortletObjectID,
            ObjectID targetEventObjectID, ObjectID targetMapObjectID, ObjectID wireObjectID);


    /**
     * Page action association permissions are keyed by the page node, the target and the wire
     * model class, in that order.
     */
    public PermissionCollection getCreatePageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);

    public PermissionCollection getQueryPageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);

    public PermissionCollection getUpdatePageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);

    public PermissionCollection getDeletePageActionAssociationPermissions(ObjectID nodeOID, ObjectID target, ObjectID wireModelClass);
}
