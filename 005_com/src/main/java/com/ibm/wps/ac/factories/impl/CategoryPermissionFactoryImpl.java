package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * Builds category permission collections from BasePermissionFactoryImpl helpers and its shared
 * accessControl; no result here gets a PermissionCollectionKey.
 */
public class CategoryPermissionFactoryImpl
    extends BasePermissionFactoryImpl
    implements CategoryPermissionFactory
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example, 5724-E76 and " +
        "5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the permission collection for moving an element into the given category 
     * 
     * @param categoryID             the target category Id to which the element is moved into
     * @param resourceId             the element id
     * 
     * @return PermissionCollection  PermissionCollection object containing the 
     *                                 permissions required to change the category membership.
     */    
    public PermissionCollection getChangeCategoryMembershipPermissions(
        ObjectID categoryID, ObjectID resourceId)
    {
      // Moving needs two permissions together: VIEW on the element being moved and EDIT on the
      // target category. No category the element leaves is checked here.
      return getPermissionCollection(
        accessControl.createPermission(Action.VIEW, resourceId),
        accessControl.createPermission(Action.EDIT, categoryID));
    }
    
    /**
     * Gets the permission collection for creating a category.
     * 
     * @return PermissionCollection  PermissionCollection object containing the 
     *    permissions required to add a category.
     */    
    public PermissionCollection getCreateCategoryPermissions()
    {
        // Creating takes no ID, so the same shared ADDCHILD collection is returned on every call.
        return ADDCHILD_CATEGORIES_PERMISSION_COLLECTION;
    }

    
    /**
     * Gets the permission collection for deleting a category.
     * 
     * @param categoryID the category object id
     * @return PermissionCollection  PermissionCollection object containing the 
     *    permissions required to delete a category.
     */    
    public PermissionCollection getDeleteCategoryPermissions(ObjectID categoryID)
    {
        // Delete, edit and view each map to the single matching action on the category itself.
        return getPermissionCollection(Action.DELETE, categoryID);
    }

    
    /**
     * Gets the permission collection for editing a category.
     * 
     * @param categoryID the category object id
     * @return PermissionCollection  PermissionCollection object containing the 
     *    permissions required to edit a category.
     */    
    public PermissionCollection getEditCategoryPermissions(ObjectID categoryID)
    {
        return getPermissionCollection(Action.EDIT, categoryID);
    }

    
    /**
     * Gets the permission collection for viewing a category.
     * 
     * @param categoryID the category object id
     * @return PermissionCollection  PermissionCollection object containing the 
     *    permissions required to view a category.
     */    
    public PermissionCollection getViewCategoryPermissions(ObjectID categoryID)
    {
        return getPermissionCollection(Action.VIEW, categoryID);
    }

}
