/*
 * Builds permission collections for property broker operations on portlet action sets, property
 * sets and wires. Every action-set and property-set check comes down to VIEW on the portlet
 * definition, re-keyed for each operation. Wire checks first decide, from the executing and owning
 * user IDs, whether the wire is global or personal. They then combine two collections from the
 * injected portlet entity factory, one for the source portlet and one for the target. Update and
 * delete of a wire reuse the create check, so a change to create changes all three.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;
import com.ibm.wps.util.ObjectIDConstants;

/**
 * Provides accessors to create permissions related to the property broker:
 * portlet action sets, portlet property sets and wires.
 */
public class PropertyBrokerPermissionFactoryImpl extends BasePermissionFactoryImpl implements PropertyBrokerPermissionFactory {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Supplies the edit, personalize and view collections for each end of a wire; it is set once
     * by the constructor and must be non-null before any wire method runs, since those methods
     * call it without a check.
     */
    private PortletEntityPermissionFactory portletEntityFac = null;
    /**
     * Stored by the constructor alongside the entity factory.
     */
    private PortletDefinitionPermissionFactory portletDefinitionFac = null;

    /**
     * Both factories come in from the caller, so this class works with whatever instances it is
     * given rather than creating its own.
     */
    public PropertyBrokerPermissionFactoryImpl(PortletEntityPermissionFactory portletFac,
                                               PortletDefinitionPermissionFactory portletDefinitionFac) {
        super();
        this.portletEntityFac = portletFac;
        this.portletDefinitionFac = portletDefinitionFac;
    }

    public PermissionCollection getCreatePortletActionSetPermissions(ObjectID portletDefinitionID) {
        // Base check for every action-set and property-set operation: VIEW on the portlet
        // definition, keyed for creating an action set.
        return setKey(getPermissionCollection(Action.VIEW, portletDefinitionID),
            PermissionCollectionKey.CREATE_PORTLET_ACTION_SET);
    }

