package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * The view, edit and personalize checks take a user ID as their third argument. The transient-page
 * view and put-into-pool checks take only portlet and entity IDs, so they cannot vary by user.
 */
public interface PortletEntityPermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final. Being a compile-time constant, it is inlined into the
     * classes that read it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity (typically the result of a Portlet Entity lookup)
     * can edit a specific portlet on a page.
     *
     */
    public PermissionCollection getEditPortletInstancePermissions(ObjectID portletId, ObjectID entityId, ObjectID userId);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity (typically the result of a Portlet Entity lookup)
     * can personalize a specific portlet on a page
     *
     */
    public PermissionCollection getPersonalizePortletInstancePermissions(ObjectID portletId, ObjectID entityId, ObjectID userId);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity (typically the result of a Portlet Entity lookup)
     * can view a specific portlet on a transient page
     *
     */
    public PermissionCollection getViewPortletInstanceOnTransientPagePermissions(ObjectID portletId, ObjectID entityId);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity (typically the result of a Portlet Entity lookup)
     * can view a specific portlet on a page.
     *
     */
    public PermissionCollection getViewPortletInstancePermissions(ObjectID portletId, ObjectID entityId, ObjectID userId);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity (typically the result of a Portlet Entity lookup)
     * can put a specific portlet into the pool on a page.
     *
     */
    public PermissionCollection getPutPortletInstanceIntoPoolPermissions(ObjectID portletId, ObjectID entityId);

}
