/*
 * Removes a caller-given set of portal setting keys from the properties files that hold them, once
 * a user is set who holds the configure-portal-settings permission. execute first checks every key
 * in the map, so no file is touched when any key is invalid. Then, for each key, it loads the file
 * the dispatcher names, deletes the lines with that key and writes the file back.
 * setPortalSettings and setUser must be called before execute. Only the map's keys are read.
 */
package com.ibm.wps.command.portalsettings;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class RemovePortalSettingsCommand extends AbstractCommand
{
    
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44"
    + ", (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users "
    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
    + "Schedule Contract with Sample Vendor.";
    
    private PortalSettingsKeyDispatcher psKeyDisp;
    private Map removePortalSettings = null;
	private User user = null;
    
    /**
     * Executes the command. 
     * @exception CommandException
     * 
     */
	public void execute() throws CommandException 
	{
        // Both the map and the user must be set; isReadyToCallExecute checks each of them.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1);
        }
        
	    if (!userHasSufficientRights()) 
	    	throwMissingAccessRightsException(CommandMessages.NOT_AUTHORIZED_USER);

	    try {
            
            // 1. Check the keys of all settings
            Iterator psKeyIter = removePortalSettings.keySet().iterator();
            // The same dispatcher checks keys here and finds their files in the second loop.
            psKeyDisp = new PortalSettingsKeyDispatcher();
            
            while (psKeyIter.hasNext()) {
                String currentPsKey = (String) psKeyIter.next();
                // An invalid key ends the check loop at once, so no removal happens for any key in
                // the map.
                if (!psKeyDisp.isValidKeyWithSuffix(currentPsKey)) {
                    // breach the loop and throw an exception
                    throw new InvalidPortalSettingsKeyException(this, FrameworkCommandMessages.INVALID_SETTING_TO_REMOVE_1, new Object[] {currentPsKey});
                }
            }
            
            // 2. If the key is correct, take appropriate action
            psKeyIter = removePortalSettings.keySet().iterator();
            
            while (psKeyIter.hasNext()) {
                String currentPsKey = (String) psKeyIter.next();
                
                // look up a property file for the key
                PortalSettingsProperties psProperties = new PortalSettingsProperties(psKeyDisp.findPropertyFileForKey(currentPsKey));
                // remove the property            
                psProperties.removeProperty(currentPsKey);           
                // write the property file                
                psProperties.store();  
            }
            
	    } catch (InvalidPortalSettingsKeyException invpse) {
            // Key, missing-file and I/O errors are all reported as a failed command with the same
            // message.
            throwCommandFailedException(CommandMessages.EXCEPTION_0, invpse);
        } catch (FileNotFoundException fnfe) {
            throwCommandFailedException(CommandMessages.EXCEPTION_0, fnfe);
		} catch (IOException ioe) {
		    throwCommandFailedException(CommandMessages.EXCEPTION_0, ioe);
        }
        
		// The status is set only after every key has been removed and its file stored.
		commandStatus = 1;
	}

    
	/*
	 *  Checks, if user has Configuration access rights
	 */
	private boolean userHasSufficientRights() throws CommandException
	{
		// This is the permission the user must hold for any portal setting to be removed.
		PermissionCollection perm = ACManager.getAccessControl().
			getPortalSettingsPermissionFactory().
			getConfigurePortalSettingsPermissions();

		if (user != null)
		{
			try 
			{
				ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);

				return ACManager.getAccessControl().hasPermission(acPrincipal, perm);
			} 
			catch (AuthorizationDataException ade)
			{
				throwCommandException(CommandMessages.ERROR_USER_ACCESS, ade);
			}
		}
		else
		{
			throwCommandException(CommandMessages.NOT_USER_SET, null, null);
		}

		// False is returned whenever no permission check result was obtained.
		return false;
	}
	
	/**
	 * Sets the portal settings that are to be removed. 
     * 
	 */
	public void setPortalSettings(Map removes)
	{
		// Map keys are cast to String in execute, so non-String keys fail there.
		removePortalSettings = removes;
	}


	/**
	 * Sets the user
	 * @param aUser User object
	 */
	public void setUser (User aUser)
	{
		user = aUser;
	}
    
    /**
     * This method checks whether all necessary fields are filled 
     */
    public boolean isReadyToCallExecute ()
    {
        boolean commandReady = true;
      
        if (removePortalSettings == null)
        {
            commandReady = false;
        }
        else if (user == null)
        {
            commandReady = false;
        }

        return commandReady;
    }
    
	/**
	 * Reset all up to the object created without the initialize() method.
	 */	
	public void reset()
	{
		super.reset();	
	}
}
