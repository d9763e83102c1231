package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * Every method here takes no argument, so the returned permissions cannot depend on any particular
 * resource.
 */
public interface PortalSettingsPermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final and inlined into the classes that read it.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Examplesoft.";
    /**
     * Checks if a identity can configure the portal eventhandlers
     */
    public PermissionCollection getConfigureEventHandlersPermissions();

    /**
     * Checks if an identity can modify the portal settings
     */
    public PermissionCollection getConfigurePortalSettingsPermissions();

    /**
     * Checks if an identity can view the portal settings
     */
    public PermissionCollection getViewPortalSettingsPermissions();

    /**
     * There is no target parameter, so one check covers every XML access request.
     */
    public PermissionCollection getExecuteXMLAccessPermissions();

    /**
     * Access to get the IDs of the installed filters from the filtering service.
     *
     */
    public PermissionCollection getRetrieveInstalledPortletFilterListPermissions();

    /**
     * None of the scheduler methods take a task ID, so their permissions cannot vary by which task
     * is meant.
     */
    public PermissionCollection getViewSchedulerPermissions();

    public PermissionCollection getModifySchedulerPermissions();

    public PermissionCollection getCreateSchedulerPermissions();

    public PermissionCollection getDeleteSchedulerPermissions();

    public PermissionCollection getViewLogFilesPermissions();

}
