/*
 * Deletes one protected resource by passing the acting user, the resource ID and the inherited
 * cache invalidation settings to config.removeResource. A caller sets the resource with
 * setResource. The invalidation mode, the child resources and the threshold are held by
 * AbstractResourceDeletionCommand. execute validates that mode, checks readiness and then
 * delegates. Authorization data, model and permission errors are turned into command exceptions.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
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
 * This command is used to delete a single protected resource.
 */
public class DeleteProtectedResourceCommand extends AbstractResourceDeletionCommand {
    private static final long serialVersionUID = 0L;

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(DeleteProtectedResourceCommand.class);

    private ObjectID resourceID = null;

    /**
     * Both the resource and the acting user must be non-null; the invalidation settings are not
     * part of this check.
     */
    public boolean isReadyToCallExecute() {
        if (resourceID == null || userPrincipal == null) {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", resourceID, cacheInvalidationMode);
        }

        // Runs before the readiness check, so the invalidation mode is validated even when the
        // resource or the user is still missing.
        validateCacheInvalidationMode();

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        } else {
            try {
                // cacheInvalidationMode, childResourcesToInvalidate and threshold come from the
                // superclass and are passed through unchanged. The false argument is fixed in this
                // command.
                config.removeResource(userPrincipal, resourceID, false, cacheInvalidationMode, childResourcesToInvalidate, threshold);

                commandStatus = 1;

                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }

            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            } catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }

        }
    }

    /**
     * Stores the ID only; whether it names an existing resource is left to config.removeResource
     * when execute runs.
     */
    public void setResource(ObjectID theResourceID) {
        if (logger.isLogging(112)) {
            logger.entry(112, "setResource", new Object[] { theResourceID });
        }
        resourceID = theResourceID;

        if (logger.isLogging(112)) {
            logger.exit(112, "setResource");
        }
    }

    @Override
    public void reset() {
        if (logger.isLogging(112)) {
            logger.entry(112, "reset", new Object[] {});
        }
        // This class's field is cleared before super.reset() resets the inherited invalidation
        // state.
        resourceID = null;

        super.reset();

        if (logger.isLogging(112)) {
            logger.exit(112, "reset");
        }
    }

}
