/*
 * Installs any kind of web application, not only portlet-packaged ones, and records it as a new
 * web module. The flow is the same as the portlet install: first a readiness check, then the
 * general install-web-module permission. Next the deployment service looks at the uploaded stream
 * or the resource root and hands back the data and manager for the application. The manager's
 * installWebModule result is wrapped in the inherited newDescr stub, and a created event is fired
 * for it.
 */
package com.ibm.wps.command.applications;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.AppManagementData;
import com.ibm.wps.services.deployment.DeploymentAppInfo;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;

import java.io.File;

/**
 * This command is used to "install a non Portal-packaged application" from its packaged state onto the server.
 * 
 */
public class InstallWebApplicationCommand extends AbstractInstallApplicationCommand
{

    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, " + "5724-E76, 5724-E77, " + "and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 " + "- All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract " + "with Example Corp.";

    /**
     * Logger instance
     */
    private static final Logger logger;

    static
    {
        LogManager lm = LogManager.getLogManager();
        // The logger is bound once per class and is shared by all instances.
        logger = lm.getLogger(InstallWebApplicationCommand.class);
    }

    /**
     * Name of this command.
     */
    private final static String command = "InstallWebApplication";

    /**
     * Executes the logic for installing an application.
     */
    public void execute() throws CommandException
    {
        // The stream is logged only as a set/not-set flag, and the array is built only when
        // tracing is enabled.
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] { (user == null ? ("") : (user.getId())), filename, contextRoot, resourceRoot, new Boolean(iStream != null) });

        // Status 2 marks the missing-parameter case.
        if (!isReadyToCallExecute())
        {
            // missing parameter
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });

        }
        else
        {
            // check the general authority to install web modules
            final PermissionCollection perCol = getAC().getWebModulePermissionFactory().getInstallWebModulePermissions();
            // This is a general install right, checked before any deployment work starts.
            final boolean isAllowed = this.hasPermission(user, perCol);
            if (isAllowed)
            {
                try
                {
                    String fname = filename;
                    WebModuleDescriptor webDescr = null;
                    DeploymentService deployService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);

                    ApplicationManager manager = null;
                    // Any application type is allowed, so whichever manager the deployment service
                    // returns is used as is, without a cast.
                    DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_ANY;
                    DeploymentAppInfo dai = null;
                    // the application manager is chosen by the deployment service for the given application
                    if (iStream != null)
                    {
                        // When a stream is present, it alone decides the install; the resource
                        // root is ignored.
                        AppManagementData amd = deployService.getAppManagementData(deployType, iStream);
                        manager = amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        webDescr = manager.installWebModule(dai, deployType, iStream, fname, user, callback);
                    }
                    else
                    {
                        // Otherwise the application is read from the resourceRoot directory, and
                        // contextRoot and wasDisplayName are passed to the manager.
                        AppManagementData amd = deployService.getAppManagementData(deployType, new File(resourceRoot));
                        manager = amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        webDescr = manager.installWebModule(dai, deployType, contextRoot, resourceRoot, wasDisplayName, user, callback);
                    }

                    // The stub is created only after a successful install, because an exception
                    // skips this assignment.
                    newDescr = new ApplicationDescriptorStub(webDescr);
                }
                catch (AppMgrException e)
                {
                    // An install failure is reported as a command exception with the user ID
                    // (empty if none) and the command name.
                    throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] { (user == null ? ("") : (user.getId())), command }, e);
                }

            }
            else
            {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { (user == null ? ("") : (user.getId())), command });
            }
        }
        // completed successfully
        commandStatus = 1;
        // The created event is fired only when a stub exists, and it is keyed by the new module's
        // object ID.
        if (newDescr != null)
            portletAdminEventTrigger.created(user, newDescr.getObjectID());

        if (logger.isLogging(111))
            logger.exit(111, "execute", newDescr);

    }

}
