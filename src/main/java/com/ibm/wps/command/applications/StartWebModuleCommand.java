/*
 * Starts the web module that belongs to an application, or the web module the given stub itself
 * represents. execute turns a concrete application stub into a web module stub by looking up its
 * WebModuleDescriptor, and otherwise uses the stub as given. It checks the user's
 * enable-web-module permissions on that module's ID. When allowed, it asks the DeploymentService
 * for the application management data of the module and has its ApplicationManager start the
 * module. Backend failures become command failures, and application manager failures go through
 * throwAppMgrException.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.util.DataBackendException;

/**
 * This command starts a Web Module.
 * 
 */
public class StartWebModuleCommand extends AbstractApplicationsCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(StartWebModuleCommand.class);

	private User user = null;
	private ApplicationDescriptorStub descr = null;
	/**
	 * Derived inside execute from descr and never set by a setter; it holds the stub of the web
	 * module being started.
	 */
	private ApplicationDescriptorStub webDescr = null;
	private static final String command = "StartWebModule";

	/**
	 * Start a web module from a given application or from the descriptor of a web module
	 */
	public void execute() throws CommandException {

		if (logger.isLogging(111)) {

			Object[] temp =
			{ ((user == null) ? "" : user.getId()), descr};
			logger.entry(111, "execute", temp);
		}

		if (!isReadyToCallExecute()) {

			// commandStatus is set before the missing-parameter error is raised.
			commandStatus = 2;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
		} else {
			try {
                // For a concrete stub, the web module is found through
                // WebModuleDescriptorHome.findByApplicationDescriptor and wrapped in a new stub.
                // Any other stub is treated as the web module itself.
                if(descr.isConcrete()){
					WebModuleDescriptorHome webModHome =
					(WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);

					WebModuleDescriptor descriptor = webModHome.findByApplicationDescriptor(descr.getApplicationDescriptor());
					webDescr = new ApplicationDescriptorStub(descriptor);
                }else{
                	webDescr = descr;
                }
			    
                // The permission check uses the web module's ID, not the application's, through
                // the web module permission factory.
                ObjectID id = webDescr.getObjectID();
				// check permission before EnableWebApplication
				PermissionCollection perCol = getAC().getWebModulePermissionFactory().getEnableWebModulePermissions(id);
                boolean isAllowed = hasPermission(user, perCol);

				if (isAllowed) {
					// start the web module through its application manager

					DeploymentService deployService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
					// ALLOW_APP_TYPE_ANY asks the deployment service for management data whatever
					// the application type, and that data supplies the ApplicationManager used to
					// start the module.
					ApplicationManager manager = deployService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_ANY,webDescr.getWebModuleDescriptor()).getApplicationManager();
                    manager.startWebModule(webDescr.getWebModuleDescriptor());
				} else {
					throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command });
				}

			} catch (DataBackendException e) {
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
			}catch (AppMgrException e) {
                // An AppMgrException raised while starting is passed on with the user ID and
                // command name, keeping the cause.
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
            }
		}
		// This assignment comes after the whole if/else.
		commandStatus = 1;
		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}
	}

	/**
	 * Only the stub and the user are required; webDescr is computed during execute.
	 */
	public boolean isReadyToCallExecute() {
		if (descr == null) {
			return false;
		}

		if (user == null) {
			return false;
		}

		return true;
	}

	public void reset() {

		super.reset();
		user = null;
		descr = null;
		// webDescr is cleared as well, so no module resolved in an earlier run is kept.
		webDescr = null;
	}

	/**
	 * Receives the ApplicationDescriptor which should be started.
	 * If this is an Application, then the Web Module belonging to it will be started
	 *  
	 * @param newApplicationDescriptorStub 
	 */
	public void setApplicationStub(final ApplicationDescriptorStub newApplicationDescriptorStub) {
		// Either an application stub or a web module stub may be passed; execute decides which by
		// calling isConcrete.
		this.descr = newApplicationDescriptorStub;
	}

	/**
	 * Receives the User who wants to start the Web Module
	 * 
	 * @param newUser 
	 */
	public void setUser(final User newUser) {
		this.user = newUser;
	}
}
