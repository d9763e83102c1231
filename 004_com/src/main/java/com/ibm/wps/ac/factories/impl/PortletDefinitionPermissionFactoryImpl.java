/*
 * Builds the permission collections a caller must hold to act on a portlet definition. Each
 * collection is made from actions on the given object IDs, through the inherited
 * getPermissionCollection helper and accessControl. Each result passes through setKey with a
 * PermissionCollectionKey that names the operation. Many operations reuse another method's
 * collection and then set their own key: locale and setting changes take the edit collection,
 * enable takes the disable collection, and query takes the view-information collection. The class
 * keeps no state of its own.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Provides accessors to create permissions related to PortletDefinitions.
 */
public class PortletDefinitionPermissionFactoryImpl extends BasePermissionFactoryImpl implements PortletDefinitionPermissionFactory {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Explicitly does not include view to application parent.
     * @param portletDefintionOID The OID of the Portlet Definition for which to create delete permissions.
     * @return the generated PermissionCollection.
     */
    public PermissionCollection getDeletePortletDefinitionPermissions(ObjectID portletDefintionOID) {
        // Only DELETE on the definition itself is requested; nothing for the parent application is
        // added.
        return setKey(getPermissionCollection(Action.DELETE, portletDefintionOID),
                      PermissionCollectionKey.DELETE_PORTLET_DEFINITION);
    }

    public PermissionCollection getDuplicatePortletDefinitionPermissions(ObjectID portletDefinitionOID,
                                                                         ObjectID pcParentOID) {
        // Three permissions go into one collection: the shared add-child permission on portlet
        // applications, VIEW on the parent given as pcParentOID, and VIEW on the definition being
        // copied.
        PermissionCollection pc =
            getPermissionCollection(new Permission[] { ADDCHILD_PORTLET_APPLICATIONS_PERMISSION,
                              accessControl.createPermission(Action.VIEW, pcParentOID),
                              accessControl.createPermission(Action.VIEW, portletDefinitionOID) });
        return setKey(pc, PermissionCollectionKey.DUPLICATE_PORTLET_DEFINITION);
    }

    public PermissionCollection getEditPortletDefinitionPermissions(ObjectID portletDefinitionOID) {

        // Editing asks for both EDIT and DELETE on the same definition, so every method that
        // delegates here inherits both.
        PermissionCollection pc =
            getPermissionCollection(new Permission[] { accessControl.createPermission(Action.EDIT, portletDefinitionOID),
                              accessControl.createPermission(Action.DELETE, portletDefinitionOID) });
        return setKey(pc,
                      PermissionCollectionKey.EDIT_PORTLET_DEFINITION);
    }

    /**
     * Does not include checking your permission to the parent application.
     */
    public PermissionCollection getInstantiatePortletDefinitionPermissions(ObjectID portletDefinitionOID) {
        // Instantiation needs only VIEW on the definition, the same action the view-information
        // method asks for; the two differ only in the key they carry.
        return setKey(getPermissionCollection(Action.VIEW, portletDefinitionOID),
                      PermissionCollectionKey.INSTANTIATE_PORTLET_DEFINITION);
    }

    public PermissionCollection getViewPortletDefinitionInformationPermissions(ObjectID portletDefinitionOID) {
        return setKey(getPermissionCollection(Action.VIEW, portletDefinitionOID),
                      PermissionCollectionKey.VIEW_PORTLET_DEFINITION_INFORMATION);
    }

    public PermissionCollection getAddPortletDefinitionLocalePermissions(ObjectID portletDefinitionOID) {
        // Adding a locale reuses the edit collection (EDIT plus DELETE on the definition) and
        // gives it the locale-specific key.
        return setKey(getEditPortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.ADD__PORTLET_DEFINITION_LOCALE);
    }

    public PermissionCollection getDeletePortletDefinitionLocalePermissions(ObjectID portletDefinitionOID) {
        // Same pattern as adding a locale: the edit collection under the delete-locale key.
        return setKey(getEditPortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.DELETE_PORTLET_DEFINITION_LOCALE);
    }

    public PermissionCollection getDeletePortletDefinitionSettingPermissions(ObjectID portletDefinitionOID) {
        // Removing a setting is gated exactly like editing the definition, under its own key.
        return setKey(getEditPortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.DELETE_PORTLET_DEFINITION_SETTING);
    }

    public PermissionCollection getDisablePortletDefinitionPermissions(ObjectID portletDefinitionOID) {
        // Disabling is gated by DELETE on the definition, built here as a single Permission rather
        // than through the action-and-ID overload.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, portletDefinitionOID)),
                      PermissionCollectionKey.DISABLE_PORTLET_DEFINITION);
    }

    public PermissionCollection getEnablePortletDefinitionPermissions(ObjectID portletDefinitionOID) {
        // Enabling asks for exactly what disabling asks for, under its own key.
        return setKey(getDisablePortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.ENABLE_PORTLET_DEFINITION);
    }

    public PermissionCollection getQueryPortletDefinitionPermissions(ObjectID portletDefinitionOID) {
        // Query reuses the view-information collection, so it rests on VIEW of the definition.
        return setKey(getViewPortletDefinitionInformationPermissions(portletDefinitionOID),
                      PermissionCollectionKey.QUERY_PORTLET_DEFINITION);
    }

    public PermissionCollection getSetPortletDefinitionDefaultLocalePermissions(ObjectID portletDefinitionOID) {
        // Setting the default locale, like setting a locale or a setting below, is gated by the
        // edit collection with its own key.
        return setKey(getEditPortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.SET_PORTLET_DEFINITION_DEFAULT_LOCALE);
    }

    public PermissionCollection getSetPortletDefinitionLocalePermissions(ObjectID portletDefinitionOID) {
        return setKey(getEditPortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.SET_PORTLET_DEFINITION_LOCALE);
    }

    public PermissionCollection getSetPortletDefinitionSettingPermissions(ObjectID portletDefinitionOID) {
        return setKey(getEditPortletDefinitionPermissions(portletDefinitionOID),
                      PermissionCollectionKey.SET_PORTLET_DEFINITION_SETTING);
    }
    
    /**
     * No setKey call follows, so the caller receives the view-information collection as returned,
     * with the view-information key.
     */
    public PermissionCollection getRetrieveInstalledPortletFilterListPermissions(ObjectID portletDefinitionOID) {
        // this call does not modify the portlet filter so access is granted for view
        return getViewPortletDefinitionInformationPermissions(portletDefinitionOID);
    }

    /**
     * Likewise returns the edit collection without a new key, so changing caching settings needs
     * EDIT and DELETE on the definition.
     */
    public PermissionCollection getSetPortletCachingeSettingsPermissions(final ObjectID portletDefinitionOID) {
        return getEditPortletDefinitionPermissions(portletDefinitionOID);      
    }
}
