package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This interface defines methods for creating Permission objects for the category
 * service.
 * Objects implementing this class can create the necessary Permission Objects and return them.
 * The concrete implementor can either throw all permissions backed by the portal group or
 * return individual permissions backed by the roles.
 */

public interface CategoryPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Creates the permissions needed to change the membership of objects in a category.
	 * @param targetId
	 * @param categoryId
	 * @return Permission Collection needed to change the membership of the objects in a category
	 */    
    public PermissionCollection getChangeCategoryMembershipPermissions(ObjectID targetId, ObjectID categoryId); 

	/**
	 * Creates the permissions needed to create a category
	 * @return Permission Collection needed to create a category
	 */    
    public PermissionCollection getCreateCategoryPermissions(); 
	
	/**
	 * Creates the permissions needed to edit a category
	 * @param objectId
	 * @return Permission Collection needed to edit a category
	 */    
    public PermissionCollection getEditCategoryPermissions(ObjectID objectId); 
	
	/**
	 * Creates the permissions needed to delete a category
	 * @param objectId
	 * @return Permission Collection needed to delete a category
	 */    
    public PermissionCollection getDeleteCategoryPermissions(ObjectID objectId); 
	
	/**
	 * Creates the permissions needed to view a category
	 * @param objectId
	 * @return Permission Collection needed to view a category
	 */    
    public PermissionCollection getViewCategoryPermissions(ObjectID objectId); 

}
