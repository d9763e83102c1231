/*
 * Applies a map of setting keys to string values for a user, after checking that both are set and
 * that the user holds the configure-portal-settings permissions. Every key is first checked
 * against a PortalSettingsKeyDispatcher. Only when all keys pass does a second pass write each
 * value into the property file the dispatcher names for its key, using a fresh
 * PortalSettingsProperties per entry that is set and stored. Any failure in the two passes,
 * including an unknown key, goes to throwCommandFailedException.
 */
package com.ibm.wps.command.portalsettings;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.puma.User;

import java.util.Iterator;
import java.util.Map;

public class UpdatePortalSettingsCommand extends AbstractCommand {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
        " (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";
    private Map updatePortalSettings = null;
    private User user = null;
    /**
     * Created anew on each execute and used by both passes.
     */
    private PortalSettingsKeyDispatcher psKeyDisp;

    public UpdatePortalSettingsCommand() {
    }

    /**
     * Validates all keys of the settings map and stores the settings
     * into their respective property files.
     */
    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1);
        }

        // userHasSufficientRights reports a missing user or unreadable access data through
        // throwCommandException; this branch covers a false result.
        if (!userHasSufficientRights()) {
            throwMissingAccessRightsException(CommandMessages.NOT_AUTHORIZED_USER);
        }

        try {
            // Keys and values are cast to String, so a map holding other types fails with
            // ClassCastException, which the generic catch below turns into a command failure.
            Iterator psKeyIter = updatePortalSettings.keySet().iterator();
            
            psKeyDisp = new PortalSettingsKeyDispatcher();
            
            // check that all the updates keys are valid
            while (psKeyIter.hasNext()) {
                String currentPsKey = (String)psKeyIter.next();
                if (!psKeyDisp.isValidKey(currentPsKey)) {
                    // Validating every key before writing any means an unknown key leaves all
                    // property files unchanged: with a valid key a and an invalid key b, nothing
                    // is stored for a either.
                    throw new InvalidPortalSettingsKeyException(this,
                                                                 FrameworkCommandMessages.INVALID_INPUT_KEY_1,
                                                                 new Object [] {currentPsKey});
                }
            }
            
            // update the portal settings into the respective property files
            psKeyIter = updatePortalSettings.keySet().iterator();
            
            while (psKeyIter.hasNext()) {
                String currentPsKey = (String)psKeyIter.next();
                String currentPsValue = (String) updatePortalSettings.get(currentPsKey);
                // Each entry opens its own properties object for the file the dispatcher maps its
                // key to, so keys sharing a file are stored one after another.
                PortalSettingsProperties psProperties = new PortalSettingsProperties(psKeyDisp.findPropertyFileForKey(currentPsKey));
                psProperties.setProperty(currentPsKey, currentPsValue);
                psProperties.store();
            }
            
        } catch (InvalidPortalSettingsKeyException invpse) {
            // Caught ahead of the generic handler; both paths pass the caught exception to
            // throwCommandFailedException.
            throwCommandFailedException(invpse);
        } catch (Exception e) {
            // for anything that is not an InvalidPortalSettingsKeyException
            throwCommandFailedException (e);
        }
        // Reached when the try block completes, or when a catch handler returns.
        commandStatus = 1;
    }

    /**
     * Builds an access-control principal for the user and asks whether it holds the configure
     * permissions; a denied check returns false.
     */
    private boolean userHasSufficientRights() throws CommandException {
        PermissionCollection perm = ACManager.getAccessControl().getPortalSettingsPermissionFactory().getConfigurePortalSettingsPermissions();
        ACPrincipal acPrincipal;
        
        if (user != null) {
            try {
                acPrincipal = ACManager.getAccessControl().createPrincipal(user);
                return ACManager.getAccessControl().hasPermission(acPrincipal, perm);
            } catch (AuthorizationDataException e) {
                throwCommandException(CommandMessages.ERROR_USER_ACCESS, e);
            }
        } else {
            throwCommandException(CommandMessages.NOT_USER_SET, null, null);
        }
        
        // Reached only if one of the throwCommandException calls above returns.
        return false;
    }


    /**
     * Getter for the portal settings map to update.
     */
    public Map getPortalSettings() {
        return updatePortalSettings;
    }


    /**
     * Setter for the portal settings map to update.
     */
    public void setPortalSettings(Map updates) {
        updatePortalSettings = updates;
    }


    /**
     * Getter for the parameter user.
     */
    public User getUser() {
        return user;
    }


    /**
     * Setter for the parameter user.
     */
    public void setUser(User aUser) {
        this.user = aUser;
    }

    /**
     * Does the command have enough parameters set to execute?.
     */
    public boolean isReadyToCallExecute() {
        // An empty map passes this check; execute then validates and stores nothing.
        boolean commandReady =true;
        if (updatePortalSettings == null) {
            commandReady = false;
        } else if (user == null) {
            commandReady = false;
        }
        return commandReady;
    }

    public void reset() {
        // Clears superclass state only; the map and user set here stay in place.
        super.reset();
    }
}
