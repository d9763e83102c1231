/*
 * Deletes one role, named by an action set on a resource, through config.deleteRole as the acting
 * user in userPrincipal. Callers set the resource and the action set. execute checks that all
 * three inputs are present. A missing resource, a data error or a permission error is each turned
 * into the matching command exception. reset clears the acting user along with the role inputs.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Deletes the role given by an action set on a resource.
 */
public class DeleteRoleCommand extends AbstractAccessControlCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(DeleteRoleCommand.class);

    private ObjectID resourceID = null;

    private ActionSet actionSet = null;

    /**
     * Acting user, action set and resource must all be set; if any one is null, execute only runs
     * the parameter checks.
     */
    public boolean isReadyToCallExecute() {
        if (userPrincipal == null || actionSet == null || resourceID == null) {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, actionSet });
        }

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(actionSet, "Action Set");
        } else {
            try {
                // resourceID and actionSet are passed together because the role is named by that
                // pair, not by the action set alone.
                config.deleteRole(userPrincipal, resourceID, actionSet);
                commandStatus = 1;

                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }

            } catch (NotFoundException e) {
                // A NotFoundException from config becomes an ACResourceNotFoundException, and the
                // original exception is kept as its cause.
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }

    /**
     * Sets the resource.
     * 
     * @param aResourceID
     *            the resource to set
     */
    public void setResource(ObjectID aResourceID) {
        resourceID = aResourceID;
    }

    public void setActionSet(ActionSet anActionSet) {
        actionSet = anActionSet;
    }

    /**
     * Besides the superclass reset, the acting user is cleared here explicitly. A reused instance
     * therefore needs a new user as well as a new resource and action set.
     */
    @Override
    public void reset() {
        super.reset();
        resourceID = null;
        userPrincipal = null;
        actionSet = null;

    }

}
