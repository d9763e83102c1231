/*
 * Installs a portlet application onto the server and records it as a new web module. After the
 * inherited readiness check, the user must hold the general permission to install web modules. The
 * deployment service then picks an application manager from either the uploaded stream or the
 * resource root directory. The manager performs the install, and the resulting web module
 * descriptor is wrapped in a stub kept in newDescr. A created event is then fired for that stub's
 * object ID.
 */
package com.ibm.wps.command.applications;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.AppManagementData;
import com.ibm.wps.services.deployment.DeploymentAppInfo;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;

import java.io.File;

/**
 * This command is used to "install a portlet application" from its packaged state onto the server.
 * 
 */
public class InstallPortletApplicationCommand extends AbstractInstallApplicationCommand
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
        // The logger is bound once per class, so every instance shares it.
        logger = lm.getLogger(InstallPortletApplicationCommand.class);
    }

    /**
     * Name of this command.
     */
    private final static String command = "InstallPortletApplication";

    /**
     * Executes the logic for installing an application.
     */
    public void execute() throws CommandException
    {
        // The argument array is built only when tracing is on; for the stream only a flag saying
        // whether it is set is logged, never the data.
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] { (user == null ? ("") : (user.getId())), filename, contextRoot, resourceRoot, new Boolean(iStream != null) });

        // Status 2 records the missing-parameter outcome before the exception is raised.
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
            // The permission is not tied to any particular module, because the module does not
            // exist yet.
            final boolean isAllowed = this.hasPermission(user, perCol);
            if (isAllowed)
            {
                try
                {
                    String fname = filename;
                    WebModuleDescriptor webDescr = null;
                    DeploymentService deployService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);

                    // The same type value goes to the deployment service and to installWebModule,
                    // so both steps agree on which kind of application is accepted.
                    DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION;
                    PortletApplicationManager manager = null;
                    DeploymentAppInfo dai = null;
                    // install from the uploaded stream, otherwise from the resource root
                    if (iStream != null)
                    {
                        // The stream branch takes priority: when an input stream is set,
                        // contextRoot and resourceRoot are not used here.
                        AppManagementData amd = deployService.getAppManagementData(deployType, iStream);
                        // The returned manager is cast to PortletApplicationManager; a manager of
                        // any other class raises a ClassCastException here.
                        manager = (PortletApplicationManager) amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        webDescr = manager.installWebModule(dai, deployType, iStream, fname, user, callback);
                    }
                    else
                    {
                        // Without a stream, the deployment service inspects the directory named by
                        // resourceRoot, and the install also receives the context root and the
                        // display name.
                        AppManagementData amd = deployService.getAppManagementData(deployType, new File(resourceRoot));
                        manager = (PortletApplicationManager) amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        webDescr = manager.installWebModule(dai, deployType, contextRoot, resourceRoot, wasDisplayName, user, callback);
                    }

                    // newDescr is assigned only when installWebModule returns, so an
                    // AppMgrException leaves it untouched.
                    newDescr = new ApplicationDescriptorStub(webDescr);
                }
                catch (AppMgrException e)
                {
                    // The manager's failure is turned into a command exception carrying the user
                    // ID (empty when there is no user) and the command name.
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
        // The created event is fired only when a descriptor stub exists, using the object ID of
        // the installed module.
        if (newDescr != null)
            portletAdminEventTrigger.created(user, newDescr.getObjectID());

        // The exit trace records the resulting stub.
        if (logger.isLogging(111))
            logger.exit(111, "execute", newDescr);

    }

}
