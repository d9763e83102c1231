package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface depends on an ObjectID being passed in.
 */

public interface UDDIRegistryPermissionFactory extends BasePermissionFactory{

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Gets Permissions to create a UDDI Registry.
	 * @return Permission Collection for Creating a UDDI Registry
	 */	
	public PermissionCollection getCreateUDDIRegistryPermissions(); 

	/**
	 * Gets Permissions to publish an object to a UDDI Registry. 
	 * @param objectID
	 * @return Permission Collection for Publishing an object to UDDI Registry. 
	 */	
	public PermissionCollection getPublishToUDDIRegistryPermissions(ObjectID objectID); 

	/**
	 * Gets Permissions to edit a UDDI Registry
	 * @param objectID
	 * @return Permission Collection for Editing a UDDI Registry 
	 */	
	public PermissionCollection getEditUDDIRegistryPermissions(ObjectID objectID); 
	
	/**
	 * Gets Permissions to delete an entry in the UDDI Registry
	 * @param objectID
	 * @return Permission Collection to Delete an Entry in a UDDI Registry.
	 */	
	public PermissionCollection getDeleteUDDIRegistryEntryPermissions(ObjectID objectID); 
	
	/**
	 * Gets Permissions to Delete a UDDI Registry
	 * @param objectID
	 * @return Permissions to Delete a UDDI Registry
	 */	
	public PermissionCollection getDeleteUDDIRegistryPermissions(ObjectID objectID); 
}
