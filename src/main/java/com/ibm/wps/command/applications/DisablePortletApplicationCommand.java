/*
 * Stops a portlet application or a web module on behalf of a user. execute first checks that a
 * stub and a user were set, then chooses the permission check and the stop call by whether the
 * stub is concrete. It stops the target through the application manager that the deployment
 * service returns for the matching web module. setApplicationStub and setUser must be called
 * before execute. Application-manager and data-backend failures are rethrown as command exceptions
 * that carry the user id and the command name.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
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
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.DataBackendException;

public class DisablePortletApplicationCommand extends AbstractApplicationsCommand {
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. US Government Users Restricted "
            + "Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Corp.";

    /**
     * User whose permissions are checked; its id, or an empty string when null, goes into the
     * entry trace and every error message.
     */
    private User user = null;
    /**
     * Chooses both the permission target and the stop target: concrete stubs use their application
     * descriptor, others their web module descriptor.
     */
    private ApplicationDescriptorStub descr = null;
    private PortletAdministrationEventListener portletAdminEventTrigger = ((PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class));

    private final static Logger logger = LogManager.getLogManager().getLogger( DisablePortletApplicationCommand.class );
    /**
     * Command name inserted into the missing-parameter, authorization and failure messages.
     */
    private final static String command = "DisablePortletApplication";

    public void execute() throws CommandException {
        // The argument array and the user id lookup are only built when tracing at this level is
        // on.
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { (user == null ? "" : user.getId()), descr });
        }

        // Without both a stub and a user there is nothing to check or stop, so the status is set
        // and the missing-parameter error is raised instead.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
        } else {
        	ObjectID id = null;
            try {
            	boolean isAllowed = false;
            	
				// concrete applications are checked against the application definition, others against the web module
				if (descr.isConcrete()) {
					// The application definition's id is what the definition permission factory
					// checks for the disable right.
					id = descr.getApplicationDescriptor().getObjectID();

					PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDisablePortletApplicationPermissions(id);
					isAllowed = hasPermission(user, perCol);
				} else {
					// For a non-concrete stub the right is checked on the web module itself.
					id = descr.getWebModuleDescriptor().getObjectID();

					PermissionCollection perCol = getAC().getWebModulePermissionFactory().getDisableWebModulePermissions(id);
					isAllowed = hasPermission(user, perCol);
				}
				
                // Nothing is stopped unless the check passed; a denied user gets the authorization
                // error instead.
                if (isAllowed) {
                	// The deployment service is only fetched once access is granted.
                	DeploymentService deployService =  (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
	                DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION;
                    PortletApplicationManager manager = null;
	                
                    if (descr.isConcrete()) {
                    	// A concrete application is stopped through the manager of the web module
                    	// that contains it, found with the base class's getWebModuleDescriptor,
                    	// but only the application descriptor is stopped.
                    	manager = (PortletApplicationManager) deployService.getAppManagementData(deployType, getWebModuleDescriptor(descr.getApplicationDescriptor())).getApplicationManager();
	                	manager.stopApplication(descr.getApplicationDescriptor());
                    	// The application registry is refreshed only in the concrete branch, after
                    	// stopApplication returned.
                    	ApplicationRegistry.getInstance().refreshApplications();  
	                } else {
                    	manager = (PortletApplicationManager) deployService.getAppManagementData(deployType, descr.getWebModuleDescriptor()).getApplicationManager();
                        manager.stopWebModule(descr.getWebModuleDescriptor());
                    }
                } else {
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null ? "" : user.getId()), command});
                }
            } catch (AppMgrException e) {
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e);
            } catch (DataBackendException e) {
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e);
            }
        }

        // Reached after the stop, or after the helpers above return; this status differs from the
        // one set for missing parameters.
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }

    public boolean isReadyToCallExecute() {
        // Ready only when both the stub and the user are non-null; the stub's contents are not
        // checked here.
        return (descr != null && user != null);
    }

    public void reset() {
        // Only the base reset runs; user and stub stay set, so a reused instance keeps its earlier
        // parameters.
        super.reset();
    }

	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
		descr = newApplicationDescriptorStub;
	}

    public void setUser(User newUser) {
        user = newUser;
    }
}
