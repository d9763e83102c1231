/*
 * Writes a map of portlet-services settings into the one property file a
 * PortalSettingsKeyDispatcher names for portlet services. Before writing, it checks that a map and
 * a user are set and that the user holds the configure-portal-settings permissions. Keys are not
 * checked against the dispatcher, and every entry is set on one shared properties object. File and
 * I/O errors go to throwCommandFailedException.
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
import java.util.Iterator;
import java.util.Map;

public class UpdatePortletServicesSettingsCommand extends AbstractCommand {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
        " (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";
    private Map updatePortletServicesSettings = null;
    private User user = null;
    /**
     * Replaced with a new dispatcher on each execute.
     */
    private PortalSettingsKeyDispatcher psKeyDisp;

    public UpdatePortletServicesSettingsCommand() {
    }

    /**
     * Stores the portlet services settings into the portlet services
     * property file.
     */
    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1);
        }

        if (!userHasSufficientRights()) {
            throwMissingAccessRightsException(CommandMessages.NOT_AUTHORIZED_USER);
        }

        try {
            // update the portlet services settings in their property file
            psKeyDisp = new PortalSettingsKeyDispatcher();          
            // One properties object serves every entry, so later entries are set on top of earlier
            // ones in the same object.
            PortalSettingsProperties portalSettingsProp = 
                    new PortalSettingsProperties(psKeyDisp.findPropertyFileForPortletServices());
            Iterator psKeyIter = updatePortletServicesSettings.keySet().iterator();
            
            while (psKeyIter.hasNext()) {
                String currentPsKey = (String)psKeyIter.next();
                // Keys and values are cast to String; a ClassCastException is not caught here and
                // leaves execute unchanged.
                String currentPsValue = (String) updatePortletServicesSettings.get(currentPsKey);
                portalSettingsProp.setProperty(currentPsKey, currentPsValue);
                // Store runs after each setProperty, so the file is written once per entry; with
                // an empty map it is never written.
                portalSettingsProp.store();
            }
        } catch (FileNotFoundException fnfe) {
            // FileNotFoundException is a subclass of IOException and must be caught first; both
            // handlers pass the exception on unchanged.
            throwCommandFailedException(fnfe);
        } catch (IOException ioe) {
            throwCommandFailedException(ioe);
        }
        // Reached when the try block completes, or when a catch handler returns.
        commandStatus = 1;
    }

    private boolean userHasSufficientRights() throws CommandException {
        // Uses the same configure-portal-settings permissions as the portal settings command.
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
     * Getter for the portlet services settings map to update.
     */
    public Map getPortletServicesSettings() {
        return updatePortletServicesSettings;
    }


    /**
     * Setter for the portlet services settings map to update.
     */
    public void setPortletServicesSettings(Map updates) {
        updatePortletServicesSettings = updates;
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
        // Ready only when both the map and the user are set; an empty map counts as ready.
        boolean commandReady =true;
        if (updatePortletServicesSettings == null) {
            commandReady = false;
        } else if (user == null) {
            commandReady = false;
        }
        return commandReady;
    }

    public void reset() {
        // Only superclass state is cleared; the map and user set here stay in place.
        super.reset();
    }
}
