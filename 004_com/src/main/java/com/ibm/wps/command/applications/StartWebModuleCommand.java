/*
 * Starts the Web module behind an application stub on behalf of a user. The caller sets the stub
 * and the user through the setters, then calls execute. execute checks that both are present,
 * fetches the enable permissions for the stub's object ID from the access-control layer, and tests
 * the user against them. If the user is allowed, a concrete application stub is first resolved to
 * the stub of its Web module. That module's descriptor is then handed to the portlet application
 * manager that the factory picks for it. Data-backend and manager failures are rethrown through
 * the inherited helpers, with the user ID and the command name as message arguments.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

/**
 *
 * Is taking an ApplicationDescriptorStub object and a User object and starts
 * the corresponding Web module.
 *
 */

public class StartWebModuleCommand extends AbstractApplicationsCommand {

    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                            + "5724-E76 and 5724-E77, "
                                            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by "
                                            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Holds this class's Class object; the logger initializer below fills it once through
     * classForName.
     */
    static Class startWebModuleCommandClass;

    /**
     * Logger for this class
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(((startWebModuleCommandClass == null)
                                              ? (startWebModuleCommandClass = 
                                                     classForName("com.ibm.wps.command.applications.StartWebModuleCommand"))
                                              : startWebModuleCommandClass));
    /**
     * User whose rights are tested; isReadyToCallExecute requires it.
     */
    private User                user  = null;
    /**
     * Stub supplied by the caller; it may name a concrete application or a Web module directly.
     */
    private ApplicationDescriptorStub       descr = null;
    /**
     * Stub whose module is actually started: descr itself when descr is not concrete, otherwise a
     * new stub that wraps the Web module found for descr's application descriptor.
     */
    private ApplicationDescriptorStub       webDescr = null;
    /**
     * Command name, passed as a message argument with every error raised by execute.
     */
    private static final String command = "StartWebModule";
  
    /**
     * The setters must run before this; otherwise the missing-parameter branch is taken.
     */
    public void execute() throws CommandException {
       
        // The user is logged by its Principal ID, or by an empty string when no user was set, so
        // logging never dereferences a null user.
        if (logger.isLogging(111)) {
            logger.entry(111, "execute",
                         new Object[] {
                             (user == null) ? ""
                                            : ((Principal) user).getId(),
                             descr});
        }
        
        if (!isReadyToCallExecute()) {
            // Status 2 is stored before the missing-parameter exception is raised.
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[] {command});
        } else {
            try {
                boolean isAllowed = false;
                // The permission lookup uses the ID of the stub as given, before any
                // concrete-to-Web-module resolution below.
                ObjectID id = descr.getObjectID();
                PermissionCollection perCol = 
                    getAC().getPortletApplicationDefinitionPermissionFactory().
                    getEnablePortletApplicationPermissions(id);
                isAllowed = hasPermission(user, perCol);
                if (isAllowed) {
                /* a concrete application is resolved to its Web module */
                    
                    if(descr.isConcrete()){
                        // For a concrete application, the Web module is looked up from its
                        // application descriptor, so the start acts on the module rather than on
                        // the concrete application.
                        WebModuleDescriptor descriptor = WebModuleDescriptor.find(descr.getApplicationDescriptor()); 
                        webDescr = new ApplicationDescriptorStub(descriptor);                   
                    } else {
                    webDescr = descr;
                    }
                    
                    System.err.println("the application descriptorstub to start the module: " + webDescr);
                    // The factory picks a manager for this Web module descriptor, and the same
                    // descriptor is then passed to startWebModule.
                    PortletApplicationManager manager =
                        PortletApplicationManagerFactory.getManager(webDescr.getWebModuleDescriptor());
                    manager.startWebModule(webDescr.getWebModuleDescriptor());
                       
                    
                } else {
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                      new Object[] {(user == null)
                                                                    ? ""
                                                                    : ((Principal) user).getId(),
                                                                    command});
                }
            } catch (DataBackendException e) {
                // Backend failures become a command-failed exception that carries the user ID (or
                // an empty string) and the command name, with the original exception as its cause.
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                            new Object[] {(user == null)
                                                          ? ""
                                                          : ((Principal) user).getId(),
                                                          command}, e);
            } catch (PortletAppMgrException e) {
                // Manager failures are rethrown with the same message arguments, and the caught
                // exception is kept as the cause.
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
                                            new Object[] {(user == null)
                                                          ? ""
                                                          : ((Principal) user).getId(),
                                                          command}, e);
            }
        }
        // Status 1 is stored when execution reaches here without an exception leaving the method.
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }
    
    /**
     * Ready only when both descr and user are set; for example, a stub set without setUser gives
     * false.
     */
    public boolean isReadyToCallExecute() {
        if (descr ==null)
            return false;
        if (user == null)
            return false;
        return true;
    }
    
    /**
     * Adds nothing to the superclass reset; descr, user and webDescr are not cleared here.
     */
    public void reset() {
        super.reset();
    }

    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
        descr = newApplicationDescriptorStub;
    }

    public void setUser(User newUser) {
        user = newUser;
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, which is unchecked, so
     * this can be called from the static logger initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
        
}
