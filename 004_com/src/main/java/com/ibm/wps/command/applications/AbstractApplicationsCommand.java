/*
 * Gives the applications commands a shared status field, a set of helpers that reset the command,
 * mark it failed and throw a typed exception, and access control checks. Each throw helper calls
 * reset() first, which in a subclass override clears that command's parameters, then sets
 * commandStatus to 2 before throwing, so callers must set parameters again before a retry.
 * throwPortletAppMgrException maps a portlet application manager exception onto a matching command
 * exception through a chain of instanceof tests. hasPermission builds a principal for the user
 * through getAC() and asks the shared AccessControl, turning an AuthorizationDataException into a
 * missing-access-rights failure.
 */
package com.ibm.wps.command.applications;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminNodeSyncDisabledException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminNodeSyncInconsistentException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminWaitForNodeSyncException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartTimeoutException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStopTimeoutException;
import com.ibm.wps.pe.mgr.exceptions.ChildException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorNotFoundException;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.MessageCode;

/**
 * Common base command for all applications-related commands
 */

abstract public class AbstractApplicationsCommand extends AbstractCommand {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Fetched once when the class loads and shared by every instance of every subclass. Code here
     * reads it only through getAC(), so an override of getAC() also redirects getACUser and
     * hasPermission.
     */
    private static AccessControl iAC = ACManager.getAccessControl();

    /** status of the command. If it has been executed successfully, its value
     * is 1; on failure it is set to 2.
     */
    protected int commandStatus = 0;

    /**
     * Private, so each subclass keeps its own logger. Every message from this class is at level
     * 111 and guarded by isLogging, so the argument arrays are built only when tracing is on.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractApplicationsCommand.class);

    /**
     * Order matters here. reset() runs first and, through a subclass override, clears the
     * command's parameters. The status is written after it, so the reset cannot undo the failure
     * marker.
     */
    public void throwConfigException(MessageCode msgCode) throws ConfigException {
        reset();
        commandStatus = 2;
        throw new ConfigException(msgCode);
    }

    /**
     * Same steps as the single-argument form, with args passed on for the message.
     */
    public void throwConfigException(MessageCode msgCode, Object[] args) throws ConfigException {
        reset();
        commandStatus = 2;
        throw new ConfigException(msgCode, args);
    }

    /**
     * Also passes ex on to the exception, so the underlying failure travels with the
     * ConfigException.
     */
    public void throwConfigException(MessageCode msgCode, Object[] args, Throwable ex)
            throws ConfigException {
        reset();
        commandStatus = 2;
        throw new ConfigException(msgCode, args, ex);
    }


    /**
     * Follows the same reset, mark failed and throw steps. AppAlreadyExistsException is a
     * CommandUsageException, so callers that catch usage errors also catch it.
     */
    public void throwAppAlreadyExistsException(MessageCode msgCode)
            throws AppAlreadyExistsException {
        reset();
        commandStatus = 2;
        throw new AppAlreadyExistsException(msgCode);
    }

    public void throwAppAlreadyExistsException(MessageCode msgCode, Object[] args)
            throws AppAlreadyExistsException {
        reset();
        commandStatus = 2;
        throw new AppAlreadyExistsException(msgCode, args);
    }

    public void throwAppAlreadyExistsException(MessageCode msgCode, Object[] args, Throwable ex)
            throws AppAlreadyExistsException {
        reset();
        commandStatus = 2;
        throw new AppAlreadyExistsException(msgCode, args, ex);
    }


    /**
     * Resets, sets the status to 2 and throws AppWarFileException. throwPortletAppMgrException
     * produces the same type for a missing descriptor, a missing class or an invalid WAR file.
     */
    public void throwAppWarFileException(MessageCode msgCode) throws AppWarFileException {
        reset();
        commandStatus = 2;
        throw new AppWarFileException(msgCode);
    }

    public void throwAppWarFileException(MessageCode msgCode, Object[] args)
            throws AppWarFileException {
        reset();
        commandStatus = 2;
        throw new AppWarFileException(msgCode, args);
    }

    public void throwAppWarFileException(MessageCode msgCode, Object[] args, Throwable ex)
            throws AppWarFileException {
        reset();
        commandStatus = 2;
        throw new AppWarFileException(msgCode, args, ex);
    }

