package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteAllPortletApplicationsCommand extends AbstractApplicationsCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private User user = null;

    /**
     * The trigger is fetched once per command instance. It announces each deletion to the
     * registered listeners.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);

	private static final Logger logger = LogManager.getLogManager().getLogger(DeleteAllPortletApplicationsCommand.class);
    private final static String command = "DeleteAllPortletApplications";

	/**
	 * @see com.ibm.wps.command.Command#execute()
	 */
	public void execute() throws CommandException
	{
		if (isReadyToCallExecute())
		{
			try 
			{
                // first, we check for the permission
                DeleteAllWebModulesActivityList webActivity = new DeleteAllWebModulesActivityList();
                // The activity list read every application and web module descriptor when it was
                // built. The permission check covers exactly the objects the loops below remove. A
                // CommandFailedException from building it is not caught here and leaves execute
                // unchanged.
                PermissionCollection permCol = getAC().getProtectedActivityListPermissions(webActivity);
                boolean isAllowed = hasPermission(user, permCol);
                
                // if access is allowed, we do the job
                if ( isAllowed )
                {
                    // we need the list of app and web descriptors
                    List appList = webActivity.getAppList();
                    List webList;
                    Iterator appIterator = appList.iterator();
                    ApplicationDescriptor ad;
                    WebModuleDescriptor wd;
                    
                    // Get the deployment service
                    DeploymentService deployService  = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
                    
                    // we need a DeployAppType as well
                    DeploymentAppType    deployType = DeploymentAppType.ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION;
                    // A manager is looked up for each descriptor, because each one is removed
                    // through the manager returned for its own web module.
                    PortletApplicationManager manager = null;
                    ObjectID     appID,webID;

                    // first, remove all applications
                    while ( appIterator.hasNext() )
                    {
                        ad = (ApplicationDescriptor) appIterator.next();
                        // The lookup uses the type that allows transformation, but the removal
                        // below passes ALLOW_APP_TYPE_PORTLET.
                        manager = (PortletApplicationManager) deployService.getAppManagementData(deployType,getWebModuleDescriptor(ad)).getApplicationManager();
                        appID = ad.getObjectID();
                        // event
                        portletAdminEventTrigger.deleted(user,appID);
                        // The deleted event has already fired at this point, so listeners are told
                        // even if this removal throws. An exception stops the loop and leaves the
                        // remaining applications in place.
                        manager.removeApplication(DeploymentAppType.ALLOW_APP_TYPE_PORTLET,ad,user);
                    } // end_while()
                    
                    // and now all web modules
                    webList = webActivity.getWebList();
                    // Web modules are removed only after all applications. This list is the one
                    // read when the activity list was built; it is not re-read after the
                    // application removals.
                    Iterator webIterator = webList.iterator();
                    while ( webIterator.hasNext() )
                    {
                        wd = (WebModuleDescriptor) webIterator.next();
                        manager = (PortletApplicationManager) deployService.getAppManagementData(deployType,wd).getApplicationManager();
                        webID = wd.getObjectID();
                        // event
                        portletAdminEventTrigger.deleted(user,webID);
                        // As with applications, the event comes before the removal.
                        manager.removeWebModule(DeploymentAppType.ALLOW_APP_TYPE_PORTLET,wd,user);
                    } // end_while()

                    
                    
                    
                }
				else // no access -> maybe a pg subadmin or a non-admin
				{
					// user is non-null here because isReadyToCallExecute passed. The null check
					// only guards the message arguments.
					throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{ (user == null) ? "" : user.getId(), command } );
				}
			} 
			catch (AppMgrException e) 
			{
				throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[]{(user == null) ? "" : user.getId(), command}, e);
			}
			catch( ModelException ex )
			{
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_MODEL_ERROR_2, new Object[]{(user == null) ? "" : user.getId(), command}, ex);
			}
	        catch( DataBackendException e )
			{
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]{(user == null) ? "" : user.getId(), command}, e);
			}

		}
		else // not ready to execute
		{
			// The status is set before the missing-parameter exception is raised.
			commandStatus = 2;
			throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command} );
		}

		// Reached only if no exception propagated out of the steps above.
		commandStatus = 1;

	}

	/**
	 * Verifies that all required parameters are set and that the command is ready to
	 * call its <code>execute</code> method.
	 * <code>false</code> is returned if the command is not ready to call  
	 * its <code>execute</code> method.
	 * @return <code>true</code> if the command is ready to call its
	 *         <code>execute</code> method; otherwise <code>false</code>.
	 * @see Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute()
	{
		// user is the only mandatory parameter. Without it execute raises a missing-parameter
		// exception.
		if ( user == null )
		{
			// user not specified
			return false;
		}
		return true;
	}

	/**
	 * Resets this command by clearing all the command's properties and all its errors.
	 * @see com.ibm.wps.command.Command#reset()
	 */
	public void reset()
	{
		super.reset();
		user = null;
	}

	/**
	 * Sets the user wanting to delete all app/web module. Specifying this parameter is mandatory.
	 * @param newUser the value to set the parameter to.
	 */
	public void setUser(User newUser)
	{
		this.user = newUser;
	}
}
