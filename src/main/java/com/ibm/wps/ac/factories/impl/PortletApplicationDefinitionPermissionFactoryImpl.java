/*
 * Maps each portlet application operation to the permission collection that guards it, built from
 * an action on the application's object ID and passed through setKey with an operation-specific
 * key. Most operations derive from one of three bases: the EDIT collection from
 * getEditPortletApplicationPermissions, the VIEW collection from the private
 * getViewPortletApplicationPermissions, or the DELETE collection from
 * getDisablePortletApplicationPermissions. Each wrapper passes the base result through setKey
 * again with its own key. Create returns a shared inherited constant, and no method here calls the
 * cache manager directly.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class PortletApplicationDefinitionPermissionFactoryImpl extends BasePermissionFactoryImpl implements
		PortletApplicationDefinitionPermissionFactory
{
	/**
	 * Takes no object ID, so every caller gets the same inherited constant, whatever application
	 * is about to be created.
	 */
	public PermissionCollection getCreatePortletApplicationPermissions()
	{
		return ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION;
	}

	public PermissionCollection getDeletePortletApplicationPermissions(ObjectID paID)
	{
		// Built from DELETE on paID alone, through the action-and-ID overload;
		// getDisablePortletApplicationPermissions instead wraps an explicitly created DELETE
		// permission under a different key.
		return setKey(getPermissionCollection(Action.DELETE, paID), PermissionCollectionKey.DELETE_PORTLET_APPLICATION);
	}

	public PermissionCollection getDuplicatePortletApplicationPermissions(ObjectID paID)
	{
		// Combines two permissions: the inherited ADDCHILD_PORTLET_APPLICATIONS_PERMISSION for
		// adding the copy, and VIEW on the source application paID, so reading the source is
		// required as well as adding.
		return setKey(getPermissionCollection(ADDCHILD_PORTLET_APPLICATIONS_PERMISSION, accessControl.createPermission(
				Action.VIEW, paID)), PermissionCollectionKey.DUPLICATE_PORTLET_APPLICATION);
	}

	public PermissionCollection getEditPortletApplicationPermissions(ObjectID paID)
	{
		// Base for seven locale, setting and update operations below; changing the action here
		// changes all of them at once, while each still receives its own key.
		return setKey(getPermissionCollection(Action.EDIT, paID), PermissionCollectionKey.EDIT_PORTLET_APPLICATION);
	}

	public PermissionCollection getAddPortletApplicationLocalePermissions(ObjectID portletApplicationID)
	{
		// Calls the edit method, which already applied EDIT_PORTLET_APPLICATION, then passes the
		// result to setKey again with ADD_PORTLET_APPLICATION_LOCALE; the other wrappers follow
		// the same pattern.
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.ADD_PORTLET_APPLICATION_LOCALE);
	}

	public PermissionCollection getDeletePortletApplicationLocalePermissions(ObjectID portletApplicationID)
	{
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.DELETE_PORTLET_APPLICATION_LOCALE);
	}

	public PermissionCollection getDeletePortletApplicationSettingPermissions(ObjectID portletApplicationID)
	{
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.DELETE_PORTLET_APPLICATION_SETTING);
	}

	public PermissionCollection getDisablePortletApplicationPermissions(ObjectID portletApplicationID)
	{
		// Wraps a single DELETE permission through the one-permission overload, so disabling needs
		// the same action as deleting but carries its own key.
		return setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, portletApplicationID)),
				PermissionCollectionKey.DISABLE_PORTLET_APPLICATION);
	}

	public PermissionCollection getEnablePortletApplicationPermissions(ObjectID portletApplicationID)
	{
		// Enabling reuses the disable collection, so the same DELETE requirement guards both
		// directions, only the key differs.
		return setKey(getDisablePortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.ENABLE_PORTLET_APPLICATION);
	}

	public PermissionCollection getGetPortletApplicationInfoPermissions(ObjectID portletApplicationID)
	{
		return setKey(getViewPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.GET_PORTLET_APPLICATION_INFO);
	}

	public PermissionCollection getGetPortletApplicationPortletsPermissions(ObjectID portletApplicationID)
	{
		return setKey(getViewPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.GET_PORTLET_APPLICATION_PORTLETS);
	}

	public PermissionCollection getGetPortletApplicationSettingsPermissions(ObjectID portletApplicationID)
	{
		return setKey(getViewPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.GET_PORTLET_APPLICATION_SETTINGS);
	}

	/**
	 * Despite the plural name, this takes one application ID and checks VIEW on that application
	 * alone.
	 */
	public PermissionCollection getGetPortletApplicationsPermissions(ObjectID portletApplicationID)
	{
		return setKey(getViewPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.GET_PORTLET_APPLICATIONS);
	}

	public PermissionCollection getQueryPortletApplicationPermissions(ObjectID portletApplicationID)
	{
		return setKey(getViewPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.QUERY_PORTLET_APPLICATION);
	}

	public PermissionCollection getSetPortletApplicationDefaultLocalePermissions(ObjectID portletApplicationID)
	{
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.SET_PORTLET_APPLICATION_DEFAULT_LOCALE);
	}

	public PermissionCollection getSetPortletApplicationLocalePermissions(ObjectID portletApplicationID)
	{
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.SET_PORTLET_APPLICATION_LOCALE);
	}

	public PermissionCollection getSetPortletApplicationSettingPermissions(ObjectID portletApplicationID)
	{
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.SET_PORTLET_APPLICATION_SETTING);
	}

	public PermissionCollection getUpdatePortletApplicationPermissions(ObjectID portletApplicationID)
	{
		return setKey(getEditPortletApplicationPermissions(portletApplicationID),
				PermissionCollectionKey.UPDATE_PORTLET_APPLICATION);
	}

	private PermissionCollection getViewPortletApplicationPermissions(ObjectID paID)
	{
		// Left unkeyed; each public caller applies its own key to the result.
		return getPermissionCollection(Action.VIEW, paID);
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
												+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
												+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
												+ "Contract with IBM Corp.";
}
