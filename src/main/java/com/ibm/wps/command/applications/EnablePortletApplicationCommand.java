/*
 * Starts a portlet application or a web module for a user, mirroring the disable command. execute
 * requires a stub and a user, picks the permission factory by whether the stub is concrete, and
 * then starts the target through the application manager the deployment service returns. Unlike
 * the disable command, the deployment service is fetched before the access decision, and no
 * application registry refresh follows the start. Application-manager and data-backend failures
 * become command exceptions naming the user and the command.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.util.DataBackendException;

public class EnablePortletApplicationCommand extends AbstractApplicationsCommand {
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. US Government Users Restricted "
            + "Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(EnablePortletApplicationCommand.class);

    private User user = null;
    private ApplicationDescriptorStub descr = null;

    /**
     * Command name used in every error message this command raises.
     */
    private final static String command = "EnablePortletApplication";

    public void execute() throws CommandException {
    	if (logger.isLogging(111)) {
            // Trace records the user id, or an empty string, and the stub.
            logger.entry(111, "execute", new Object[] { (user == null ? "" : user.getId()), descr });
        }

        // Missing stub or user sets the status and raises the missing-parameter error before any
        // permission lookup.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
        } else {
            try {
                ObjectID id = null;
                boolean isAllowed = false;
                
                // concrete applications are checked against the application definition, others against the web module
                if (descr.isConcrete()) {
                	id = descr.getApplicationDescriptor().getObjectID();

                    // Concrete applications need the enable right on the application definition;
                    // the else branch asks for the enable right on the web module.
                    PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getEnablePortletApplicationPermissions(id);
                    isAllowed = hasPermission(user, perCol);
                } else {
                	id = descr.getWebModuleDescriptor().getObjectID();

                    PermissionCollection perCol = getAC().getWebModulePermissionFactory().getEnableWebModulePermissions(id);
                    isAllowed = hasPermission(user, perCol);
                }                

                // The deployment service and application type are set up whether or not the user
                // turns out to be allowed.
                DeploymentService deployService =  (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
                DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION;
                PortletApplicationManager manager = null;

            	// Only an allowed user reaches the start calls; otherwise the authorization error
            	// carries the user id and command name.
            	if (isAllowed) {
                	if (descr.isConcrete()) {
                		// The manager comes from the web module holding the concrete application,
                		// while only that application descriptor is started.
                		manager = (PortletApplicationManager) deployService.getAppManagementData(deployType, getWebModuleDescriptor(descr.getApplicationDescriptor())).getApplicationManager();
                		manager.startApplication(descr.getApplicationDescriptor());
                    } else {
                    	manager = (PortletApplicationManager) deployService.getAppManagementData(deployType, descr.getWebModuleDescriptor()).getApplicationManager();
                        // A non-concrete stub starts the whole web module.
                        manager.startWebModule(descr.getWebModuleDescriptor());
                    }
                } else {
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null ? "" : user.getId()), command});
                }
            } catch (AppMgrException e) {
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e);
            } catch (DataBackendException e) {
                // Data-backend failures during the permission lookup or start are rethrown as a
                // failed-command exception with the cause attached.
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e);
            }
        }
        // Set on the path past the try block; the missing-parameter path sets a different status
        // first.
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }

    public boolean isReadyToCallExecute() {
        // Both inputs must be non-null; nothing else is validated.
        return (descr != null && user != null);
    }

    public void reset() {
        // Only base state is reset; user and stub remain from the previous use.
        super.reset();
    }
    
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
        descr = newApplicationDescriptorStub;
    }

    public void setUser(User newUser) {
        user = newUser;
    }
}
