package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface depends on an objectID.
 * 
 */

public interface WSRPConsumerPermissionFactory extends BasePermissionFactory {
	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getAddProducerPermissions();

	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getEditProducerPermissions(ObjectID producerId);	

	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getDeleteProducerPermissions(ObjectID producerId);	

	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getViewProducerPermissions(ObjectID producerId);	

	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getViewProducerOfferedPortletPermissions(ObjectID producerId);	

	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getIntegratePortletPermissions(ObjectID producerId, ObjectID portletId);	

	/**
	 * Returns the permissions needed to perform the operation
	 * @return PermissionCollection
	 */	
	public PermissionCollection getDeleteIntegratedPortletPermissions(ObjectID producerId, ObjectID portletId, ObjectID integratedPortletId);	
}
