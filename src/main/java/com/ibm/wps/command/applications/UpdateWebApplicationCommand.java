/*
 * Updates a general web application, which may contain portlets and transformations, from inputs
 * set on the command before execute. The flow mirrors the portlet application update: readiness
 * check, permission check, then a deployment-service lookup of an application manager. The manager
 * receives either an uploaded archive stream or a predeployed resource root, and the resulting
 * descriptor goes into newDescr. The main difference is that the caller needs update rights for
 * both portlet and transformation application definitions. The deployment service may also pick
 * any application type rather than only portlet ones.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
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
import com.ibm.wps.services.events.EventBroker;

import java.io.File;

/**
 * This class updates a web application.
 */
public class UpdateWebApplicationCommand extends AbstractUpdateApplicationCommand
{
    private PortletAdministrationEventListener adminEventTrigger= (PortletAdministrationEventListener) 
        EventBroker.getTrigger(PortletAdministrationEventListener.class);


   /**
    * Logger instance to be used.
    */
    private static final Logger logger = LogManager.getLogManager().getLogger(UpdateWebApplicationCommand.class);

    /**
     * Strings of the used command.
     */
    private static final String command = "UpdateWebApplication";


   /**
    * Update the web application.
    */
    public void execute()
        throws CommandException
    {
        // The entry trace logs the user id or an empty string, plus a flag for whether an input
        // stream was supplied.
        if (logger.isLogging(111))
            logger.entry(111, "execute",new Object[] {(user == null ? "" : user.getId()), descr, filename, contextRoot, resourceRoot, new Boolean(iStream != null)});

        // When inputs are incomplete, the status is set to 2 and a missing-parameter error naming
        // this command is raised.
        if (!isReadyToCallExecute() )
        {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
        }
        else 
        {
            try
            {
                // Stays false for concrete descriptors, whose branch only reports an
                // invalid-action error, so the update code cannot run for them.
                boolean isAllowed = false;
                if(descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
                } else {
                    
                    ObjectID id = descr.getWebModuleDescriptor().getObjectID();
                    // Both permission sets are keyed by the web module's object ID: update rights
                    // on the portlet application definition and on the transformation application
                    // definition.
                    PermissionCollection perCol1 = 
                            getAC().getPortletApplicationDefinitionPermissionFactory().getUpdatePortletApplicationPermissions(id);
                    PermissionCollection perCol2 = 
                            getAC().getTransformationApplicationDefinitionPermissionFactory().getUpdateTransformationApplicationPermissions(id);
                    
                    isAllowed = hasPermission(user, perCol1);
                    // The non-short-circuit & still evaluates the second check when the first
                    // failed; access is granted only when both checks return true.
                    isAllowed = isAllowed & hasPermission(user, perCol2);
                }

                
                if (isAllowed)
                {
                    String fname = filename;


                    //get the appropriate application manager from deployment service
                    DeploymentService deployService = (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
                    // ALLOW_APP_TYPE_ANY lets the deployment service return whichever manager fits
                    // the supplied archive or directory, so the general ApplicationManager type is
                    // used without a cast.
                    DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_ANY;
                    ApplicationManager manager = null;
                    DeploymentAppInfo dai = null;
                    
                    
                    WebModuleDescriptor webMod = descr.getWebModuleDescriptor();
                    
                    // Stream updates are refused for predeployed modules, and resource-root
                    // updates are refused for modules that are not predeployed. Each module kind
                    // is therefore updated through only one of the two branches.
                    if(iStream != null) {
                        
                        if(webMod.isPredeployed()) {
                            throwAppDeployException(PortletAndPortletApplicationCommandMessages.PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3, 
                                    new Object[] {webMod.getFileName(), fname,command});
                        }
                        
                        AppManagementData amd = deployService.getAppManagementData(deployType, iStream);
                        manager = amd.getApplicationManager();
                        dai = amd.getDeploymentAppInfo();
                        newDescr  = new ApplicationDescriptorStub(manager.updateWebModule(dai, deployType, iStream, webMod, fname, user, callback));
                        
                    } else {
                        
                        if(!webMod.isPredeployed()) {
                            throwAppDeployException(PortletAndPortletApplicationCommandMessages.PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3, 
                                    new Object[] {webMod.getFileName(), resourceRoot, command});
                        }
                        
                        // The predeployed resources are described to the deployment service
                        // through a File built from resourceRoot, and contextRoot and
                        // wasDisplayName are forwarded to the update.
                        AppManagementData amd = deployService.getAppManagementData(deployType, new File(resourceRoot));
                        manager = amd.getApplicationManager();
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

        // The modified event fires only when an updated descriptor exists and carries that
        // descriptor's object ID.
        if (newDescr != null)
        {
            portletAdminEventTrigger.modified(user, newDescr.getObjectID());
        }
        
        if (logger.isLogging(111))
            logger.exit(111,"execute", newDescr);

        // Status 1 marks completion and is set after the event and the exit trace.
        commandStatus = 1;
    }
}
