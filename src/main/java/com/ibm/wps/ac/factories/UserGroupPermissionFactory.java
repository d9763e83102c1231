package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/** 
 * This is an simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface depends on an ObjectID being passed in.
 */

public interface UserGroupPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns a permission collection for modifying the membership to a user group.
	 * @param objectID
	 * @return Permission Collection for changing a user group membership 
	 */    
    public PermissionCollection getChangeUserGroupMembershipPermissions(ObjectID objectID); 
    
	/**
	 * Returns a permission collection for creating a user group.
	 * @return Permission Collection for creating a user group
	 */    
    public PermissionCollection getCreateUserGroupPermissions();
    	
	/**
	 * Returns a permission collection for deleting a user group.
	 * @param objectID
	 * @return Permission Collection for deleting a user group 
	 */    
    public PermissionCollection getDeleteUserGroupPermissions(ObjectID objectID); 
    
	/**
	 * Returns a permission collection for editing a user group.
	 * @param objectID
	 * @return Permission Collection for editing a user group 
	 */    
    public PermissionCollection getEditUserGroupPermissions(ObjectID objectID); 
    
	/**
	 * Returns a permission collection for viewing a user group.
	 * @param objectID
	 * @return Permission Collection for viewing a user group 
	 */    
    public PermissionCollection getViewUserGroupPermissions(ObjectID objectID);
	
	/**
	 * Returns a permission collection for change the access rights to a user group.
	 * @param objectID
	 * @return Permission Collection for changing a user group's access rights 
	 */    
    public PermissionCollection getChangeAccessRightsForUserGroupPermissions(ObjectID objectID); 

}
