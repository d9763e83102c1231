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
 * This class stops a web module.
 */
public class StopWebModuleCommand extends AbstractApplicationsCommand
{
   /**
    * Logger instance to be used.
    */
    private static final Logger logger = LogManager.getLogManager().getLogger(StopWebModuleCommand.class);

    /**
     * The user calling the command
     */
    private User user = null;

    /**
     * This is the application or web module stub 
     * to stop. If it is a web module the 
     * operation is straight forward. Otherwise if it is
     * application it stops the appropriate web module
     */
    private ApplicationDescriptorStub descr = null;

    /**
     * This is the web module stub to stop.
     */
    private ApplicationDescriptorStub webDescr = null;


    /**
     * Strings of the used command.
     */
    private static final String command = "StopWebModule";


   /**
    * Stop the web module.
    */
    public void execute()
        throws CommandException
    {
        // user is not yet checked here, so a null user is logged as an empty id instead of being
        // dereferenced.
        if (logger.isLogging(111))
            logger.entry(111, "execute",new Object[] {(user == null ? "" : user.getId()), descr});

        // Both the stub and the user must be set; otherwise the status becomes 2 and the
        // missing-parameter error is raised.
        if (!isReadyToCallExecute() )
        {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
        }
        else 
	{
	    try
	    {
		// A concrete application is resolved to its web module through the datastore home. A web
		// module stub is used as is, so webDescr always refers to a web module.
		if(descr.isConcrete()) {
                    //get a handle through home
                    WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);

		    //get web mod descriptor from home
                    WebModuleDescriptor descriptor = webModHome.findByApplicationDescriptor(descr.getApplicationDescriptor());
                    
                    //turn it into stub
                    webDescr = new ApplicationDescriptorStub(descriptor);
		} else {
		    webDescr = descr;
		}

                // Check for permissions - determines this can run or not
                ObjectID id = webDescr.getObjectID();
                
                // Stopping is governed by the disable permissions of the web module, not of the
                // concrete application.
                PermissionCollection perCol = 
                        getAC().getWebModulePermissionFactory().getDisableWebModulePermissions(id);
                // A null user is not possible here because the readiness check requires one.
                boolean isAllowed = hasPermission(user, perCol);

                if (isAllowed)
		{
                    // get the deployment service and use it to get the app manager
		    DeploymentService deploymentService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
                    // ALLOW_APP_TYPE_ANY lets the deployment service return the manager for
                    // whatever kind of web module this is.
                    ApplicationManager manager = deploymentService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_ANY, webDescr.getWebModuleDescriptor()).getApplicationManager();
                    
                    // Stop the web module
		    manager.stopWebModule(webDescr.getWebModuleDescriptor());
		}
                else 
		{
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null ? "" : user.getId()),command});
		}
	    }
	    catch (DataBackendException e) 
	    {
		// Covers failures of the datastore lookup for concrete applications and of the permission
		// lookup.
		throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null ? "" : user.getId()),command}, e);
	    }
	    catch (AppMgrException e) 
	    {
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] {(user == null ? "" : user.getId()),command}, e);
	    }
        }
        // This is reached only when no exception has propagated from the branches above.
        commandStatus = 1;
        if (logger.isLogging(111))
            logger.exit(111,"execute");
    }


    /**
     * Checks if the command is ready to execute
     * @return boolean, true if it is
     */
    public boolean isReadyToCallExecute()
    {
        // Both checks must pass; execute() relies on descr and user being non-null afterwards.
        if (descr == null) return false;
        if (user == null) return false;

        return true;
    }

    /**
     * Resets the command by delegating to the superclass.
     */    
    public void reset()
    {
        // The fields user, descr and webDescr declared in this class are cleared here as well.
        super.reset();
        user = null;
        descr = null;
        webDescr = null;
    }

    /**
     * Stores a Application Stub container, which the command uses to stop
     * @param   newApplicationDescriptorStub    The underlying application stub to be used.
     */
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub)
    {
        // This may be a concrete application or a web module; execute() resolves which one. Null
        // leaves the command not ready.
        descr = newApplicationDescriptorStub;
    }

   /**
    * Set the user performing the operation.
    * @param   newUser    The operating user.
    */
    public void setUser(User newUser)
    {
        user = newUser;
    }
}
