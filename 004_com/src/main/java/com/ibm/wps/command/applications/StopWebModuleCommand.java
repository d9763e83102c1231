/*
 * Stops the Web module behind an application stub on behalf of a user. The caller supplies the
 * stub and the user through the setters, then calls execute. execute verifies both, obtains the
 * enable permissions for the stub's object ID, and tests the user against them. An allowed request
 * resolves a concrete application to its Web module stub. It then asks the factory-chosen portlet
 * application manager to stop that module. Backend and manager exceptions are translated through
 * the inherited helpers, with the user ID and the command name as arguments.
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
 * Is taking an ApplicationDescriptorStub object and a User object and stops
 * the corresponding Web module.
 *
 */

public class StopWebModuleCommand extends AbstractApplicationsCommand {

    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                            + "5724-E76 and 5724-E77, "
                                            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by "
                                            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches this class's Class object; the logger initializer sets it on first use through
     * classForName.
     */
    static Class stopWebModuleCommandClass;

    /**
     * Logger for this class
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(((stopWebModuleCommandClass == null)
                                              ? (stopWebModuleCommandClass = 
                                                     classForName("com.ibm.wps.command.applications.StopWebModuleCommand"))
                                              : stopWebModuleCommandClass));
    /**
     * User checked against the permissions; it must be set before execute.
     */
    private User                user  = null;
    /**
     * Stub given by the caller, either concrete or already a Web module.
     */
    private ApplicationDescriptorStub       descr = null;
    /**
     * Stub of the module that is actually stopped. It is descr when descr is not concrete, or a
     * new stub built from the Web module that owns descr's application descriptor.
     */
    private ApplicationDescriptorStub       webDescr = null;
    /**
     * Command name included in each error message raised by execute.
     */
    private static final String command = "StopWebModule";
  
    public void execute() throws CommandException {
       
        // Logs the user's Principal ID, or an empty string when no user is set, together with the
        // stub.
        if (logger.isLogging(111)) {
            logger.entry(111, "execute",
                         new Object[] {
                             (user == null) ? ""
                                            : ((Principal) user).getId(),
                             descr});
        }
        
        if (!isReadyToCallExecute()) {
            // Status 2 is set ahead of the missing-parameter exception.
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[] {command});
        } else {
            try {
                boolean isAllowed = false;
                // The same enable-permission set guards stopping; it is looked up by the ID of the
                // stub as supplied, not by the resolved module.
                ObjectID id = descr.getObjectID();
                PermissionCollection perCol = 
                    getAC().getPortletApplicationDefinitionPermissionFactory().
                    getEnablePortletApplicationPermissions(id);
                isAllowed = hasPermission(user, perCol);
                if (isAllowed) {
                /* a concrete application is resolved to its Web module */
                
                    if(descr.isConcrete()){
                        // A concrete application is mapped to its Web module through its
                        // application descriptor before stopping.
                        WebModuleDescriptor descriptor = WebModuleDescriptor.find(descr.getApplicationDescriptor());
                        webDescr = new ApplicationDescriptorStub(descriptor);
                        
                    } else {
                        webDescr = descr;
                    }
                    // The manager is obtained for this module's descriptor, and the same
                    // descriptor is passed to stopWebModule.
                    PortletApplicationManager manager =
                        PortletApplicationManagerFactory.getManager(webDescr.getWebModuleDescriptor());
                    manager.stopWebModule(webDescr.getWebModuleDescriptor());
                             
                } else {
                    // A user without the permissions gets an authorization error naming the user
                    // ID and the command.
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                      new Object[] {(user == null)
                                                                    ? ""
                                                                    : ((Principal) user).getId(),
                                                                    command});
                }
            } catch (DataBackendException e) {
                // Data-backend failures are reported as a failed command, with the caught
                // exception kept as the cause.
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                            new Object[] {(user == null)
                                                          ? ""
                                                          : ((Principal) user).getId(),
                                                          command}, e);
            } catch (PortletAppMgrException e) {
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
                                            new Object[] {(user == null)
                                                          ? ""
                                                          : ((Principal) user).getId(),
                                                          command}, e);
            }
        }
        // Status 1 marks that the method got past the checks and the stop without an exception
        // escaping.
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }
    
    /**
     * Returns false if either the stub or the user is missing; both must be non-null.
     */
    public boolean isReadyToCallExecute() {
        if (descr ==null)
            return false;
        if (user == null)
            return false;
        return true;
    }
    
    /**
     * Only delegates to the superclass; the stub, the user and the resolved stub are left as they
     * are.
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
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so a static field
     * initializer can call it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
        
}
