/*
 * Deletes one application role, identified either by name or by object ID, on behalf of an acting
 * user and within an optional application entity. isReadyToCallExecute requires exactly one of the
 * two identifiers. execute then picks the matching configuration overload and maps configuration
 * failures to command-layer exceptions.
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

public class DeleteApplicationRoleCommand extends AbstractApplicationRoleCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static Logger logger;

   public DeleteApplicationRoleCommand(Map params) throws AuthorizationException {
      super(params);
   }

   public DeleteApplicationRoleCommand(DatabaseDomain domain) throws AuthorizationException {
      super(domain);
   }

   public DeleteApplicationRoleCommand() {
   }

   public boolean isReadyToCallExecute() {
      // The XOR demands exactly one identifier. With a name set and objectID null the result is
      // true, while both set or both null give false, so execute never has to choose between
      // conflicting identifiers.
      if (this.userPrincipal != null && (this.name == null ^ this.objectID == null)) {
         return true;
      } else {
         return false;
      }
   }

   public void execute() throws CommandException {
      if (logger.isLogging(111)) {
         logger.entry(111, "execute", new Object[]{this.userPrincipal, this.name, this.objectID});
      }

      // If the command is not ready, the configuration is not called. checkNameAndObjectID runs
      // after the acting-user check.
      if (!this.isReadyToCallExecute()) {
         this.checkParameterNotNull(this.userPrincipal, "Acting User");
         this.checkNameAndObjectID();
      } else {
         try {
            // Readiness guarantees exactly one identifier, so this test only selects the overload:
            // the object ID overload when objectID is set, the name overload otherwise.
            if (this.objectID != null) {
               this.config.deleteApplicationRole(this.userPrincipal, this.objectID, this.applicationEntityID);
            } else {
               this.config.deleteApplicationRole(this.userPrincipal, this.name, this.applicationEntityID);
            }

            // Set only after the deletion call returns normally.
            this.commandStatus = 1;
            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         } catch(NotFoundException e) {
            // There is no PrincipalNotFoundException handler here, unlike the mapping commands.
            // NotAllowedException goes to throwMissingAccessRightsException rather than being
            // wrapped.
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
      logger = LogManager.getLogManager().getLogger(DeleteApplicationRoleCommand.class);
   }
}
