/*
 * Deletes obsolete principals tied to one application entity by passing four values to
 * config.deleteObsoletePrincipals: the acting user, the entity's ObjectID, the indirect-assignment
 * flag and an optional user filter. Callers set the entity through setApplicationEntitlyID and may
 * also set the flag and the filter. The command can be built from a parameter map or left empty.
 * reset returns every field to its default, so one instance can be reused for another entity.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;
import java.util.Map;

/**
 * This command is used to delete obsolete principals of an application entity.
 */
public class DeleteObsoleteUsersCommand extends AbstractAccessControlCommand {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static Logger logger = LogManager.getLogManager().getLogger(DeleteObsoleteUsersCommand.class);

    /**
     * Required; while this is null, execute only runs the parameter checks.
     */
    private ObjectID applicationEntityID = null;
    private boolean findIndirectlyAssignedUsers = false;
    /**
     * Optional; a null filter is passed to config as it is.
     */
    private List userFilter = null;

    /**
     * Standard constructor
     */
    public DeleteObsoleteUsersCommand(Map params) throws AuthorizationException {
        super(params);
    }

    /**
     * Default constructor
     */
    public DeleteObsoleteUsersCommand() {
    }

    /**
     * Requires both the acting user and the application entity. The filter and the flag have
     * usable defaults of null and false.
     */
    public boolean isReadyToCallExecute() {
        if (userPrincipal == null) {
            return false;
        }
        if (applicationEntityID == null) {
            return false;
        }

        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", applicationEntityID, userPrincipal);
        }

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(applicationEntityID, "Application Entity OID");
        } else {
            try {
                config.deleteObsoletePrincipals(userPrincipal, applicationEntityID, findIndirectlyAssignedUsers, userFilter);
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (AuthorizationModelException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }  catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }

            // Placed after the try block, so it runs whenever no exception leaves that block,
            // including after a catch branch that returns normally.
            commandStatus = 1;
        }

        // Outside both branches, so the exit trace is also written on the not-ready path.
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }

    public void setApplicationEntitlyID(ObjectID anAppId) {
        applicationEntityID = anAppId;
    }

    public void setUserFilter(List filter) {
        userFilter = filter;
    }

    public void setFindIndirectyAssignedUsers(boolean flag) {
        findIndirectlyAssignedUsers = flag;
    }

    @Override
    public void reset() {
        // Clears the superclass state first, then puts this class's three fields back to their
        // declared defaults.
        super.reset();
        applicationEntityID = null;
        userFilter = null;
        findIndirectlyAssignedUsers = false;
    }
}
