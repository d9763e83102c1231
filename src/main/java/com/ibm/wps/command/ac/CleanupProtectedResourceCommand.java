/*
 * Removes one protected resource through the access control configuration and passes along how
 * cached entries for the resource and its descendants are invalidated. execute first settles the
 * invalidation mode from the inherited mode, child list and threshold fields. It then requires a
 * user and a resource, calls removeResource, and maps each access control exception to a command
 * exception. setResource and the inherited setters must run before execute.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Command to cleanup a protected resource.
 *
 */
public class CleanupProtectedResourceCommand extends AbstractResourceDeletionCommand
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," +
                                           " (C) Copyright Northwind Systems 2001, 2012 - All Rights reserved." +
                                           " US Government Users Restricted Rights - Use, duplication or disclosure" +
                                           " restricted by GSA ADP Schedule Contract with Northwind Systems";

   private static Logger logger = LogManager.getLogManager().getLogger(CleanupProtectedResourceCommand.class);

   /**
    * Resource to remove; while it is null, isReadyToCallExecute returns false.
    */
   private ObjectID resourceID = null;

   /**
    * Creates a new instance of CleanupProtectedResourceCommand
    */
   public CleanupProtectedResourceCommand() {
      super();
   }

   public boolean isReadyToCallExecute() {
      return (resourceID != null && userPrincipal != null);
   }

   public void execute() throws CommandException {
      if (logger.isLogging(111)) {
         logger.entry(111, "execute", resourceID);
      }

      // Runs before the readiness check, so a conflicting combination fails even when parameters
      // are missing. It also fills in the mode: with only a threshold of 50 set, the call below
      // receives THRESHOLD, a null child list and 50, and with nothing set it receives DEFAULT.
      validateCacheInvalidationMode();

      if (! isReadyToCallExecute())
      {
         // checkParameterNotNull rejects a missing parameter
         checkParameterNotNull(userPrincipal, "Acting User");
         checkParameterNotNull(resourceID, "Resource ID");
      }
      else {
         try {
            this.config.removeResource(this.userPrincipal, resourceID, true,
                cacheInvalidationMode, childResourcesToInvalidate, threshold);
            // Status 1 is recorded only after removeResource returns; a failure leaves the status
            // unchanged.
            this.commandStatus = 1;
            if (logger.isLogging(111))
            {
               logger.exit(111, "execute");
            }
         } catch (NotFoundException nfEx) {
            throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfEx));
         } catch (AuthorizationDataException adEx) {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, adEx));
         } catch (NotAllowedException naEx) {
            // A refused removal is reported as missing access rights rather than wrapped like the
            // other exceptions.
            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, naEx);
         } catch (AuthorizationModelException amEx) {
            throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, amEx));
         }
      }
   }

   /**
    * Set the resource to be removed.
    * This value must be set to have a valid command.
    */
   public void setResource(ObjectID om) {
      this.resourceID = om;
   }

   @Override
   public void reset() {
      this.resourceID = null;
      this.cacheInvalidationMode = DeleteResourceCacheInvalidationMode.DEFAULT;
      // Runs last and clears the inherited invalidation fields and the acting user.
      super.reset();
   }
}
