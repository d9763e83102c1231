/*
 * Deregisters a user by deleting its principal through config.deletePrincipal, acting as
 * userPrincipal. The user is given either as an ObjectID or as an ACPrincipal, from which only the
 * ObjectID is taken. Readiness requires that ID's object type to be the user type from
 * ObjectTypeConstants. A wrong type leads to a missing-parameter exception. Principal-not-found,
 * data, model and permission errors are turned into command exceptions.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Deregisters a user by deleting its principal from the authorization data.
 */
public class DeregisterUserCommand extends AbstractAccessControlCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(DeregisterUserCommand.class);

    // the id of the user to remove
    ObjectID userID;

    public boolean isReadyToCallExecute() {
        if (userPrincipal == null || userID == null) {
            return false;
        }
        // Only IDs whose object type equals ObjectTypeConstants.USER's type are accepted. An ID of
        // any other type makes the command not ready even when both values are set.
        if (!userID.getObjectType().equals(ObjectTypeConstants.USER.getType())) {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, userID });
        }

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(userID, "Principal");
            // A non-user ID is reported through the missing-parameter message, with the text
            // "Wrong ResourceType set" as its argument.
            if (!userID.getObjectType().equals(ObjectTypeConstants.USER.getType())) {
                throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1,
                        new Object[] { "Wrong ResourceType set" });
            }
        } else {
            try {
                // Only the ID is handed over; the type check in isReadyToCallExecute is what
                // limits deletion to user principals.
                config.deletePrincipal(userPrincipal, userID);
                commandStatus = 1;

                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }

            } catch (PrincipalNotFoundException e) {
                throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }

    /**
     * Sets the ObjectID of the user to deregister.
     * 
     * @param anID
     *            the ObjectID of the user
     */
    public void setPrincipal(ObjectID anID) {
        userID = anID;
    }

    /**
     * Sets the ObjectID of the principal
     * 
     * @param principal
     *            the ACPrincipal
     */
    public void setPrincipal(ACPrincipal principal) {
        // A null principal clears the stored ID instead of being dereferenced. Otherwise only its
        // ObjectID is kept, not the ACPrincipal itself.
        if (principal == null)
            userID = null;
        else
            userID = principal.getObjectID();
    }

    @Override
    public void reset() {
        super.reset();
        userID = null;
        // The acting user is cleared here as well, so a reused instance needs both a new user and
        // a new target.
        userPrincipal = null;
    }
}
