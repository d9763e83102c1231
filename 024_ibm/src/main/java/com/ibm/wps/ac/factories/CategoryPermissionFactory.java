package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * <p> Interface for a factory that provides access to a collection of Permissions related to Categories.</p>
 */
public interface CategoryPermissionFactory extends BasePermissionFactory {

    /**
     * Implementers must also supply getChangeAccessRightsPermissions from BasePermissionFactory.
     * getCreateCategoryPermissions takes no ID, so its result cannot depend on a particular
     * category. getChangeCategoryMembershipPermissions takes the category first and the resource
     * second, and both are ObjectIDs, so swapped arguments still compile.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "+"by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * <p> Returns the permission to indicate if a particular resource can be changed
     *  to be a member of the given category.
     * 
     * @param categoryId 
     * @param resourceId 
     * @return PermissionCollection
     */
    public PermissionCollection getChangeCategoryMembershipPermissions( ObjectID categoryId, ObjectID resourceId );

    /**
     * <p> Returns the permission to indicate if a principal can create a category.
     * 
     * @return PermissionCollection
     */
    public PermissionCollection getCreateCategoryPermissions( );

    /**
     * <p> Returns the permission to indicate if a principal can edit a category.</p>
     * 
     * @param categoryId 
     * @return PermissionCollection
     */
    public PermissionCollection getEditCategoryPermissions( ObjectID categoryId );

    /**
     * <p> Returns the permission to indicate if a principal can delete a category.</p>
     * 
     * @param categoryId 
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteCategoryPermissions( ObjectID categoryId );

    /**
     * <p> Returns the permission to indicate if a principal can view a category.</p>
     * 
     * @param categoryId 
     * @return PermissionCollection
     */
    public PermissionCollection getViewCategoryPermissions( ObjectID categoryId );
}
