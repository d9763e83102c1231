package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an interface used to define methods
 * returning a Permission Objects for use with the Access Control Client.
 * This interface depends on ObjectIDs
 * 
 */

public interface PortletEntityPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	* Returns the policy permissions needed to perform this operation.
	 * @param target
	 * @param source
	 * @param entityId
	 * @return PermissionCollection
	 */	
	public PermissionCollection getEditPortletInstancePermissions(ObjectID target, ObjectID source, ObjectID entityId);

	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @param target
	 * @param source
	 * @param entityId
	 * @return PermissionCollection
	 */	
	public PermissionCollection getPersonalizePortletInstancePermissions(ObjectID target, ObjectID source, ObjectID entityId);
	
	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @param pageId
	 * @param entityId
	 * @return PermissionCollection
	 */	
	public PermissionCollection getViewPortletInstancePermissions(ObjectID pageId, ObjectID entityId);

	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @param pageId
	 * @param portletId
	 * @param entityId
	 * @return PermissionCollection
	 */	
	public PermissionCollection getViewPortletInstancePermissions(ObjectID pageId, ObjectID portletId, ObjectID entityId);

	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @param portletId
	 * @param entityId
	 * @return PermissionCollection
	 */	
	/**
	 * Returns the policy permissions needed to view a portlet on a transient page.
	 * @param portletId
	 * @param entityId
	 * @return PermissionCollection
	 */
	public PermissionCollection getViewPortletInstanceOnTransientPagePermissions(ObjectID portletId, ObjectID entityId);

	public PermissionCollection getPutPortletInstanceIntoPoolPermissions(ObjectID portletId, ObjectID entityId);	
}
