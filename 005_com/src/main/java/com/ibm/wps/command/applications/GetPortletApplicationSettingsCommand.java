package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This command will take a portlet application descriptor and return the setting associated with it.
 */

public class GetPortletApplicationSettingsCommand extends AbstractApplicationsCommand {


    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";  //$NON-NLS-1$

    /**
     * logger for logging
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.applications.GetPortletApplicationSettingsCommand.class);

    // private instance data
    private ApplicationDescriptorStub descr = null;
    private User user = null;
    private Map settings = null;
    private static final String command = "GetPortletApplicationSettings"; //$NON-NLS-1$

    /**
     * Executes the command.
     */
    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            // Only the user id is traced, not the application stub.
            logger.entry(111, "execute", new Object[]{(user==null?"":((Principal)user).getId())}); //$NON-NLS-1$ //$NON-NLS-2$
        }// if

        
        // Check if the command is ready to call execute
         if (!isReadyToCallExecute()) {
             commandStatus = 2;
             // The literal here matches the command field.
             throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{"GetPortletApplicationSettings"});
         } else {
             boolean isAllowed = false;
             // Settings exist only on concrete applications. Web modules are rejected as an
             // invalid action, and isAllowed stays false for them.
             if (descr.isConcrete()) {
                 // Get ID from concrete app
                 ObjectID id = descr.getApplicationDescriptor().getObjectID();
                 
                 PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getGetPortletApplicationSettingsPermissions(id);
                 isAllowed = hasPermission(user, perCol);
              
             } else {
                 // settings are only available for concrete portlet applications
                 throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[]{"GetPortletApplicationSettings"});
             }

             if (isAllowed) {
                 // The map is rebuilt on each permitted run. Each parameter name maps to the value
                 // the descriptor returns for it at that moment, and HashMap also accepts null
                 // values.
                 settings = new HashMap();
                 Collection parameterNames = descr.getApplicationDescriptor().getParameterNames();
                 Iterator iter = parameterNames.iterator();
                 while (iter.hasNext()) {
                     String name = (String)iter.next(); 
                     Object value = descr.getApplicationDescriptor().getParameterValue(name);
                     settings.put(name, value);
                 }
                 
             } else {
                 // The message carries the user id, or an empty string when no user is set, and
                 // the command name.
                 throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{(user==null?"":((Principal)user).getId()), command}); //$NON-NLS-1$ //$NON-NLS-2$
             }

        }// if

        commandStatus = 1;

        if (logger.isLogging(111)) {
            logger.exit(111, "execute"); //$NON-NLS-1$
        }
    }// execute


    /**
     * Get the map containing the application's settings
     * 
     * @return Map of Settings.  beware can be null.
     */
    public Map getSettingsMap() {
        // Null before a permitted run and after reset.
        return settings;
    }
    

    /**
     * Tests if the command is ready to call execute.
     */
    public boolean isReadyToCallExecute() {
        if (descr == null) {
            return false;
        }

        if (user == null) {
            return false;
        }

        return true;
    }

    /**
     * Reset instance data.
     */
    public void reset() {
        super.reset();

        // Only the result is cleared. The user and stub stay set, so the command can run again on
        // the same application.
        settings = null;
    }// reset


    /**
     * Sets the applicationDescriptorStub.
     *
     * @param newApplicationDescriptorStub ApplicationDescriptorStub the application descriptor to get Settings from
     */
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
        descr = newApplicationDescriptorStub;
    }// setApplicationStub


    /**
     * Set the user to perform this task. 
     * 
     * @param newUser User the user
     */

    public void setUser(User newUser) {
        user = newUser;
    }// setUser

 

}
