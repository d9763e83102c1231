/*
 * Deletes one domain role, identified by object ID, for an acting user within an application
 * entity. isReadyToCallExecute requires all three and traces its outcome. execute then calls the
 * access-control configuration and turns its checked failures into command-layer exceptions. A
 * name set on the command is traced but never passed to the deletion.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

public class DeleteDomainRoleCommand extends AbstractDomainRoleCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static Logger logger;

   public DeleteDomainRoleCommand(Map params) throws AuthorizationException {
      super(params);
   }

   public DeleteDomainRoleCommand(DatabaseDomain domain) throws AuthorizationException {
      super(domain);
   }

   public DeleteDomainRoleCommand() {
   }

   public boolean isReadyToCallExecute() {
      // Unlike the application-role commands, the application entity ID is mandatory here and name
      // plays no part. A non-null objectID with a null name still counts as ready.
      if (this.userPrincipal != null && this.objectID != null && this.applicationEntityID != null) {
         if (logger.isLogging(111)) {
            logger.text(111, "execute", "isReadyToCallExecute true");
         }

         return true;
      } else {
         if (logger.isLogging(111)) {
            logger.text(111, "execute", "isReadyToCallExecute false");
         }

         return false;
      }
   }

   public void execute() throws CommandException {
      if (logger.isLogging(111)) {
         // The entry trace includes name even though only objectID reaches the configuration call.
         logger.entry(111, "execute", new Object[]{this.userPrincipal, this.name, this.objectID});
      }

      // When the command is not ready, the configuration is not called. The checks run for the
      // acting user and then for the name and objectID pair.
      if (!this.isReadyToCallExecute()) {
         this.checkParameterNotNull(this.userPrincipal, "Acting User");
         this.checkNameAndObjectID();
      } else {
         try {
            if (logger.isLogging(111)) {
               logger.text(111, "execute", "before calling accesscontrolconfig");
            }

            // Deletion always goes by object ID. Readiness has already ensured that objectID and
            // applicationEntityID are non-null.
            this.config.deleteDomainRole(this.userPrincipal, this.objectID, this.applicationEntityID);
            // Status 1 marks that the deletion call returned without throwing.
            this.commandStatus = 1;
            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         } catch(NotFoundException e) {
            // There is no principal-not-found handler here. NotAllowedException goes through
            // throwMissingAccessRightsException instead of a wrapper.
            this.throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
         } catch(AuthorizationDataException e) {
            this.throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
         } catch(AuthorizationModelException e) {
            this.throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
         } catch(NotAllowedException e) {
            this.throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
         }
      }

   }

   static {
      logger = LogManager.getLogManager().getLogger(DeleteDomainRoleCommand.class);
   }
}