    /**
     * Turns a portlet application manager exception into the matching command exception.
     *
     * @param msgCode id of returnable message
     * @param args args for returnable message
     * @param e the portlet application manager exception to translate
     */
    protected void throwPortletAppMgrException(MessageCode msgCode, Object[] args,
                                               Throwable e) throws CommandFailedException {
        // reset() and the status change happen before any classification. Every path out of this
        // method throws, so each one leaves the command cleared and marked failed.
        reset();
        commandStatus = 2;
        if (logger.isLogging(111))
            logger.text(111, "throwPortletAppMgrException",
                    "Convert PortletAppMgrException: {0}", new Object[] {e});
        // Only recoverable exceptions get a specific type. A null e fails every instanceof test
        // and ends in the non-recoverable branch below.
        if (e instanceof PortletAppMgrRecoverableException) {
            if (logger.isLogging(111))
                logger.text(111, "throwPortletAppMgrException",
                        "It is a recoverable exception.");
            // These checks are nested, so a type such as DuplicateAppException maps to
            // AppAlreadyExistsException only when it is also a PortletAppMgrUsageException. The
            // first matching test wins, so reordering the tests can change the mapping. For
            // example, a WarClassNotFoundException that is a usage exception becomes an
            // AppWarFileException carrying the same msgCode and args, with e as its cause.
            if (e instanceof PortletAppMgrUsageException) {
                if (logger.isLogging(111))
                    logger.text(111, "throwPortletAppMgrException",
                            "It is a usage exception.");
                // All three descriptor tests produce the same AppDescriptorException. The original
                // type survives only as the wrapped cause and in the trace text.
                if (e instanceof PortletXmlException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a portlet.xml descriptor exception.");
                    throw new AppDescriptorException(msgCode, args, e);
                }
                else if (e instanceof WebXmlException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a web.xml descriptor exception.");
                    throw new AppDescriptorException(msgCode, args, e);
                }
                else if (e instanceof XmlDescriptorException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a xml descriptor exception.");
                    throw new AppDescriptorException(msgCode, args, e);
                }
                else if (e instanceof DuplicateAppException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a applicatoin alread exists exception.");
                    throw new AppAlreadyExistsException(msgCode, args, e);
                }
                else if (e instanceof XmlDescriptorNotFoundException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a xml descriptor not found exception.");
                    throw new AppWarFileException(msgCode, args, e);
                }
                else if (e instanceof WarClassNotFoundException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a war class not found exception.");
                    throw new AppWarFileException(msgCode, args, e);
                }
                else if (e instanceof InvalidWarFileException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a invalid war file exception.");
                    throw new AppWarFileException(msgCode, args, e);
                }
                else if (e instanceof ChildException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a child exception.");
                    throw new AppChildException(msgCode, args, e);
                }
                else if (e instanceof AppServerAdminRightsException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a missing access rights exception.");
                    throw new MissingAppServerRightsException(msgCode, args, e);
                }
                // A usage exception that matches none of the tests above still becomes a
                // CommandUsageException, not a generic failure.
                if (logger.isLogging(111))
                    logger.text(111, "throwPortletAppMgrException",
                            "It is unspecified usage exception.");
                throw new CommandUsageException(msgCode, args, e);
            }
            else if (e instanceof AppServerAdminRecoverableException) {
                if (logger.isLogging(111))
                    logger.text(111, "throwPortletAppMgrException",
                            "It is an appserver recoverable exception.");
                // Start and stop timeouts map to two separate types, ActivationTimeoutException
                // and DeactivationTimeoutException, so callers can catch each one on its own.
                if (e instanceof AppServerWarStartTimeoutException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a war activate exception.");
                    throw new ActivationTimeoutException(msgCode, args, e);
                }
                else if (e instanceof AppServerWarStopTimeoutException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a war deactivate exception.");
                    throw new DeactivationTimeoutException(msgCode, args, e);
                }
                else if (e instanceof AppServerAdminWaitForNodeSyncException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a wait for node sync inconsistent exception.");
                    throw new WaitForNodeSyncException(msgCode, args, e);
                }
                else if (e instanceof AppServerAdminNodeSyncInconsistentException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a node sync inconsistent exception.");
                    throw new NodeSyncInconsistentException(msgCode, args, e);
                }
                else if (e instanceof AppServerAdminNodeSyncDisabledException) {
                    if (logger.isLogging(111))
                        logger.text(111, "throwPortletAppMgrException",
                                "It is a node sync disabled exception.");
                    throw new NodeSyncDisabledException(msgCode, args, e);
                }
            }
            // Any other recoverable exception is reported as a failed command.
            throw new CommandFailedException(msgCode, args, e);
        }
        else
        // take this as a non-recoverable exception
        {
            // This branch receives any Throwable that is not a PortletAppMgrRecoverableException,
            // whether checked or unchecked.
            if (logger.isLogging(111))
                logger.text(111, "throwPortletAppMgrException",
                        "It is a non-recoverable exception.");
            throw new CommandFailedException(msgCode, args, e);
        }
    }

    /**
     * Asks the access control returned by getAC() for a principal on each call. Nothing is cached
     * here.
     */
    protected ACPrincipal getACUser(User user) {
        return getAC().createPrincipal(user);
    }


    protected AccessControl getAC() {
        return iAC;
    }


    /**
     * Returns the access control's answer for the user's principal and the given permissions. On
     * an AuthorizationDataException it calls throwMissingAccessRightsException. The message
     * arguments are the user's id, or an empty string when user is null, followed by the exception
     * object itself.
     */
    protected boolean hasPermission(User user, PermissionCollection aPermissionColection)
            throws CommandFailedException {
        try {
            return getAC().hasPermission(getACUser(user), aPermissionColection);

        } catch (AuthorizationDataException ade) {
            throwMissingAccessRightsException(CommandMessages.MISSING_ACCESS_RIGHTS_1,
                    new Object[] {user == null ? "" : user.getId(), ade});
            // The compiler needs a value after the helper call because it cannot tell whether that
            // method returns. If it ever did return, the user would be treated as lacking
            // permission.
            return false;
        }
    }
}
