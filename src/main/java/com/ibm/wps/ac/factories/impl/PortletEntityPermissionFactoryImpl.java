/*
 * Builds the permission collections that guard operations on portlet instances, combining
 * permissions on the portlet definition with permissions on the page or the instance. The
 * page-scoped edit, personalize and view methods cache by hand through cacheManager, keyed on a
 * pair of definition and page IDs plus an operation key, and build the collection only on a miss.
 * The transient-page view goes through the inherited single-ID cache, while the pool method and
 * the two-argument view build a fresh collection on each call.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class PortletEntityPermissionFactoryImpl extends BasePermissionFactoryImpl implements
		PortletEntityPermissionFactory
{
	public PermissionCollection getEditPortletInstancePermissions(ObjectID pageID, ObjectID portletEntityID,
			ObjectID portletDefinitionID)
	{
		// Cache key is the pair (portletDefinitionID, pageID); portletEntityID plays no part, so
		// all instances of one definition on one page share a result. The put below passes the IDs
		// in the same order.
		PermissionCollection res = cacheManager.getPermissionCollection(portletDefinitionID, pageID,
				PermissionCollectionKey.EDIT_PRTLET_INSTANCE);
		if (res == null)
		{
			// EDIT is needed on both the definition and the page.
			Permission[] permissions = { accessControl.createPermission(Action.EDIT, portletDefinitionID),
					accessControl.createPermission(Action.EDIT, pageID) };
			PermissionCollection pc = getPermissionCollection(permissions);
			res = setKey(pc, PermissionCollectionKey.EDIT_PRTLET_INSTANCE);
			cacheManager.putPermissionCollection(portletDefinitionID, pageID, PermissionCollectionKey.EDIT_PRTLET_INSTANCE, res);
		}
		return res;
	}

	public PermissionCollection getPersonalizePortletInstancePermissions(ObjectID pageID, ObjectID portletEntityID,
			ObjectID portletDefinitionID)
	{
		PermissionCollection res = cacheManager.getPermissionCollection(portletDefinitionID, pageID,
				PermissionCollectionKey.PERSONALIZE_PORTLET_INSTANCE);
		if (res == null)
		{
			// PERSONALIZE is needed on both the definition and the page, mirroring the edit case
			// with another action and key.
			Permission[] permissions = { accessControl.createPermission(Action.PERSONALIZE, portletDefinitionID),
					accessControl.createPermission(Action.PERSONALIZE, pageID) };
			PermissionCollection pc = getPermissionCollection(permissions);
			res = setKey(pc, PermissionCollectionKey.PERSONALIZE_PORTLET_INSTANCE);
			cacheManager.putPermissionCollection(portletDefinitionID, pageID, PermissionCollectionKey.PERSONALIZE_PORTLET_INSTANCE,
					res);
		}
		return res;
	}

	public PermissionCollection getViewPortletInstanceOnTransientPagePermissions(ObjectID portletEntityID,
			ObjectID portletDefinitionID)
	{
		// Only VIEW on the definition is required, cached by definition ID alone, as no page ID is
		// given.
		return getCachedPermissionCollection(Action.VIEW, portletDefinitionID,
				PermissionCollectionKey.VIEW_PORTLET_INSTANCE_ON_TRANSIENT_PAGE);
	}

	public PermissionCollection getViewPortletInstancePermissions(ObjectID pageID, ObjectID portletEntityID,
			ObjectID portletDefinitionID)
	{
		// Unlike the edit and personalize methods, the pair here is ordered (pageID,
		// portletDefinitionID); the lookup and the put below agree with each other.
		PermissionCollection res = cacheManager.getPermissionCollection(pageID, portletDefinitionID,
				PermissionCollectionKey.VIEW_PORTLET_INSTANCE);
		if (res == null)
		{
		  res = setKey(getPermissionCollection(
											   accessControl.createPermission(Action.VIEW, pageID),
											   accessControl.createPermission(Action.VIEW, portletDefinitionID)),
					   PermissionCollectionKey.VIEW_PORTLET_INSTANCE);
			cacheManager.putPermissionCollection(pageID, portletDefinitionID, PermissionCollectionKey.VIEW_PORTLET_INSTANCE, res);
		}
		return res;
	}

	public PermissionCollection getPutPortletInstanceIntoPoolPermissions(ObjectID portletEntityID, ObjectID portletDefinitionID)
	{
    // VIEW on the entity itself and on its definition; not cached, so each call builds a new
    // collection.
    return setKey(getPermissionCollection(
										  accessControl.createPermission(Action.VIEW, portletEntityID),
										  accessControl.createPermission(Action.VIEW, portletDefinitionID)),
				  PermissionCollectionKey.PUT_PORTLET_INSTANCE_INTO_POOL);
	}


	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
												+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
												+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
												+ "Contract with IBM Corp.";

    public PermissionCollection getViewPortletInstancePermissions(ObjectID portletInstanceOID,
                                                                  ObjectID portletDefinitionOID) {
        // Shares the VIEW_PORTLET_INSTANCE key with the three-argument overload but checks VIEW on
        // the instance ID instead of a page ID, and skips the cache.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletInstanceOID),
                                              accessControl.createPermission(Action.VIEW, portletDefinitionOID)),
            PermissionCollectionKey.VIEW_PORTLET_INSTANCE);
    }
}
