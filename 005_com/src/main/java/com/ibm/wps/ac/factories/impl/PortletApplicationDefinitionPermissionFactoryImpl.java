package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Many methods here start from the edit, disable or private view helper, then call setKey again
 * with their own PermissionCollectionKey. Changing a helper changes every method built on it.
 */
public class PortletApplicationDefinitionPermissionFactoryImpl
    extends BasePermissionFactoryImpl
    implements PortletApplicationDefinitionPermissionFactory
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example, 5724-E76 and " +
        "5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the permission collection for adding/installing a Portlet
     * Application.
     * @return PermissionCollection PermissionCollection object containing the permissions required to add/install a Portlet Application.
     */
    public PermissionCollection getCreatePortletApplicationPermissions()
    {
        // Installing takes no ID, so the shared ADDCHILD collection is returned without a key.
        return ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION;
    }

    /**
     * Gets the permission collection for removing a PortletApplication.
     * 
     * @param paID contains the PortletApplication's id to be removed
     * @return  PermissionCollection object containing the permissions required to remove the specified PortletApplication.
     */
    public PermissionCollection getDeletePortletApplicationPermissions(ObjectID paID)
    {
        // Deletion needs only DELETE on the application.
        return setKey(
            getPermissionCollection(Action.DELETE, paID),
                PermissionCollectionKey.DELETE_PORTLET_APPLICATION);
    }

    /**
     * Gets the permission collection for duplicating a Portlet Application. It requires the permission for adding Portlet Applications
     * and the permission for viewing the source Portlet Application.
     * 
     * @param paID contains the id of the PortletApplication to be cloned
     * @return  permissions required to clone a Portlet Application.
     */
    public PermissionCollection getDuplicatePortletApplicationPermissions(ObjectID paID)
    {   
        // Duplicating needs the generic add-child permission for applications plus VIEW on the
        // source application paID. Nothing on the copy is checked.
        return setKey(
        getPermissionCollection(ADDCHILD_PORTLET_APPLICATIONS_PERMISSION, accessControl.createPermission(Action.VIEW, paID)),
      PermissionCollectionKey.DUPLICATE_PORTLET_APPLICATION);
    }


    /**
     * Gets the permission collection for updating a Portlet Application. It requires the permission for editing the
     * PortletApplication.
     * 
     * @param paID contains the id of the PortletApplication to be updated
     * @return  permissions required to update a Portlet Application.
     */
    public PermissionCollection getEditPortletApplicationPermissions(ObjectID paID)
    {
        // Base EDIT collection. The locale, setting, default-locale and update methods below all
        // build on it, so widening it widens all of them.
        return setKey(
            getPermissionCollection(Action.EDIT, paID),
            PermissionCollectionKey.EDIT_PORTLET_APPLICATION);
    }
    
    /**
     * Gets the permission collection for adding a display/title locale to the Portlet Application. It requires the permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication to which the locale is added to.
     * @return  permissions required to add a locale to the Portlet Application.
     */
    public PermissionCollection getAddPortletApplicationLocalePermissions(ObjectID portletApplicationID)
    {
        // Locale and setting changes reuse the EDIT collection for the application and set their
        // own key on it.
        return setKey(getEditPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.ADD_PORTLET_APPLICATION_LOCALE);
        
    }
    
    /**
     * Gets the permission collection for deleting a display/title locale from the Portlet Application. It requires the permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication from which the locale is deleted.
     * @return  permissions required to delete a locale from the Portlet Application.
     */
    public PermissionCollection getDeletePortletApplicationLocalePermissions(ObjectID portletApplicationID)
    {
        return setKey(getEditPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.DELETE_PORTLET_APPLICATION_LOCALE);
    }
    
    /**
     * Gets the permission collection for deleting the Portlet Application settings. It requires the permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to delete the portlet settings of the Portlet Application.
     */
    public PermissionCollection getDeletePortletApplicationSettingPermissions(ObjectID portletApplicationID)
    {
        return setKey(getEditPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.DELETE_PORTLET_APPLICATION_SETTING);
    }
    
    /**
     * Gets the permission collection for disabling a Portlet Application. It requires the 
     * permission for deleting the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to disable a Portlet Application.
     */
    public PermissionCollection getDisablePortletApplicationPermissions(ObjectID portletApplicationID)
    {
        // Disabling is gated by DELETE on the application, not by EDIT.
        return setKey(
            getPermissionCollection(accessControl.createPermission(Action.DELETE, portletApplicationID)) ,
        PermissionCollectionKey.DISABLE_PORTLET_APPLICATION);
    }
    
    /**
     * Gets the permission collection for enabling a Portlet Application. It requires the 
     * permission for disabling the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to enabling a Portlet Application.
     */
    public PermissionCollection getEnablePortletApplicationPermissions(ObjectID portletApplicationID)
    {
        // Enabling requires exactly what disabling does, which is DELETE on the application.
        return setKey(getDisablePortletApplicationPermissions(portletApplicationID), PermissionCollectionKey.ENABLE_PORTLET_APPLICATION);
    }
    
    /**
     * Gets the permission collection for obtaining information of a Portlet Applications. It requires the 
     * permission for viewing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to obtain the information of a Portlet Application.
     */
    public PermissionCollection getGetPortletApplicationInfoPermissions(ObjectID portletApplicationID)
    {
        // This getter and the query methods below all build on the private VIEW helper.
        return setKey(getViewPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.GET_PORTLET_APPLICATION_INFO);
    }
    
    /**
     * Gets the permission collection for obtaining the content nodes of a Portlet Applications. It requires the 
     * permission for viewing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to obtain the content nodes of a Portlet Application.
     */
    public PermissionCollection getGetPortletApplicationPortletsPermissions(ObjectID portletApplicationID)
    {
        return setKey(getViewPortletApplicationPermissions(portletApplicationID),
            PermissionCollectionKey.GET_PORTLET_APPLICATION_PORTLETS);
    }
    
    /**
     * Gets the permission collection for obtaining the settings of a Portlet Applications. It requires the 
     * permission for viewing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to obtain the settings of a Portlet Application.
     */
    public PermissionCollection getGetPortletApplicationSettingsPermissions(ObjectID portletApplicationID)
    {
        return setKey(getViewPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.GET_PORTLET_APPLICATION_SETTINGS);
    }
    
    /**
     * Gets the permission collection for applying queries to Portlet Applications. It requires the 
     * permission for viewing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to query Portlet Application or the list of all Portlet Applications.
     */
    public PermissionCollection getGetPortletApplicationsPermissions(ObjectID portletApplicationID)
    {
        // The check is VIEW on portletApplicationID alone.
        return setKey(getViewPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.GET_PORTLET_APPLICATIONS);
    }
    
    
    /**
     * Gets the permission collection for getting extended metadata information from Portlet Applications. It requires the 
     * permission for viewing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to query Portlet Application or the list of all Portlet Applications.
     */
    public PermissionCollection getQueryPortletApplicationPermissions(ObjectID portletApplicationID)
    {
        return setKey(getViewPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.QUERY_PORTLET_APPLICATION);
    }
    
    /**
     * Gets the permission collection for setting the default locale in Portlet Applications. It requires the 
     * permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to set the default locale of all Portlet Applications.
     */
    public PermissionCollection getSetPortletApplicationDefaultLocalePermissions(ObjectID portletApplicationID)
    {
        return setKey(getEditPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.SET_PORTLET_APPLICATION_DEFAULT_LOCALE);
    }
    
    
    /**
     * Gets the permission collection for setting a locale of a Portlet Applications. It requires the 
     * permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to set a locale of a Portlet Applications.
     */
    public PermissionCollection getSetPortletApplicationLocalePermissions(ObjectID portletApplicationID)
    {
        return setKey(getEditPortletApplicationPermissions(portletApplicationID),
            PermissionCollectionKey.SET_PORTLET_APPLICATION_LOCALE);
    }
    
    
    /**
     * Gets the permission collection for setting a setting of the Portlet Applications. It requires the 
     * permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to the settings of a Portlet Applications.
     */
    public PermissionCollection getSetPortletApplicationSettingPermissions(ObjectID portletApplicationID)
    {
        return setKey(getEditPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.SET_PORTLET_APPLICATION_SETTING);
    }
    
    
    /**
     * Gets the permission collection for updating a Portlet Applications. It requires the 
     * permission for editing the Portlet Application.
     * 
     * @param portletApplicationID contains the id of the PortletApplication.
     * @return  permissions required to update a Portlet Applications.
     */
    public PermissionCollection getUpdatePortletApplicationPermissions(ObjectID portletApplicationID)
    {
        return setKey(getEditPortletApplicationPermissions(portletApplicationID), 
            PermissionCollectionKey.UPDATE_PORTLET_APPLICATION);
    }
    
    /**
     * @param paID the id of the portlet application
     * @return a permissions collection containing the view permissions for paID
     */
    private PermissionCollection getViewPortletApplicationPermissions(ObjectID paID)
    {
        // Single VIEW collection shared by the info, portlets, settings, applications and query
        // methods; changing it changes all five.
        return getPermissionCollection(Action.VIEW, paID);
    }

}
