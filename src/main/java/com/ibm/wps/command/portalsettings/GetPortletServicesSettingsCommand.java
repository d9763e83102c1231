/*
 * Copies every entry of the portlet services property file into one map, for a user who holds the
 * view-portal-settings permission. PortalSettingsKeyDispatcher locates that file and
 * PortalSettingsProperties reads it. The permission check runs before the file is opened. The
 * result is read through getPortletServicesSettings, and it also blocks a second run until reset
 * clears it.
 */
package com.ibm.wps.command.portalsettings;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.puma.User;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

public class GetPortletServicesSettingsCommand extends AbstractCommand {
  
  /**
   * A non-null map marks the command as already run, and isReadyToCallExecute checks that.
   */
  private Map resultPortletServicesSettings = null;
  
  private User user = null;
  
  private PortalSettingsKeyDispatcher psKeyDisp;
  
  public void execute() throws CommandException {
    
    if (!isReadyToCallExecute()) {
      this.throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1);
    }
    
    // The rights check sits outside the try block. Its command exceptions propagate directly and
    // are not mixed with the file error handling.
    if (!userHasSufficientRights()) {
      this.throwMissingAccessRightsException(CommandMessages.NOT_AUTHORIZED_USER);
    }
    
    try {
      // A Hashtable cannot hold null values, so a null property value is stored as an empty
      // string.
      resultPortletServicesSettings = new Hashtable();
      psKeyDisp = new PortalSettingsKeyDispatcher();
      PortalSettingsProperties portletServicesProp = new PortalSettingsProperties(psKeyDisp.findPropertyFileForPortletServices());
      Enumeration psEnum = portletServicesProp.propertyNames();
      while (psEnum.hasMoreElements()) {
        String currentPSKey = (String)psEnum.nextElement();
        String currentPSValue = portletServicesProp.getProperty(currentPSKey);
        if (currentPSValue == null) {
          resultPortletServicesSettings.put(currentPSKey,"");
        } else {
          resultPortletServicesSettings.put(currentPSKey,currentPSValue);  
        }
      }
    } catch (FileNotFoundException fnfe) {
       this.throwCommandFailedException(fnfe);
    } catch (IOException ioe) {
      this.throwCommandFailedException(ioe);
    }   
    
    // This is reached only when reading the file raised no exception.
    commandStatus = 1;
  }
  
  private boolean userHasSufficientRights() throws CommandException {
    // This uses the same view-portal-settings permission as the portal settings command. There is
    // no separate permission for portlet services.
    PermissionCollection perm = ACManager.getAccessControl().getPortalSettingsPermissionFactory().getViewPortalSettingsPermissions();
    if (user != null) {
      try {
        ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
        return ACManager.getAccessControl().hasPermission(acPrincipal, perm);
        
      } catch (AuthorizationDataException e) {
        this.throwCommandException(CommandMessages.ERROR_USER_ACCESS,e);
        return false;
      }
    }
    else {  // user was null
      this.throwCommandException(CommandMessages.NOT_USER_SET, null, null);
      return false;
    }
  }
  
  public Map getPortletServicesSettings() {
    return resultPortletServicesSettings;
  }
  
  public User getUser() {
    return user;
  }
  
  public void setUser(User aUser) {
    user = aUser;
  }
  
  /**
   * Ready means a user is set and no result from an earlier run is held.
   */
  public boolean isReadyToCallExecute() {
    boolean commandReady = true;
    
    if (resultPortletServicesSettings != null) {
      commandReady = false;
    } else if(user == null) {
      commandReady = false;
    }
    
    return commandReady;
  }
  
  public void reset() {
    super.reset();
    // The user is kept, so after reset the command can run again for the same user.
    resultPortletServicesSettings = null;
  }

}
