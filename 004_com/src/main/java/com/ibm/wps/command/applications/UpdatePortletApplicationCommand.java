/*
 * Updates a non-concrete portlet application's Web module, either from an archive stream or from a
 * context root plus a resource root. The caller sets the stub, the user, one of the two sources
 * and optionally a callback, then calls execute and reads the result from getNewApplicationStub.
 * execute rejects concrete stubs and checks the user's update permissions on the Web module's
 * object ID. It then lets the factory choose a manager from the stream or from the resource root
 * directory. The descriptor the manager returns is wrapped in a new stub, which reset drops again.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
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

import java.io.File;
import java.io.InputStream;

/**
 *
 * Based on a given  ApplicationDescriptorStub , this command
 * initiates the update of a portlet application.
 *
 */
public class UpdatePortletApplicationCommand extends AbstractApplicationsCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                            + "5724-E76 and 5724-E77, "
                                            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by "
                                            + "GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Caches this class's Class object for the logger initializer below.
     */
    static Class updatePortletApplicationCommandClass;

    /**
     * Logger for this class
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(((updatePortletApplicationCommandClass == null)
                                              ? (updatePortletApplicationCommandClass = 
                                                     classForName("com.ibm.wps.command.applications.UpdatePortletApplicationCommand"))
                                              : updatePortletApplicationCommandClass));
    private User                user  = null;
    private ApplicationDescriptorStub       descr = null;
    /**
     * Archive file name. When it is set, execute takes the stream path, and contextRoot and
     * resourceRoot are not read.
     */
    private String              filename = null;
    /**
     * Result of the last update, built from the descriptor that updateWebModule returns.
     */
    private ApplicationDescriptorStub       newDescr = null;
    /**
     * Archive content for the stream path; isReadyToCallExecute requires it only when filename is
     * set.
     */
    private InputStream         iStream;
    /**
     * Passed unchanged to updateWebModule on both paths; this class never checks it for null.
     */
    private ApplicationInfoCallback callback;
    /**
     * Context root for the directory path; it must be set together with resourceRoot when filename
     * is null.
     */
    private String contextRoot = null;
    /**
     * Directory of the module's resources; it is also used to choose the manager on the directory
     * path.
     */
    private String resourceRoot = null;
    private static final String command = "UpdatePortletApplication";

    /**
     * Requires the setters to have been called as isReadyToCallExecute demands; on success,
     * newDescr holds the updated stub.
     */
    public void execute() throws CommandException {
        
        if (logger.isLogging(111)) {
            // The stream is logged only as a Boolean telling whether one was set, not as its
            // content.
            logger.entry(111, "execute",
                         new Object[] {
                             (user == null) ? ""
                                            : ((Principal) user).getId(),
                             descr, filename, contextRoot , resourceRoot, new Boolean(iStream != null)});
        }
        if (!isReadyToCallExecute()) {
            // Status 2 is set before the missing-parameter exception is raised.
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[] {command});
        } else {
            try {
                boolean isAllowed = false;
                // Concrete applications get an invalid-action exception. isAllowed stays false on
                // that branch, so the update block below runs only for a non-concrete stub that
                // passed the permission check.
                if (descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                                             new Object[] {command});
                } else {
                    // The update permissions are looked up by the object ID of the stub's Web
                    // module descriptor.
                    ObjectID id = (descr.getWebModuleDescriptor()).getObjectID();
                    PermissionCollection perCol = 
                        getAC().getPortletApplicationDefinitionPermissionFactory().
                        getUpdatePortletApplicationPermissions(id);
                    isAllowed = hasPermission(user, perCol);
                }
                if (isAllowed) {
                    // according to the given filename (eventually null,updPortletApp by stream)
                    // create a manager instance and update the web module
                    String fname = filename;
                    // Example: filename "app.war" with a stream takes this branch. Filename null
                    // with contextRoot "/app" and a resourceRoot set takes the else branch.
                    if (fname != null) {
                    PortletApplicationManager manager =
                    PortletApplicationManagerFactory.getManager(iStream);
                    newDescr =
                    new ApplicationDescriptorStub(
                    (manager.updateWebModule(iStream, descr.getWebModuleDescriptor(), fname, user, callback)));
                    } else {
                        PortletApplicationManager manager =
                            PortletApplicationManagerFactory.getManager(new File(resourceRoot));
                            newDescr =
                                new ApplicationDescriptorStub(
                                (manager.updateWebModule(contextRoot, descr.getWebModuleDescriptor(), resourceRoot, user, callback)));
                    }
                } else {
                    // Lacking update rights raises an authorization error with the user ID (or an
                    // empty string) and the command name.
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                      new Object[] {(user == null)
                                                                    ? ""
                                                                    : ((Principal) user).getId(),
                                                                    command});
                }
            } catch (PortletAppMgrException e) {
                // Only PortletAppMgrException is caught here. It is rethrown as a manager
                // exception with the user ID and the command name as arguments, keeping the
                // original as its cause.
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
                                            new Object[] {(user == null)
                                                          ? ""
                                                          : ((Principal) user).getId(),
                                                          command}, e);
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
        // Status 1 is set after the exit log, once no exception has left the method.
        commandStatus = 1;
    }


    /**
     * Returns null until an update succeeds, and again after reset.
     */
    public ApplicationDescriptorStub getNewApplicationStub() {
        return newDescr;
    }

    /**
     * Checks in order the stub, the user, then the source. Each failing check logs its reason as
     * an exit message before returning false.
     */
    public boolean isReadyToCallExecute() {
        if (logger.isLogging(111)) {
            logger.entry(111, "isReadyToCallExecute",
                         new Object[] {
                             (user == null) ? ""
                                            : ((Principal) user).getId(),
                             descr, filename, contextRoot , resourceRoot, new Boolean(iStream != null)});
        }
        if (descr == null) {
            if (logger.isLogging(100)) {
                logger.exit(100, "isReadyToCallExecute",
                            "ApplicationDescriptorStub is missing");
            }
            return false;
        }
        if (user == null) {
            if (logger.isLogging(100)) {
                logger.exit(100, "isReadyToCallExecute",
                            "User is missing");
            }
            return false;
        }
        
        // With no filename, both roots are required: contextRoot "/app" with a null resourceRoot
        // fails at the second check. This branch returns true without the closing exit log.
        if(filename == null){
            if (contextRoot == null) {
                if (logger.isLogging(100)) {
                    logger.exit(100, "isReadyToCallExecute",
                                "filename and ContextRoot are missing, you need at least to set one of them.");
                }
                return false;
            }
                
            if (resourceRoot == null) {
                if (logger.isLogging(100)) {
                    logger.exit(100, "isReadyToCallExecute",
                                "filename and ResourceRoot are missing, you need at least to set one of them.");
                }
                return false;
            }
            return true;
        }
        else
        {
            // With a filename, only the stream is required; contextRoot and resourceRoot may stay
            // null.
            if (iStream == null) {
                if (logger.isLogging(100)) {
                    logger.exit(100, "isReadyToCallExecute",
                                "inputStream is missing");
                }
                return false;
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "isReadyToCallExecute");
        }
        return true;
    }

    /**
     * Clears the previous result in addition to what the superclass resets. The inputs given
     * through the setters are not cleared here.
     */
    public void reset() {
        super.reset();
        newDescr = null;
    }

    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
        descr = newApplicationDescriptorStub;
    }

    public void setContextRoot(String newContextRoot) {
        contextRoot = newContextRoot;
    }
    
    public void setResourceRoot(String newResourceRoot) {
        resourceRoot = newResourceRoot;
    }

    /**
     * A non-null name selects the stream path, so setInputStream must also be called.
     */
    public void setFilename(String newFilename) {
        filename = newFilename;
    }

    public void setInputStream(InputStream newInputStream) {
        iStream = newInputStream;
    }

    public void setUser(User newUser) {
        user = newUser;
    }

    public void setCallBackInterface(ApplicationInfoCallback newCallback) {
        callback = newCallback;
    }

    /**
     * Converts ClassNotFoundException to the unchecked NoClassDefFoundError, so the static logger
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
