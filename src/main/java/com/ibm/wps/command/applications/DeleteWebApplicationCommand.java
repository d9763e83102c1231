/*
 * Deletes a web module, and each resource recorded in its activity list, on behalf of a user.
 * execute rejects concrete descriptor stubs and wraps the stub's web module descriptor in a
 * DeleteWebModuleActivityList. It asks access control for the permissions on that list and
 * continues only if the user holds them. It then fires a deleted event for the stub and walks the
 * list's ID-to-descriptor map, firing a deleted event for each entry. Each web module, portlet
 * application or transformation application is handed to the application manager that the
 * deployment service supplies for it. Manager, model and backend failures are rethrown as command
 * exceptions carrying the user's ID.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.TransformationApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Map;

public class DeleteWebApplicationCommand extends AbstractDeleteApplicationCommand {

    private static final Logger logger =
        LogManager.getLogManager().getLogger(DeletePortletApplicationCommand.class);
    /**
     * This name is passed as the argument of every error message the command raises.
     */
    private final static String command = "DeleteWebApplication";

    public void execute() throws CommandException {

        if (logger.isLogging(111)) {

            logger.entry(111, "execute", new Object[] { (user == null ? "" : user.getId()), descr });
        }

        // The readiness check is inherited. It runs before any permission lookup or deployment
        // call, so an incomplete command touches nothing.
        if (!isReadyToCallExecute()) {

            commandStatus = 2;

            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[] { command });

        } else {

            try {

                // Concrete stubs are rejected with a parameter exception. The command proceeds
                // only for non-concrete stubs, whose getWebModuleDescriptor supplies the module to
                // remove.
                if (descr.isConcrete()) {

                    //throw an exception
                    throwParameterException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1,
                                            new Object[] { command });

                } else {

                    // The same list instance serves the permission check and, through getMap, the
                    // deletion loop, so the entries that were authorised are exactly the entries
                    // that get removed.
                    DeleteWebModuleActivityList webActivity = new DeleteWebModuleActivityList(descr.getWebModuleDescriptor());

                    // The permissions are derived from the whole list, so the user must hold the
                    // DELETE_RESOURCE rights for every listed ID.
                    PermissionCollection permCol = getAC().getProtectedActivityListPermissions(webActivity);

                    boolean isAllowed = hasPermission(user, permCol);

                    // If the user is denied, no event is fired and nothing is removed before the
                    // access-rights exception.
                    if (isAllowed) {
                        //first inform all the interested observers that the web module is going to be deleted.
                        portletAdminEventTrigger.deleted(user, descr.getObjectID());

                        Map map = webActivity.getMap();
                        Iterator keySetIterator = map.keySet().iterator();
                        // The deployment service is looked up once and reused to resolve a manager
                        // for each map entry.
                        DeploymentService deployService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
                        while (keySetIterator.hasNext()) {
                            ObjectID id = (ObjectID) keySetIterator.next();
                            //inform any interested event listener that the resource has been deleted
                            portletAdminEventTrigger.deleted(user, id);
                            // Entries are dispatched by resource type. Web modules, portlet
                            // application definitions and transformation application definitions
                            // are removed, and an entry of any other type gets only the deleted
                            // event.
                            if (ResourceType.WEB_MODULE.equals(id.getResourceType())) {
                                WebModuleDescriptor wd = (WebModuleDescriptor) map.get(id);
                                // The manager is resolved with the portlet application type for
                                // this descriptor, while the removal call itself passes the ANY
                                // type.
                                ApplicationManager manager = deployService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_PORTLET, wd)
                                                                          .getApplicationManager();
                                manager.removeWebModule(DeploymentAppType.ALLOW_APP_TYPE_ANY, wd, user);
                            } else {

                                // Delete portlet or transformer applications

                                if (ResourceType.PORTLET_APPLICATION_DEFINITION.equals(id.getResourceType())) {
                                    ApplicationDescriptor ad = (ApplicationDescriptor) map.get(id);
                                    
                                    // For applications, the manager is resolved from the
                                    // application's own web module descriptor, which the inherited
                                    // getWebModuleDescriptor helper obtains.
                                    PortletApplicationManager manager = 
                                        (PortletApplicationManager) deployService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_PORTLET, 
                                            getWebModuleDescriptor(ad)).getApplicationManager();
                                                                                
                                    manager.removeApplication(DeploymentAppType.ALLOW_APP_TYPE_ANY, ad, user);    
                                    
                                } else if (ResourceType.TRANSFORMATION_APPLICATION_DEFINITION.equals(id.getResourceType())) {
                                    
                                    TransformationApplicationDescriptor tad = (TransformationApplicationDescriptor) map.get(id);
                                    
                                    TransformationApplicationManager manager = 
                                        (TransformationApplicationManager) deployService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_PORTLET, 
                                            getWebModuleDescriptor(tad)).getApplicationManager();
                                    
                                    manager.removeApplication(DeploymentAppType.ALLOW_APP_TYPE_ANY, tad, user);    
                                }
                            }
                        }

                    } else {

                        throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                          new Object[] { (user == null ? "" : user.getId()), command });
                    }
                }
            } catch (AppMgrException e) {
                // A manager failure on any entry leaves the loop, so later entries in the map are
                // not processed. The failure is reported with the application-manager message.
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
                                     new Object[] { (user == null ? "" : user.getId()), command }, e);
            } catch (ModelException e) {
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_MODEL_ERROR_2, new Object[]
                                            { (user == null ? "" : user.getId()), command }, e);
            } catch (DataBackendException e) {
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]
                                            { (user == null ? "" : user.getId()), command }, e);
            }
        }

        // Status 1 is set once every map entry has been handled.
        commandStatus = 1;

        if (logger.isLogging(111)) {

            logger.exit(111, "execute");
        }
    }
}
