package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;
import java.util.Map;

/**
 * This command will take a portlet application descriptor and return the portlets associated with it.
 *
 */

public class GetPortletApplicationPortletsCommand extends AbstractApplicationsCommand {


    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";  //$NON-NLS-1$


    /**
     * logger for logging
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.applications.GetPortletApplicationPortletsCommand.class);

    // private instance data
    private ApplicationDescriptorStub descr = null;
    private User user = null;
    private Hashtable portlets = null;
    private String command = "GetPortletApplicationPortlets"; //$NON-NLS-1$

    /**
     * Executes the command.
     */
    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            // Entry tracing is built only when level 111 is logged. A missing user is traced as an
            // empty id.
            logger.entry(111, "execute", new Object[]{user==null?"":((Principal)user).getId(), descr}); //$NON-NLS-1$ //$NON-NLS-2$
        }// if

        
        // Check if the command is ready to call execute
        if (!isReadyToCallExecute()) {
            // Status 2 marks the missing-parameter case before the exception is raised.
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command});
        } else {

            try {
                // Do Auth check based on viewing the application's portlets
                ObjectID id = null;
                boolean isAllowed = false;

                // Concrete applications are checked with the definition's get-portlets permission.
                // Web modules are checked with the view-web-module permission instead.
                if (descr.isConcrete()) {
                    // Get ID from concrete descriptor
                    id = descr.getApplicationDescriptor().getObjectID();
                    // Get Permission Coll from concrete factory
                    PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getGetPortletApplicationPortletsPermissions(id);
                    isAllowed = hasPermission(user, perCol);
                } else {
                    // Get ID from web module descriptor
                    id = descr.getWebModuleDescriptor().getObjectID();
                    // Get Permission Coll from web module factory
                    PermissionCollection perCol = getAC().getWebModulePermissionFactory().getViewWebModulePermissions(id);
                    isAllowed = hasPermission(user, perCol);
                }

                if (isAllowed) {
                    // A new table replaces any earlier result. Entries are keyed by object ID, so
                    // a repeated ID keeps only the last stub. Hashtable rejects null keys and
                    // values.
                    portlets = new Hashtable();
                    if (descr.isConcrete()) {
                        // Concrete applications list PortletDescriptors and web modules list
                        // ServletDescriptors. Both are wrapped as PortletStub in the same map.
                        PortletDescriptor[] ports = PortletDescriptor.findAll(descr.getApplicationDescriptor());
                        for (int i=0; i <ports.length; i++) {
                            portlets.put(ports[i].getObjectID(), new PortletStub(ports[i]));
                        }
                    }
                    else {    
                        ServletDescriptor[] serv = ServletDescriptor.findAll(descr.getWebModuleDescriptor());
                        for(int i=0; i < serv.length; i++) {
                            portlets.put(serv[i].getObjectID(), new PortletStub(serv[i]));
                        }
                    }
                } else {
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{(user==null?"":((Principal)user).getId()), command}); //$NON-NLS-1$
                }
            } catch (DataBackendException e) {
                // Data backend failures from the lookups become command failures that carry the
                // user id, the command name and the cause.
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]{(user==null?"":((Principal)user).getId()), command}, e); //$NON-NLS-1$
            }
        }// if

        commandStatus = 1;

        if (logger.isLogging(111)) {
            logger.exit(111, "execute"); //$NON-NLS-1$
        }
    }// execute


    /**
     * Get the map of portlets for this application as PortletStubs.
     * 
     * @return Map of Portlets.  beware can be null at times
     */
    public Map getPortletsList() {
        // Null before a permitted run and after reset. Otherwise it maps object IDs to
        // PortletStubs.
        return portlets;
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

        // Only the result is cleared. The user and stub stay set.
        portlets = null;
    }
    

    /**
     * Sets the ApplicationDescriptorStub.
     *
     * @param newApplicationDescriptorStub ApplicationDescriptorStub the portlet application to get portlets from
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

}// GetPortletApplicationPortletsCommand
