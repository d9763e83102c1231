package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Returns the permissions needed for web module operations. Installing takes no argument, so its
 * check cannot depend on an existing module; every other operation is checked on the given module.
 * Enabling and disabling are separate checks, as are updating and viewing. Creating a child
 * portlet application is checked on the containing web module, the only identifier passed.
 */
public interface WebModulePermissionFactory extends BasePermissionFactory {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Returns the permission required to e.g. get an installation dialog
     * for installing a portlet application.
     *
     * @return  a permission collection containing the installWAR.
     */
    public PermissionCollection getInstallWebModulePermissions();

    /**
     * Returns the permissions required to remove the given
     * webapp from a server.
     *
     * @param webModuleOID  the oid of the WebModule
     * @return              the permissions required.
     */
    public PermissionCollection getUninstallWebModulePermissions(ObjectID webModuleOID);

    /**
     * Returns the permissions required to update the given webapp.
     *
     * @param webModuleOID  the oid of the WebModule
     * @return              the required permissions.
     */
    public PermissionCollection getUpdateWebModulePermissions(ObjectID webModuleOID);

    /**
     * Returns the permissions required to view the given webapp
     * information.
     *
     * @param webModuleOID  the oid of the WebModule
     * @return              the required permissions.
     */
    public PermissionCollection getViewWebModulePermissions(ObjectID webModuleOID);

    /**
     * Returns the permissions required to disable the given
     * webapp from being used.
     *
     * @param webModuleOID  the oid of the WebModule
     * @return              the permissions required.
     */
    public PermissionCollection getDisableWebModulePermissions(ObjectID webModuleOID);

    /**
     * Returns the permissions required to enable the given
     * webapp for use.
     *
     * @param webModuleOID  the oid of the WebModule
     * @return              the permissions required.
     */
    public PermissionCollection getEnableWebModulePermissions(ObjectID webModuleOID);

    /**
     * Returns the permission required to create a new child
     * portlet application inside the given webapp.
     * @param webModuleOID  the oid of the WebModule
     * @return              the permissions required.
     */
    public PermissionCollection getCreateChildPortletApplicationPermissions(ObjectID webModuleOID);
}
