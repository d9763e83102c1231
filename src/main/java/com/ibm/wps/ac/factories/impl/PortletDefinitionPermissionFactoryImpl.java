/*
 * Maps portlet definition operations to permission collections, most of them cached per definition
 * ID. Single-action lookups go through the inherited getCachedPermissionCollection with an
 * operation key, while the EDIT-plus-DELETE collection is cached by hand through cacheManager with
 * a get, build-on-miss, put sequence. Many public methods simply return another method's
 * collection unchanged, so several operations share one collection and one key. Only duplication
 * builds a fresh collection on every call without any cache lookup.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class PortletDefinitionPermissionFactoryImpl extends BasePermissionFactoryImpl implements
		PortletDefinitionPermissionFactory
{
	public PermissionCollection getDeletePortletDefinitionPermissions(ObjectID portletDefintionID)
	{
		// Keyed on portletDefintionID and DELETE_PORTLET_DEFINITION; the disable method uses the
		// same action under the separate DISABLE_PORTLET_DEFINITION key.
		return getCachedPermissionCollection(Action.DELETE, portletDefintionID,
				PermissionCollectionKey.DELETE_PORTLET_DEFINITION);
	}

	public PermissionCollection getDuplicatePortletDefinitionPermissions(ObjectID portletDefintionID,
			ObjectID applicationDefintionID)
	{
		// Three permissions are needed: the inherited add-child permission, VIEW on the owning
		// application and VIEW on the definition itself. It spans two IDs and is built fresh on
		// every call, with no cache lookup.
		PermissionCollection pc = getPermissionCollection(new Permission[] { ADDCHILD_PORTLET_APPLICATIONS_PERMISSION,
				accessControl.createPermission(Action.VIEW, applicationDefintionID),
				accessControl.createPermission(Action.VIEW, portletDefintionID) });
		return setKey(pc, PermissionCollectionKey.DUPLICATE_PORTLET_DEFINITION);
	}

	public PermissionCollection getEditPortletDefinitionPermissions(ObjectID pdID)
	{
		// Looked up by pdID and EDIT_PORTLET_DEFINITION; a null result means a miss, which builds
		// and stores the collection so later calls with the same ID return the stored object.
		PermissionCollection res = cacheManager.getPermissionCollection(pdID,
				PermissionCollectionKey.EDIT_PORTLET_DEFINITION);
		if (res == null)
		{
			// Requires DELETE as well as EDIT on the definition, which is stricter than
			// getEditOnlyPortletDefinitionPermissions; the setting and caching operations below
			// use this stricter form.
			PermissionCollection pc = getPermissionCollection(new Permission[] {
					accessControl.createPermission(Action.EDIT, pdID), accessControl.createPermission(Action.DELETE, pdID) });
			res = setKey(pc, PermissionCollectionKey.EDIT_PORTLET_DEFINITION);
			// The put uses the same ID and key as the lookup above; if they diverged, every call
			// would miss and rebuild.
			cacheManager.putPermissionCollection(pdID, PermissionCollectionKey.EDIT_PORTLET_DEFINITION, res);
		}
		return res;
	}

	private PermissionCollection getEditOnlyPortletDefinitionPermissions(ObjectID pdID)
	{
		// EDIT alone, under its own key so it stays apart from the EDIT-plus-DELETE entry; the
		// locale and default-locale operations use this one.
		return getCachedPermissionCollection(Action.EDIT, pdID, PermissionCollectionKey.EDIT_ONLY_PORTLET_DEFINITION);
	}

	public PermissionCollection getInstantiatePortletDefinitionPermissions(ObjectID pdID)
	{
		return getCachedPermissionCollection(Action.VIEW, pdID, PermissionCollectionKey.INSTANTIATE_PORTLET_DEFINITION);
	}

	public PermissionCollection getViewPortletDefinitionInformationPermissions(ObjectID pdID)
	{
		return getCachedPermissionCollection(Action.VIEW, pdID,
				PermissionCollectionKey.VIEW_PORTLET_DEFINITION_INFORMATION);
	}

	public PermissionCollection getAddPortletDefinitionLocalePermissions(ObjectID portletID)
	{
		return getEditOnlyPortletDefinitionPermissions(portletID);
	}

	public PermissionCollection getDeletePortletDefinitionLocalePermissions(ObjectID portletID)
	{
		return getEditOnlyPortletDefinitionPermissions(portletID);
	}

	public PermissionCollection getDeletePortletDefinitionSettingPermissions(ObjectID portletID)
	{
		return getEditPortletDefinitionPermissions(portletID);
	}

	public PermissionCollection getDisablePortletDefinitionPermissions(ObjectID portletID)
	{
		return getCachedPermissionCollection(Action.DELETE, portletID,
				PermissionCollectionKey.DISABLE_PORTLET_DEFINITION);
	}

	public PermissionCollection getEnablePortletDefinitionPermissions(ObjectID portletID)
	{
		// Returns the disable collection unchanged, still carrying DISABLE_PORTLET_DEFINITION, so
		// enable and disable share one cached result.
		return getDisablePortletDefinitionPermissions(portletID);
	}

	public PermissionCollection getQueryPortletDefinitionPermissions(ObjectID portletID)
	{
		// Returns the view-information collection as is, so queries carry
		// VIEW_PORTLET_DEFINITION_INFORMATION rather than a key of their own.
		return getViewPortletDefinitionInformationPermissions(portletID);
	}

	public PermissionCollection getSetPortletDefinitionDefaultLocalePermissions(ObjectID portletID)
	{
		return getEditOnlyPortletDefinitionPermissions(portletID);
	}

	public PermissionCollection getSetPortletDefinitionLocalePermissions(ObjectID portletID)
	{
		return getEditOnlyPortletDefinitionPermissions(portletID);
	}

	public PermissionCollection getSetPortletDefinitionSettingPermissions(ObjectID portletID)
	{
		return getEditPortletDefinitionPermissions(portletID);
	}
	
	/**
	 * @see com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory#getSetPortletCachingeSettingsPermissions(com.ibm.portal.ObjectID)
	 */
	public PermissionCollection getSetPortletCachingeSettingsPermissions( ObjectID portletID )
	{
		return (getEditPortletDefinitionPermissions(portletID));
	}

	
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
												+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
												+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
												+ "Contract with IBM Corp.";

    public PermissionCollection getRetrieveInstalledPortletFilterListPermissions(ObjectID portletDefinitionOID) {
        // this call does not modify the portlet filter so access is granted for view
        return getViewPortletDefinitionInformationPermissions(portletDefinitionOID);
    }
}
