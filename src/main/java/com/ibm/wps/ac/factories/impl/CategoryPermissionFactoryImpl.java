package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * This class is used to create Permissions and PermissionCollections that can be used by several services.
 * A PolicyResolver bean would need to hold a reference of the <code>CategoryPermissionFactory</code> to
 * resolve the permissions for service invocation.
 **/
public class CategoryPermissionFactoryImpl extends BasePermissionFactoryImpl implements CategoryPermissionFactory
{

    /**
     * @see CategoryPermissionFactory#getChangeCategoryMembershipPermissions(ObjectID, ObjectID)
     **/
    public PermissionCollection getChangeCategoryMembershipPermissions(ObjectID categoryID, ObjectID resourceId)
    {
        // Changing membership checks VIEW on the resource and EDIT on the category. Parameter
        // order is category first, resource second; swapping the arguments checks the actions
        // against the wrong objects.
        return getPermissionCollection(accessControl.createPermission(Action.VIEW, resourceId),
                                   accessControl.createPermission(Action.EDIT, categoryID));
    }

    /**
     * @see CategoryPermissionFactory#getCreateCategoryPermissions()
     **/
    public PermissionCollection getCreateCategoryPermissions()
    {
        // Creating a category is not tied to a parent ID, so the same prebuilt collection is
        // returned to every caller.
        return ADDCHILD_CATEGORIES_PERMISSION_COLLECTION;
    }

    /**
     * @see CategoryPermissionFactory#getDeleteCategoryPermissions(ObjectID)
     **/
    public PermissionCollection getDeleteCategoryPermissions(ObjectID categoryId)
    {
        return getPermissionCollection(Action.DELETE, categoryId);
    }

    /**
     * @see CategoryPermissionFactory#getEditCategoryPermissions(ObjectID)
     **/
    public PermissionCollection getEditCategoryPermissions(ObjectID categoryId)
    {
        return getPermissionCollection(Action.EDIT, categoryId);
    }

    /**
     * @see CategoryPermissionFactory#getViewCategoryPermissions(ObjectID)
     **/
    public PermissionCollection getViewCategoryPermissions(ObjectID categoryId)
    {
        return getPermissionCollection(Action.VIEW, categoryId);
    }

}
