package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;

/**
 * This command will create a copy of the given portlet application.
 * This command is only used with PortletApplication Definitions.
 *
 */

public class ClonePortletApplicationCommand extends AbstractApplicationsCommand {


    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";  //$NON-NLS-1$

    // private instance data
    private User user = null;
    private ApplicationDescriptorStub descr = null;
    private ApplicationDescriptorStub newDescr = null;
    // The Portlet admin event listener
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener)
        EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /**
     * logger for logging
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( com.ibm.wps.command.applications.ClonePortletApplicationCommand.class );

    /**
     * command name
     */
    private static final String command = "ClonePortletApplication";  //$NON-NLS-1$

    /**
     * Executes the command.
     */
    public void execute() throws CommandException {
        // Entry tracing is guarded, so the argument array and user id lookup are built only when
        // level 111 is logged. A missing user is traced as an empty id.
        if(logger.isLogging(111)) {
            logger.entry(111, "execute",new Object[] {user==null?"":((Principal)user).getId(), descr});  //$NON-NLS-1$ //$NON-NLS-2$
        }// if

        // Check if the command is ready to call execute
        if (!isReadyToCallExecute()) {
            // Both the user and the source stub must be set before any descriptor or permission
            // lookup. The message carries only the command name.
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command});
        } else {

            try {
                // Access starts as denied. Only a true result from hasPermission opens the clone
                // path.
                boolean isAllowed = false;
                boolean concrete = false;
                ObjectID id = null;

                // Check if this is a Portlet Application or a Web Module
                if (descr.isConcrete()) {
                    // The concrete flag records which descriptor the stub holds, so the manager
                    // lookup and the clone step below use the same descriptor that was checked.
                    concrete = true;
                    // Get ID from concrete app descriptor
                    id = descr.getApplicationDescriptor().getObjectID();
                    // Do Auth check based on Portlet Application duplicate permissions
                    PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDuplicatePortletApplicationPermissions(id);
                    // Concrete applications are checked against the duplicate permissions for the
                    // application definition's object ID.
                    isAllowed = hasPermission(user, perCol);
                } else {
                    concrete = false;
                    // Get ID from web module descriptor
                    id = descr.getWebModuleDescriptor().getObjectID();
                    // Do Auth check based on Portlet Application duplicate permissions
                    PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDuplicatePortletApplicationPermissions(id);
                    // Web modules use the same duplicate-permission factory, keyed by the web
                    // module's object ID.
                    isAllowed = hasPermission(user, perCol);
                }

                if (isAllowed) {
                    // Get an instance of the Portlet App Manager
                    PortletApplicationManager manager = concrete?PortletApplicationManagerFactory.getManager(descr.getApplicationDescriptor()):PortletApplicationManagerFactory.getManager(descr.getWebModuleDescriptor());

                    // Only concrete applications are cloned. A web module that passes the
                    // permission check is still rejected with the clone error.
                    if (concrete) {
                    	// Use the Portlet App Manager to clone the Portlet App.
                        newDescr = new ApplicationDescriptorStub(manager.clonePortletApplication(descr.getApplicationDescriptor(), user));
                    } else {
                        // clone command is only used for portlet applications, not web modules.
                    	throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PORTLET_APPLICATION_CLONE_ERROR_1, new Object[]{command});
                    }
                } else {
                    // The message carries the user id, or an empty string when no user is set, and
                    // the command name.
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{(user==null?"":((Principal)user).getId()), command});  //$NON-NLS-1$ 
                }
            } catch (PortletAppMgrException e) {
                // Manager failures are raised as command exceptions that carry the user id, the
                // command name and the original cause.
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[]{(user==null?"":((Principal)user).getId()), command}, e);  //$NON-NLS-1$ 
            }
        }// if

        // The created event below reads the object key of the new stub, so it relies on newDescr
        // having been set in the clone branch.
        commandStatus = 1;

        // Fire the created event
        portletAdminEventTrigger.created(user, newDescr.getObjectKey());

        if(logger.isLogging(111)) {
            logger.exit(111,"execute");  //$NON-NLS-1$
        }
    }// execute


    /**
     * Get the new clone of the Portlet Application as an ApplicationDescriptorStub
     *
     * @return ApplicationDescriptorStub the clone
     */
    public ApplicationDescriptorStub getNewApplicationStub() {
        // Null until a concrete clone has run, and set back to null by reset.
        return newDescr;
    }

    /**
     * Tests if the command is ready to call execute.
     */
    public boolean isReadyToCallExecute() {
        if (user == null) {
            return false;
        }

        if (descr == null) {
            return false;
        }

        return true;
    }

    /**
     * Reset instance data.
     */
    public void reset() {
        // Only the result is cleared. The user and source stub keep their values, so the command
        // can be run again on the same input.
        super.reset();

        newDescr = null;
    }// reset


    /**
     * Sets the oldApplicationDescriptorStub.
     *
     * @param oldApplicationDescriptorStub ApplicationDescriptorStub the portlet application to clone
     */
    public void setApplicationStub(ApplicationDescriptorStub oldApplicationDescriptorStub) {
        // Stored as given. A null stub makes isReadyToCallExecute return false.
        descr = oldApplicationDescriptorStub;
    }// setApplicationStub


    /**
     * Set the user to perform this cloning task.
     * @param newUser User the user
     */

    public void setUser(User newUser) {
        user = newUser;
    }// setUser

}// ClonePortletApplicationCommand
