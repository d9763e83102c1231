/*
 * Collects portal settings into one map for a user who holds the view-portal-settings permission.
 * PortalSettingsKeyDispatcher supplies the known keys and the property file for each one, and
 * PortalSettingsProperties reads values from that file. Plain keys add only their own value. Keys
 * with a suffix add every property in their file. The map is read through getPortalSettings, and
 * it also marks the command as already run until reset is called.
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
import java.util.Iterator;
import java.util.Map;

public class GetPortalSettingsCommand extends AbstractCommand {
  
  private User user = null;

  /**
   * A non-null map means execute has already run, so isReadyToCallExecute refuses a second run
   * until reset sets it back to null.
   */
  private Map resultPortalSettings = null;

  private PortalSettingsKeyDispatcher aPSKeyDisp;
  
  public void execute() throws CommandException {
    
    if (!isReadyToCallExecute()) {
      this.throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1);
    }
    
    
    try {
      if (!userHasSufficientRights()) {
        this.throwMissingAccessRightsException(CommandMessages.NOT_AUTHORIZED_USER);
      }

      // A Hashtable rejects null values, so a missing setting is stored as an empty string
      // instead.
      resultPortalSettings = new Hashtable();
      
      aPSKeyDisp = new PortalSettingsKeyDispatcher();
      
      Iterator psIter = aPSKeyDisp.getPortalSettingsKeys().iterator();
      String currentPSKey;
      PortalSettingsProperties currentPSProp; 
      String currentPSValue;
      
      while (psIter.hasNext()) {
        currentPSKey = (String)psIter.next();
        // A new PortalSettingsProperties is built for each key, from the file the dispatcher maps
        // that key to.
        currentPSProp = new PortalSettingsProperties(aPSKeyDisp.findPropertyFileForKey(currentPSKey));
        currentPSValue = currentPSProp.getProperty(currentPSKey);
        if (currentPSValue == null) {
          resultPortalSettings.put(currentPSKey,"");
        } else {
          resultPortalSettings.put(currentPSKey,currentPSValue);  
        }
      }

      // For keys with a suffix, every property name in the mapped file is copied, not only the key
      // itself. A name that appears again overwrites the value stored earlier.
      Iterator psPrefIter = aPSKeyDisp.getPortalSettingsKeysWithSuffix().iterator();
      
      while (psPrefIter.hasNext()) {
        String currentPSPrefKey = (String)psPrefIter.next();
        currentPSProp = new PortalSettingsProperties(aPSKeyDisp.findPropertyFileForKey(currentPSPrefKey));
        Enumeration psEnum = currentPSProp.propertyNames();
        while (psEnum.hasMoreElements()) {
          currentPSKey = (String)psEnum.nextElement();
          currentPSValue = currentPSProp.getProperty(currentPSKey);
          if (currentPSValue == null) {
            resultPortalSettings.put(currentPSKey,"");
          } else {
            resultPortalSettings.put(currentPSKey,currentPSValue);  
          }
        }              
      }
      
    } catch (FileNotFoundException fnfe) {
       this.throwCommandFailedException(fnfe);
    } catch (IOException ioe) {
      this.throwCommandFailedException(ioe);
    }

    // The status is only set to OK when no exception has left the try block.
    commandStatus = 1;
  }
  
  public User getUser() {
    return user;
  }
  
  public void setUser(User aUser) {
    user = aUser;
  }  
  
  /**
   * Checks the view-portal-settings permission against a principal created from the user. A
   * missing user or an authorization data error is reported through a command exception instead of
   * returning false.
   */
  private boolean userHasSufficientRights() throws CommandException {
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
  
  public Map getPortalSettings() {
    return resultPortalSettings;
  }
  
  /**
   * The command is ready only when a user is set and no result exists yet.
   */
  public boolean isReadyToCallExecute() {
    boolean commandReady = true;
    
    if (resultPortalSettings != null) {
      commandReady = false;
    } else if(user == null) {
      commandReady = false;
    }
    
    return commandReady;
  }
  
  public void reset() {
    // Only the result is cleared, so the same user can run the command again.
    super.reset();
    resultPortalSettings = null;
  }

}
