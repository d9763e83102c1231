/*
 * Updates a portlet application's web module from inputs set on the command before execute is
 * called. The user, descriptor, file name, context root, resource root, input stream, display name
 * and callback are read from inherited fields. The command checks readiness and update
 * permissions, then asks the deployment service for a portlet application manager. That manager
 * receives either an uploaded archive stream or a predeployed resource root, and its result is
 * wrapped into newDescr. Concrete descriptors are rejected. A successful update raises a portlet
 * administration modified event for the new descriptor.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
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
 * This class update a portlet application.
 */
public class UpdatePortletApplicationCommand extends AbstractUpdateApplicationCommand
{
   /**
    * Logger instance to be used.
    */
    private static final Logger logger = LogManager.getLogManager().getLogger(UpdatePortletApplicationCommand.class);

    /**
     * Strings of the used command.
     */
    private static final String command = "UpdatePortletApplication";


   /**
    * Update the portlet application.
    */
    public void execute()
        throws CommandException
    {
        // The entry trace records the user id, or an empty string when no user is set, and only
        // whether a stream is present, not the stream itself.
        if (logger.isLogging(111))
            logger.entry(111, "execute",new Object[] {(user == null ? "" : user.getId()), descr, filename, contextRoot, resourceRoot, new Boolean(iStream != null)});

        // When required inputs are missing, the status becomes 2 and a missing-parameter error
        // naming this command is raised.
        if (!isReadyToCallExecute() )
        {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
        }
        else 
        {
            try
            {
                // This starts false, so the concrete branch, which only reports an invalid-action
                // error, leaves it false and cannot reach the update code below.
                boolean isAllowed = false;
                if(descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
                } else {
                    
                    // Permissions are looked up on the web module's object ID using the update
                    // permissions for portlet application definitions.
                    ObjectID id = descr.getWebModuleDescriptor().getObjectID();
                    PermissionCollection perCol = 
                            getAC().getPortletApplicationDefinitionPermissionFactory().getUpdatePortletApplicationPermissions(id);
                    
                    isAllowed = hasPermission(user, perCol);
                }

                
                if (isAllowed)
                {
                    String fname = filename;


                    //get the appropriate application manager from deployment service
                    DeploymentService deployService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
                    // The same type is given both to the deployment service and to
                    // updateWebModule, so the chosen manager and the update agree on accepting
                    // portlet applications with transformation.
                    DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION;
                    PortletApplicationManager manager = null;
                    DeploymentAppInfo dai = null;

                    
                    WebModuleDescriptor webMod = descr.getWebModuleDescriptor();
                    
                    // A stream means a new archive is supplied, and that path is refused for a
                    // predeployed module. The resourceRoot path below is refused for a module that
                    // is not predeployed, so each kind of module has exactly one way to be
                    // updated.
                    if(iStream != null) {
                        
                        if(webMod.isPredeployed()) {
                            throwAppDeployException(PortletAndPortletApplicationCommandMessages.PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3, 
                                    new Object[] {webMod.getFileName(), fname,command});
                        }
                        
                        AppManagementData amd = deployService.getAppManagementData(deployType, iStream);
                        // The cast relies on the deployment service returning a portlet
                        // application manager for this deploy type; any other manager raises a
                        // ClassCastException here.
                        manager = (PortletApplicationManager) amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        newDescr  = new ApplicationDescriptorStub(manager.updateWebModule(dai, deployType, iStream, webMod, fname, user, callback));
                        
                    } else {
                        
                        if(!webMod.isPredeployed()) {
                            throwAppDeployException(PortletAndPortletApplicationCommandMessages.PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3, 
                                    new Object[] {webMod.getFileName(), resourceRoot, command});
                        }
                        
                        // resourceRoot is passed as a File so the deployment service can inspect
                        // the predeployed resources in place; contextRoot and wasDisplayName are
                        // used only by this update variant.
                        AppManagementData amd = deployService.getAppManagementData(deployType, new File(resourceRoot));
                        manager = (PortletApplicationManager) amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        newDescr = new ApplicationDescriptorStub(manager.updateWebModule(dai, deployType, webMod, contextRoot, resourceRoot, wasDisplayName, user, callback));
                    }
                }
                else 
                {
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null ? "" : user.getId()),command});
                }
            }
            catch (AppMgrException e) 
            {
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] {(user == null ? "" : user.getId()),command}, e);
            }
        }
       
            
        // The modified event is sent only when an updated descriptor is available, and it carries
        // that descriptor's object ID.
        if (newDescr != null)
        {
            portletAdminEventTrigger.modified(user, newDescr.getObjectID());
        }
        
        if (logger.isLogging(111))
            logger.exit(111,"execute", newDescr);

        // Status 1 is set last, after the event and the exit trace.
        commandStatus = 1;
    }
}
