/*
 * Adds a locale to a stored portlet application on behalf of a user. Callers set the user, the
 * locale and the application stub, then call execute, which starts by checking
 * isReadyToCallExecute. execute checks the add-locale permission for the application's object ID,
 * takes the descriptor from the stub or looks it up by ID, adds the locale, stores the descriptor
 * and refreshes the application registry. Data backend and concurrent modification failures are
 * reported as command failures that carry the user id and this command's name, and reset clears
 * all inputs so the command can be reused.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * Adds a Locale to the PortletApplication
 *
 * 
 *
 */
public class AddPortletApplicationLocaleCommand extends AbstractApplicationsCommand
{
    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - "
    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Vendor.";  
    
    /**
     * Command name inserted into every error message raised by execute.
     */
    private static final String command = "AddPortletApplicationLocale";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(AddPortletApplicationLocaleCommand.class);
            
    
    /**
     * ID used for the permission check and for the descriptor lookup when no stub is set; in this
     * class only setApplicationStub assigns it.
     */
    private ObjectID portletApplicationID = null;
    private Locale locale = null;
    private User user = null;
    
    private ApplicationDescriptorStub descr;


public void execute() throws CommandException
{
  if(logger.isLogging(111))
      logger.entry(111, "execute",
          new Object[] { user == null ? "" : user.getId(), 
                          descr, 
                          this.portletApplicationID,
                          this.locale
                        } );

    if (!isReadyToCallExecute())
    {
        throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, 
                                       new Object[] {command} );
    }
   
    try
    {  
        // Permissions are looked up by portletApplicationID, so the stub's object ID decides the
        // access check even when the stub's own descriptor is used below.
        PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getAddPortletApplicationLocalePermissions(portletApplicationID);
   
        if (hasPermission(user, perCol) == false)
        {
          throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                    new Object[] {user == null ? "" : user.getId(), command});
        }

        ApplicationDescriptor ad;

        // Without a stub, the descriptor is loaded from the datastore by ID, and a null result is
        // reported as descriptor not found.
        if (descr == null)
        {
            ApplicationDescriptorHome appHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(
                                                ApplicationDescriptorHome.class, null);
            ad = appHome.find(portletApplicationID);
            if (ad == null)
            {            
                throwDescriptorNotFoundException( PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1, 
                                             new Object[] {command} );
            }
        }
        else
        {
            // A stub that is not concrete has no application descriptor to modify, so it is
            // reported as an invalid action for this object type.
            if(!descr.isConcrete())
            {  
              throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                                       new Object[] {command});
            }
            ad = descr.getApplicationDescriptor();
          }          
          
          // The locale is added to the descriptor object and then persisted by store; until store
          // completes the datastore still lacks it.
          ad.addLocale(locale);
          ad.store();
          
          // Refreshes the registry by the descriptor's own object ID, so its cached view of the
          // application picks up the new locale.
          ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID());
          
          // Set only after the store and the registry refresh have both returned.
          commandStatus = 1;
          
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

      if(logger.isLogging(111))
            logger.exit(111, "execute");
            
 }


  
/**
 * Check if we have enough information provided
 * to start execute.
 * 
 * @return true, if we can pass control to the Command
 */

public boolean  isReadyToCallExecute()
{
    // Either the ID or the stub is enough to find the application; user and locale are always
    // required.
    return ((portletApplicationID != null || descr != null) && 
                                      user != null && 
                                      locale != null);
}

    
/**
 * Reset all data fields to their initial state.
 */
public void reset() 
{
  super.reset();
  portletApplicationID = null;
  locale = null;
  user = null;
  descr = null;
}
/**
 * Sets the Locale that is to be added to the application
 * 
 * @param newLocale 
 */
public void setLocale(Locale newLocale) 
{       
  locale = newLocale;
}


/**
 * Sets the (internal) descriptor object on the basis of the provided stub.
 * 
 * @param newApplicationDescriptorStub 
 */
public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub)
{
    descr = newApplicationDescriptorStub;
    // Keeps the ID in step with the stub, so the permission check and the registry refresh refer
    // to the same application.
    portletApplicationID = descr.getObjectID();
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
