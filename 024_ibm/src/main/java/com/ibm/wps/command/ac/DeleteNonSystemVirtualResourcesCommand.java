/*
 * Removes the virtual resources that are not system ones by calling
 * config.removeNonSystemVirtualResources as the acting user in userPrincipal. The acting user is
 * the only input this command requires. execute checks readiness, delegates to config, and turns
 * the authorization layer's data, model and permission exceptions into command exceptions.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command is used to delete non system virtual resources.
 */
public class DeleteNonSystemVirtualResourcesCommand extends AbstractAccessControlCommand {
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(DeleteProtectedResourceCommand.class);


    /**
     * Ready once an acting user is set; this class reads no other input.
     */
    public boolean isReadyToCallExecute() {
        if (userPrincipal == null) {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute");
        }

        // When not ready, the removal is skipped and the user is passed to checkParameterNotNull
        // with the label "Acting User".
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
        }
        else {
            try {

                // The trailing false is passed unchanged, and this command never sets it to
                // anything else.
                config.removeNonSystemVirtualResources(userPrincipal, false );

                // Reached only if the removal call returned without throwing.
                commandStatus = 1;

                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }

            }
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException( AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch (NotAllowedException e) {
                // Permission failures take a separate path from data and model errors: they go
                // through throwMissingAccessRightsException instead of being wrapped.
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
            catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException( AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,e));
            }

        }
    }

    @Override
    public void reset() {
        super.reset();
    }
}