    public PermissionCollection getCreatePortletPropertySetPermissions(ObjectID portletDefinitionID) {
        // Property set creation reuses the action-set collection, so both rest on the same VIEW
        // permission and differ only in key.
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
                      PermissionCollectionKey.CREATE_PORTLET_PROPERTY_SET);
    }

    public PermissionCollection getQueryPortletActionSetPermissions(ObjectID portletDefinitionID) {
        // Query, update and delete for action sets and property sets all follow this pattern: take
        // the create-action-set collection and give it the operation's own key.
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
            PermissionCollectionKey.QUERY_PORTLET_ACTION_SET);
    }

    public PermissionCollection getQueryPortletPropertySetPermissions(ObjectID portletDefinitionID) {
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
            PermissionCollectionKey.QUERY_PORTLET_PROPERTY_SET);
    }

    public PermissionCollection getUpdatePortletActionSetPermissions(ObjectID portletDefinitionID) {
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
            PermissionCollectionKey.UPDATE_PORTLET_ACTION_SET);
    }

    public PermissionCollection getUpdatePortletPropertySetPermissions(ObjectID portletDefinitionID) {
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
                      PermissionCollectionKey.UPDATE_PORTLET_Property_SET);
    }

    public PermissionCollection getDeletePortletActionSetPermissions(ObjectID portletDefinitionID) {
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
            PermissionCollectionKey.DELETE_PORTLET_ACTION_SET);
    }

    public PermissionCollection getDeletePortletPropertySetPermissions(ObjectID portletDefinitionID) {
        return setKey(getCreatePortletActionSetPermissions(portletDefinitionID),
                      PermissionCollectionKey.DELETE_PORTLET_PROPERTY_SET);
    }

    /**
     * Source and target each bring a definition, portlet and page ID; the two user IDs decide only
     * which kind of permission is required, not which objects it covers.
     */
    public PermissionCollection getCreateWirePermissions(ObjectID sourcePortletDefOID,
                                                         ObjectID sourcePortletOID,
                                                         ObjectID targetPortletDefOID,
                                                         ObjectID targetPortletOID,
                                                         ObjectID sourcePageOID,
                                                         ObjectID targetPageOID,
                                                         ObjectID executingUserOID,
                                                         ObjectID wireUserOID) {
        /*
         the wire is global if it belongs to another user, to anonymous
         or to all authenticated users; otherwise it is a personal wire
         of the executing user and requires personalize permissions
         */
        final boolean globalWire = !executingUserOID.equals(wireUserOID) 
                                        || ObjectIDConstants.ANONYMOUS_USER.equals(wireUserOID) 
                                        || ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(wireUserOID);
        // Example: if executing and wire user are both U, and U is neither the anonymous nor the
        // all-authenticated constant, the first test is false and the wire is personal. If the
        // wire user is some other V, the wire is global. If both IDs are the anonymous constant,
        // the wire is global even though they match. executingUserOID is dereferenced by equals,
        // so it must not be null.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        if (globalWire) {
            // A global wire needs the edit-instance collection (EDIT on definition and page) for
            // both the source and the target end.
            permissionCollection.add(portletEntityFac.getEditPortletInstancePermissions(sourcePageOID,sourcePortletOID,sourcePortletDefOID));
            permissionCollection.add(portletEntityFac.getEditPortletInstancePermissions(targetPageOID,targetPortletOID,targetPortletDefOID));
        } else {
            // A personal wire needs PERSONALIZE on definition and page at each end instead.
            permissionCollection.add(
                portletEntityFac.getPersonalizePortletInstancePermissions(sourcePageOID,sourcePortletOID,sourcePortletDefOID));
            permissionCollection.add(
                portletEntityFac.getPersonalizePortletInstancePermissions(targetPageOID,targetPortletOID,targetPortletDefOID));
        }
        // Both nested collections are added before the collection is made read-only, so any
        // further add must come before this call.
        permissionCollection.setReadOnly();
        return setKey(permissionCollection, PermissionCollectionKey.CREATE_WIRE);
    }

    public PermissionCollection getQueryWirePermissions(
                                                        ObjectID sourcePortletDefOID,
                                                        ObjectID sourcePortletOID,
                                                        ObjectID targetPortletDefOID,
                                                        ObjectID targetPortletOID,
                                                        ObjectID sourcePageOID,
                                                        ObjectID targetPageOID,
                                                        ObjectID executingUserOID,
                                                        ObjectID wireUserOID) {
        /*
         the wire is global if it belongs to another user, to anonymous
         or to all authenticated users; otherwise it is a personal wire
         of the executing user and requires personalize permissions
         */
        final boolean globalWire = !executingUserOID.equals(wireUserOID) 
                                        || ObjectIDConstants.ANONYMOUS_USER.equals(wireUserOID) 
                                        || ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(wireUserOID);
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        // Reading a global wire needs only VIEW at both ends, through the three-argument view
        // method that checks the page and the definition; a personal wire still needs PERSONALIZE,
        // as when creating one.
        if (globalWire) {
            permissionCollection.add(portletEntityFac.getViewPortletInstancePermissions(sourcePageOID,sourcePortletOID,sourcePortletDefOID));
            permissionCollection.add(portletEntityFac.getViewPortletInstancePermissions(targetPageOID,targetPortletOID,targetPortletDefOID));
        } else {
            permissionCollection.add(
                portletEntityFac.getPersonalizePortletInstancePermissions(sourcePageOID,sourcePortletOID,sourcePortletDefOID));
            permissionCollection.add(
                portletEntityFac.getPersonalizePortletInstancePermissions(targetPageOID,targetPortletOID,targetPortletDefOID));
        }
        // As in create, the collection is made read-only only after both ends are added.
        permissionCollection.setReadOnly();
        return setKey(permissionCollection, PermissionCollectionKey.QUERY_WIRE);
    }

    public PermissionCollection getUpdateWirePermissions(ObjectID sourcePortletDefOID,
                                                         ObjectID sourcePortletOID,
                                                         ObjectID targetPortletDefOID,
                                                         ObjectID targetPortletOID,
                                                         ObjectID sourcePageOID,
                                                         ObjectID targetPageOID,
                                                         ObjectID executingUserOID,
                                                         ObjectID wireUserOID) {
        // Updating a wire is checked exactly as creating one, global or personal, then given the
        // update key.
        return setKey(getCreateWirePermissions(sourcePortletDefOID, sourcePortletOID,
                                               targetPortletDefOID, targetPortletOID,
                                               sourcePageOID, targetPageOID,
                                               executingUserOID, wireUserOID),
                      PermissionCollectionKey.UPDATE_WIRE);
    }

    public PermissionCollection getDeleteWirePermissions(ObjectID sourcePortletDefOID,
                                                         ObjectID sourcePortletOID,
                                                         ObjectID targetPortletDefOID,
                                                         ObjectID targetPortletOID,
                                                         ObjectID sourcePageOID,
                                                         ObjectID targetPageOID,
                                                         ObjectID executingUserOID,
                                                         ObjectID wireUserOID) {
        // Deleting a wire likewise reuses the create check, so it needs EDIT for a global wire and
        // PERSONALIZE for a personal one.
        return setKey(getCreateWirePermissions(sourcePortletDefOID, sourcePortletOID,
                                               targetPortletDefOID, targetPortletOID,
                                               sourcePageOID, targetPageOID,
                                               executingUserOID, wireUserOID),
                      PermissionCollectionKey.DELETE_WIRE);
    }
}
