/*
 * Deletes either one concrete portlet application or a web module together with the objects listed
 * for it, on behalf of a user. execute traces entry, checks readiness, and then branches on
 * descr.isConcrete(). For a concrete descriptor it checks the application's delete permission,
 * fires deleted events and removes the application through the PortletApplicationManager that the
 * DeploymentService returns for the application's web module. Otherwise it builds a
 * DeleteWebModuleActivityList, checks permission over the whole list, then fires an event and
 * removes each object in the list's map according to its resource type. AppMgrException,
 * ModelException and DataBackendException are turned into command exceptions carrying the user ID
 * and command name.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Map;

/**
 * Executes a delete operation either for a PortletApplication or a WebModuleDescriptor. This command is accepting a
 * <code>ResourceDescriptor</code> as input, which can be either an <code>ApplicationDescriptor</code> or a <code>WebModuleDescriptor</code>.
 */
public class DeletePortletApplicationCommand extends AbstractDeleteApplicationCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(DeletePortletApplicationCommand.class);
    /**
     * Used as a message argument in every error this command raises, so messages name the failing
     * command.
     */
    private final static String command = "DeletePortletApplication";

	
	/**
	 * Executes the delete operation.
	 * @see Command#execute()
	 */
	public void execute() throws CommandException
	{
		if ( logger.isLogging( 111 ) )
		{
			// A null user is traced as an empty string rather than dereferenced.
			logger.entry(111,"execute",new Object[] {(user == null) ? "" : user.getId(), descr});
		}

		if ( isReadyToCallExecute() )
		{
			try 
			{
				// Get the deployment service
				DeploymentService deployService  = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);

				// we need a DeployAppType as well
				DeploymentAppType    deployType = DeploymentAppType.ALLOW_APP_TYPE_PORTLET;
				// Declared once and reassigned in each branch and on each loop pass, because every
				// object may have a different manager.
				PortletApplicationManager manager = null;
				
				// *********************************
				// Check, if the input is concrete = it is an application to delete. In this case, only the application permissions are checked (no deferred checking)
				// *********************************
				if ( descr.isConcrete())
				{
					// For an application, permission is checked against the application's own
					// ObjectID, and no check is made on its web module.
					ObjectID appID = descr.getApplicationDescriptor().getObjectID();
					PermissionCollection permCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDeletePortletApplicationPermissions(appID);
					boolean isAllowed = hasPermission(user, permCol);
					// When permission is missing, no event is fired and nothing is removed; the
					// access-rights exception gets the user ID and the command name.
					if ( isAllowed )
					{
						// event
						portletAdminEventTrigger.deleted(user,descr.getObjectID());
						
						// Now remove it
						manager = (PortletApplicationManager) deployService.getAppManagementData(deployType,getWebModuleDescriptor(descr.getApplicationDescriptor())).getApplicationManager();

						// event
						portletAdminEventTrigger.deleted(user,appID);
						// Removal uses the same deployType that was used to look up the manager.
						manager.removeApplication(deployType,descr.getApplicationDescriptor(),user);
					} // end_if()
					else
					{
						throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{ (user == null) ? "" : user.getId(), command } );
					}
                
				} // end_if(application)
				// *********************************
				// We are going to delete a web module. Here, multiple checks and perhaps multiple delete operations have to
				// be performed.
				// *********************************
				else
				{
					// A single permission collection is computed for the whole activity list, so
					// one hasPermission call decides whether every object later taken from getMap
					// may be deleted.
					DeleteWebModuleActivityList webActivity = new DeleteWebModuleActivityList(descr.getWebModuleDescriptor());
					PermissionCollection permCol = getAC().getProtectedActivityListPermissions(webActivity);
					boolean isAllowed = hasPermission(user, permCol);
					if ( isAllowed )
					{
						// event
						portletAdminEventTrigger.deleted(user,descr.getObjectID());
	                    
						// get the map
						Map map = webActivity.getMap();
						
						// and now get the objects we have to remove
						Iterator keySetIterator = map.keySet().iterator();
						ObjectID id;
						ApplicationManager am;
						ApplicationDescriptor ad;
						WebModuleDescriptor wd;
						while ( keySetIterator.hasNext() )
						{
							// Map keys are ObjectIDs; a deleted event is fired for each key before
							// that object is removed.
							id = (ObjectID) keySetIterator.next();
							portletAdminEventTrigger.deleted(user,id);

							// ...and depending on the type, we perform different delete operations...
							if ( ResourceType.WEB_MODULE.equals(id.getResourceType()) )
							{
								// Keys whose resource type is WEB_MODULE map to
								// WebModuleDescriptor values; every other key is handled in the
								// else branch as an ApplicationDescriptor.
								wd = (WebModuleDescriptor) map.get(id);
								am = deployService.getAppManagementData(deployType,wd).getApplicationManager();
                                // Only a PortletApplicationManager offers removeWebModule, so any
                                // other manager type raises the invalid-action exception before
                                // the cast below.
                                if ( !(am instanceof PortletApplicationManager) )
                                {
                                	throwInvalidActionForObjectTypeException( PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[]{"DeletePortletApplication"} );
                                }
                                manager = (PortletApplicationManager) am;
                                manager.removeWebModule(DeploymentAppType.ALLOW_APP_TYPE_PORTLET,wd,user);
							} // end_if(WebModule)
							else
							{
								ad = (ApplicationDescriptor) map.get(id);
								// An application's manager is found through its web module
								// descriptor, as in the concrete branch.
								am = deployService.getAppManagementData(deployType,getWebModuleDescriptor(ad)).getApplicationManager();
                                if ( !(am instanceof PortletApplicationManager) )
                                {
                                	throwInvalidActionForObjectTypeException( PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[]{"DeletePortletApplication"} );
                                }
                                manager = (PortletApplicationManager) am;
								manager.removeApplication(DeploymentAppType.ALLOW_APP_TYPE_PORTLET,ad,user);
							} // end_if/else(Application)
						} // end_while(map)		                
					} // end_if(AllowedWebMOdule)
					else
					{
						throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{ (user == null) ? "" : user.getId(), command } );
					}

				} // end_if/else(ResourceDescriptor)
				
			} 
			catch (AppMgrException e) 
			{
				// Application-manager failures keep the original exception as the cause, so the
				// underlying error stays visible to callers.
				throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[]{(user == null) ? "" : user.getId(), command}, e);
			} 
			catch (ModelException e) 
			{
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_MODEL_ERROR_2, new Object[]{(user == null) ? "" : user.getId(), command}, e);
			} 
			catch (DataBackendException e)
			{
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]{(user == null) ? "" : user.getId(), command}, e);
			}
		} 
		else
		{
			// Status 2 marks the missing-parameter case; it is set before the exception is raised
			// so callers can read it afterwards.
			commandStatus = 2;
			throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command} );
		} // end_if/else(main)

		// Status 1 is set only when execute reaches this point, after the branch above has run.
		commandStatus = 1;
		if ( logger.isLogging( 111 ) )
		{
			logger.exit(111,"execute");
		}

	}
}
