/*
 * Removes one mapping from an application role to another application role, acting as a given
 * user. Callers set the source role with setApplicationRole, the target with
 * setMappedApplicationRole, and the acting user, then call execute. isReadyToCallExecute must see
 * all three before the access-control configuration is called. Checked failures from that call
 * become command-layer exceptions, and reset clears both roles after super.reset.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

public class DeleteApplicationRoleToApplicationRoleMappingCommand extends AbstractApplicationRoleCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static Logger logger;
   /**
    * Target role of the mapping being removed; the source role is held in the inherited objectID.
    */
   private ObjectID mappedApplicationRole;

   public DeleteApplicationRoleToApplicationRoleMappingCommand(Map params) throws AuthorizationException {
      super(params);
   }

   public DeleteApplicationRoleToApplicationRoleMappingCommand(DatabaseDomain domain) throws AuthorizationException {
      super(domain);
   }

   public DeleteApplicationRoleToApplicationRoleMappingCommand() {
   }

   /**
    * Source role, target role and acting user are all needed. applicationEntityID may be null and
    * is passed on as it is.
    */
   public boolean isReadyToCallExecute() {
      if (this.objectID != null && this.mappedApplicationRole != null) {
         if (this.userPrincipal == null) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public void execute() throws CommandException {
      if (logger.isLogging(111)) {
         // Traces the entry with all four inputs before the readiness check, so incomplete calls
         // are logged too.
         logger.entry(111, "execute", new Object[]{this.userPrincipal, this.objectID, this.mappedApplicationRole, this.applicationEntityID});
      }

      // When the command is not ready, the configuration is not called. Only the checks run, in
      // the order acting user, source role, target role.
      if (!this.isReadyToCallExecute()) {
         this.checkParameterNotNull(this.userPrincipal, "Acting User");
         this.checkParameterNotNull(this.objectID, "Application Role");
         this.checkParameterNotNull(this.mappedApplicationRole, "Mapped Application Role");
      } else {
         try {
            this.config.deleteApplicationRoleToApplicationRoleMapping(this.userPrincipal, this.objectID, this.mappedApplicationRole, this.applicationEntityID);
            // Set only once the configuration call has returned normally.
            this.commandStatus = 1;
            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         } catch(PrincipalNotFoundException e) {
            // Principal lookups, missing resources, data failures and model failures each get
            // their own wrapper exception. A refused operation is reported through
            // throwMissingAccessRightsException.
            this.throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
         } catch(NotFoundException e) {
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

   public void setApplicationRole(final ObjectID objectID) {
      this.objectID = objectID;
   }

   public void setMappedApplicationRole(final ObjectID mappedApplicationRole) {
      this.mappedApplicationRole = mappedApplicationRole;
   }

   /**
    * Clears both roles after the inherited reset, so neither side of a previous mapping remains.
    */
   public void reset() {
      super.reset();
      this.mappedApplicationRole = null;
      this.objectID = null;
   }

   static {
      logger = LogManager.getLogManager().getLogger(DeleteApplicationRoleToApplicationRoleMappingCommand.class);
   }
}
