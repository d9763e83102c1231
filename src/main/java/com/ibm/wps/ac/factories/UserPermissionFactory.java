package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This interface defines methods for creating Permission objects for the user service.
 * Objects implementing this class can create the necessary Permission Objects and return them.
 */

public interface UserPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** 
     *Returns a permission collection for creating a user.
     * @return Permission Collection for creating a user
     */    
    public PermissionCollection getCreateUserPermissions(); 
    
	/**
	 * Returns a permission collection for deleting a user.
	 * @return Permission Collection for deleting a user 
	 */    
     public PermissionCollection getDeleteUserPermissions(); 

	/**
	 * Returns a permission collection for deleting the given user.
	 * @param userOID the user to be deleted.
	 * @return the permissions required.
	 */
	public PermissionCollection getDeleteUserPermissions(ObjectID userOID);
    
	/**
	 * Returns a permission collection for editing a user.
	 * @param userID
	 * @return Permission Collection for editing a user 
	 */    
     public PermissionCollection getEditUserPermissions(ObjectID userID); 
    
	/**
	 * Returns a permission collection for viewing a user.
	 * @param userID
	 * @return Permission Collection for viewing a user 
	 */    
     public PermissionCollection getViewUserPermissions(ObjectID userID); 
	
	/**
	 * Returns a permission collection for change the access rights to a user.
	 * @param userID
	 * @return Permission Collection for changing a user's access rights 
	 */    
     public PermissionCollection getChangeAccessRightsForUserPermissions(ObjectID userID);

}
