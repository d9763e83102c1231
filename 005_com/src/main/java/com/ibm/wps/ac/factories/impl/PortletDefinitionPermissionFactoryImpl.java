package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Portlet definition permissions. Editing here needs DELETE as well as EDIT, so every method built
 * on the edit collection needs both.
 */
public class PortletDefinitionPermissionFactoryImpl
    extends BasePermissionFactoryImpl
    implements PortletDefinitionPermissionFactory
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example, 5724-E76 and " +
        "5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the permission collection for deleting a Portlet Definition.
     * 
     * @param portletDefintionID contains the id of the portlet definition
     * @return PermissionCollection object containing the permissions required to delete 
     *    the portlet definition.
     */
    public PermissionCollection getDeletePortletDefinitionPermissions(ObjectID portletDefintionID)
    {
        return setKey(  
            getPermissionCollection(Action.DELETE, portletDefintionID), 
            PermissionCollectionKey.DELETE_PORTLET_DEFINITION);
    }
    
    
    /**
     * Gets the permission collection for copying a portlet definition. It
     * requires the permission for adding portlet applications and the
     * permission for viewing the portlet application and the portlet definition.
     * 
     * @param portletDefintionID contains the id of the portlet definition
     * @param applicationDefintionID contains the id of the portlet application
     * @return PermissionCollection object containing the permissions required to copy
     *    the portlet definition.
     */    
    public PermissionCollection getDuplicatePortletDefinitionPermissions(
            ObjectID portletDefintionID, ObjectID applicationDefintionID)
    {
        // Needs three permissions together: add-child for applications, VIEW on the owning
        // application and VIEW on the definition.
        PermissionCollection pc = 
            getPermissionCollection(new Permission[] {
                ADDCHILD_PORTLET_APPLICATIONS_PERMISSION,
                accessControl.createPermission(Action.VIEW, applicationDefintionID),
                accessControl.createPermission(Action.VIEW, portletDefintionID)});
        return setKey(  pc,PermissionCollectionKey.DUPLICATE_PORTLET_DEFINITION);
    }

    
    /**
     * Gets the permission collection for editing a Portlet Definition. It
     * requires the permissions for editing and deleting the Portlet Definition.
     * 
     * @param pdID contains the id of the portlet definition
     * @return PermissionCollection object containing the permissions required to edit 
     *    the portlet definition.
     */        
    public PermissionCollection getEditPortletDefinitionPermissions(ObjectID pdID)
    {
        // Editing demands both EDIT and DELETE on the definition. Every method that builds on this
        // one inherits the DELETE requirement.
        PermissionCollection pc = getPermissionCollection(new Permission[] {
            accessControl.createPermission(Action.EDIT, pdID),
            accessControl.createPermission(Action.DELETE, pdID)});
        return setKey(pc,PermissionCollectionKey.EDIT_PORTLET_DEFINITION);
    }
    
    
    /**
     * Gets the permission collection for Instantiation of a Portlet Definition.
     * 
     * @param pdID contains the id of the portlet definition
     * @return PermissionCollection object containing the permissions required to instantiate 
     *    the portlet definition.
     */    
    public PermissionCollection getInstantiatePortletDefinitionPermissions(ObjectID pdID)
    {
        // Instantiation needs only VIEW on the definition.
        return setKey(
            getPermissionCollection(Action.VIEW, pdID),
            PermissionCollectionKey.INSTANTIATE_PORTLET_DEFINITION);
    }
    
    
    /**
     * Gets the permission collection for querying general portlet definition 
     * information. It requires the permission for viewing the portlet definition.
     * 
     * @param pdID contains the id of the portlet definition
     * @return PermissionCollection object containing the permissions required to query 
     *    the portlet definitions.
     */    
    public PermissionCollection getViewPortletDefinitionInformationPermissions(ObjectID pdID)
    {
        return setKey(
            getPermissionCollection(Action.VIEW, pdID),
            PermissionCollectionKey.VIEW_PORTLET_DEFINITION_INFORMATION);
    }


    /**
     * Gets the permission collection for adding a display/title locale in 
     * a Portlet Definition. It requires the permission for editing the 
     * Portlet Definition.
     * 
     * @param portletID contains the id of the portlet definition
     * @return PermissionCollection object containing the permissions required to add 
     *    a locale to the portlet definition.
     */    
    public PermissionCollection getAddPortletDefinitionLocalePermissions(ObjectID portletID)
    {
        return setKey(
            getEditPortletDefinitionPermissions(portletID),
            PermissionCollectionKey.ADD__PORTLET_DEFINITION_LOCALE);
    }
    
    
    /**
    * Gets the permission collection for deleting a display/title locale in
    * a Portlet Definition. It requires the permission for editing the
    * Portlet Definition.
    *
    * @param portletID contains the id of the portlet definition
    * @return PermissionCollection object containing the permissions required to delete
    *    a locale from the portlet definition.
    */
    public PermissionCollection getDeletePortletDefinitionLocalePermissions(ObjectID portletID)
    {
        return setKey(
            getEditPortletDefinitionPermissions(portletID),
            PermissionCollectionKey.DELETE_PORTLET_DEFINITION_LOCALE);
    }
    
    /**
     * Deleting a setting requires the full edit collection, EDIT and DELETE.
     */
    public PermissionCollection getDeletePortletDefinitionSettingPermissions(ObjectID portletID)
    {
        return setKey(
            getEditPortletDefinitionPermissions(portletID),
            PermissionCollectionKey.DELETE_PORTLET_DEFINITION_SETTING);
    }
    
    /**
     * Disabling needs only DELETE. So a caller allowed to disable may still lack EDIT, which
     * editing requires.
     */
    public PermissionCollection getDisablePortletDefinitionPermissions(ObjectID portletID)
    {
        return setKey(
            getPermissionCollection(accessControl.createPermission(Action.DELETE, portletID)),
            PermissionCollectionKey.DISABLE_PORTLET_DEFINITION);
    }
    
    /**
     * Enabling requires the same DELETE permission as disabling.
     */
    public PermissionCollection getEnablePortletDefinitionPermissions(ObjectID portletID)
    {
        return setKey(
            getDisablePortletDefinitionPermissions(portletID),
            PermissionCollectionKey.ENABLE_PORTLET_DEFINITION);
    }

    /**
     * Querying reuses the VIEW collection from getViewPortletDefinitionInformationPermissions and
     * sets its own key on it.
     */
    public PermissionCollection getQueryPortletDefinitionPermissions(ObjectID portletID)
    {
        return setKey(
            getViewPortletDefinitionInformationPermissions(portletID),
            PermissionCollectionKey.QUERY_PORTLET_DEFINITION);
    }
    
    /**
     * Locale, default-locale and setting changes all require the edit collection, EDIT plus
     * DELETE.
     */
    public PermissionCollection getSetPortletDefinitionDefaultLocalePermissions(ObjectID portletID)
    {
        return setKey(
            getEditPortletDefinitionPermissions(portletID),
            PermissionCollectionKey.SET_PORTLET_DEFINITION_DEFAULT_LOCALE);
    }
    
    public PermissionCollection getSetPortletDefinitionLocalePermissions(ObjectID portletID)
    {
        return setKey(
            getEditPortletDefinitionPermissions(portletID),
            PermissionCollectionKey.SET_PORTLET_DEFINITION_LOCALE);
    }
    
    public PermissionCollection getSetPortletDefinitionSettingPermissions(ObjectID portletID)
    {
        return setKey(
            getEditPortletDefinitionPermissions(portletID),
            PermissionCollectionKey.SET_PORTLET_DEFINITION_SETTING);
    }
    
    public PermissionCollection getSetPortletCachingeSettingsPermissions(ObjectID portletID)
    {
        // Caching settings require exactly the edit permissions, EDIT and DELETE on the
        // definition; no further key is set here.
        return getEditPortletDefinitionPermissions(portletID);
    }
    
}
