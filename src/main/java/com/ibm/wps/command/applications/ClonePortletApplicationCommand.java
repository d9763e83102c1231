package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.portlets.ClonePortletCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.AppManagementData;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Command to duplicate a portlet application.<p>
 *
 */

public class ClonePortletApplicationCommand extends AbstractApplicationsCommand
{
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - "
    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Vendor.";    
  
 private User user = null;
 private ApplicationDescriptorStub descr = null;
 /**
  * Holds the stub of the clone after a successful execute; it is null before that and after reset.
  */
 private ApplicationDescriptorStub newDescr = null;
 private String nameOfNewApp = null;
 private Hashtable portletTable = null;

/* 
    * An Event to signal to the world, that we created a new application.
*/
private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class );

 private static final Logger logger = LogManager.getLogManager()
 .getLogger(ClonePortletApplicationCommand.class); 
 private static final String command = "ClonePortletApplication";


 /**
  * Execute the command of cloning an application. <p>
  *
 */


public void execute() throws CommandException
{
  if(logger.isLogging(111))
      logger.entry(111, "execute",
          new Object[] { user == null ? "" : user.getId(), 
                         descr
                       } );

  // check if we can execute

  if (this.isReadyToCallExecute() == false)
  {
    throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                   new Object[] {command});
  }
  else
  {
    try
    {  
      ObjectID id;
      PermissionCollection perCol;
      boolean isAllowed;
      boolean isConcrete;

      // Both branches check the duplicate permission, but against different IDs: a concrete stub
      // uses its ApplicationDescriptor's ID, any other stub its WebModuleDescriptor's ID.
      if (descr.isConcrete())
      {
        isConcrete = true;
        id = descr.getApplicationDescriptor().getObjectID();
        perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDuplicatePortletApplicationPermissions(id);
        
        isAllowed = hasPermission(user, perCol);
      }
      else
      {
        isConcrete = false;
        id = descr.getWebModuleDescriptor().getObjectID();
        perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDuplicatePortletApplicationPermissions(id);
        
        isAllowed = hasPermission(user, perCol);
      }

      if (isAllowed)
      {
            DeploymentService deployService = (DeploymentService)ServiceManager.getService( DeploymentService.class, true);
        AppManagementData amd = null;
        
        if (isConcrete)
        {
                // Deployment data is always looked up by web module; for a concrete stub, the
                // module is derived from its ApplicationDescriptor.
                amd = deployService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_PORTLET, getWebModuleDescriptor(descr.getApplicationDescriptor()));
        }
        else
        {
                 amd = deployService.getAppManagementData(DeploymentAppType.ALLOW_APP_TYPE_PORTLET, descr.getWebModuleDescriptor());
        }
        
        // The cast throws ClassCastException if the manager returned for ALLOW_APP_TYPE_PORTLET is
        // not a PortletApplicationManager.
        PortletApplicationManager manager = (PortletApplicationManager)amd.getApplicationManager();
        
        
        if (isConcrete)
        {
                // Only concrete applications reach the clone call. The result is wrapped in a new
                // stub and returned by getNewApplicationStub.
                newDescr = new ApplicationDescriptorStub(manager.cloneApplication(descr.getApplicationDescriptor(), user));
                if (nameOfNewApp != null)
                {
                    ApplicationDescriptor clone = newDescr.getApplicationDescriptor();
                    clone.setApplicationName(nameOfNewApp);
                    clone.store();
                }
                // the portlets to clone into the new application, each under its name
                if (portletTable != null)
                {
                    for (Iterator it = portletTable.entrySet().iterator(); it.hasNext();)
                    {
                        Map.Entry entry = (Map.Entry) it.next();
                        ClonePortletCommand clonePortlet = new ClonePortletCommand();
                        clonePortlet.setUser(user);
                        clonePortlet.setApplicationStub(newDescr);
                        clonePortlet.setPortletStub(new PortletStub((ObjectKey) entry.getKey()));
                        clonePortlet.setCloneName((String) entry.getValue());
                        clonePortlet.execute();
                    }
                }
        }
        else
        {
                // descr represents a WebModuleDescriptor
                // Since clone implies a full reconstruction of an application
                // we don't currently support cloning Applications that are
                // not fully instantiated. i.e. if descr only represents
                // a WebModule with no ApplicationDescriptor instantiated
        throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APPLICATION_CLONE_ERROR_1, new Object[] {command});
        }
      }
      else
      {
        throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                          new Object[] {user == null ? "" : user.getId(), command});
      }
    }
    catch (AppMgrException e)
    {
        throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
                                  new Object[] {user == null ? "" : user.getId(), command}, e);
    }
    catch (DataBackendException e)
    {
      throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                 new Object[] {user == null ? "" : user.getId(), command}, e);
    }
    catch (ConcurrentModificationException e)
    {
      throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                 new Object[] {user == null ? "" : user.getId(), command}, e);
    }

  }

  // Set after the try block. The created event that follows carries the clone's ID from newDescr,
  // not the source application's ID.
  commandStatus = 1;
  // Generate event
  portletAdminEventTrigger.created(this.user, newDescr.getObjectID());

  if(logger.isLogging(111))
      logger.exit(111, "execute");
}

  
/**
 * Retrieve the new application stub from the command
 *
 * @return ApplicationDescriptorStub Newly cloned application
 */   
public ApplicationDescriptorStub getNewApplicationStub()
{
  return (newDescr);
}
  
/**
 * Check if we have enough information provided
 * to start execute.
 * <p/>
 * @return boolean true if we can start execute, 
 *                false otherwise.
 */
public boolean  isReadyToCallExecute()
{
  // Only user and descr are required; the stub may be concrete or not.
  if (user == null)
  {
    return(false);
  }

  if (descr == null)
  {
    return(false);
  }
    return(true);
}
    
/**
 * Reset all data fields to their initial state.
 */
public void reset()
{
    super.reset();
    // Only the result is cleared; descr and user are declared here and stay set for a rerun.
    newDescr = null;
}

/**
 * Sets the application that is to be cloned.
 *  
 * @param oldApplicationDescriptorStub 
 */
public void setApplicationStub(ApplicationDescriptorStub oldApplicationDescriptorStub)
{
  // The stub may be concrete or represent only a web module; execute clones only concrete ones.
  descr = oldApplicationDescriptorStub;
}
/**
 * Sets the name of the new application.
 */
public void setNameOfNewApp(String name)
{
  nameOfNewApp = name;
}

/**
 * Sets the portlets to clone into the new application: their object keys, each with the name of
 * its clone.
 */
public void setPortletTable(Hashtable portlets)
{
  portletTable = portlets;
}

/**
  * Sets the User for this command.
  * 
  * @param newUser User
  * @see com.ibm.portal.puma.User
  * 
  */
public void setUser(User newUser)
{    
    user = newUser;
}
}
