/*
 * Removes every application-role-to-application-role mapping of one application role, acting as a
 * given user. Callers set the acting user (the inherited userPrincipal), set the role with
 * setApplicationRole, and may set an application entity ID, then call execute.
 * isReadyToCallExecute decides whether execute reaches the access-control configuration or only
 * runs the parameter checks. Checked failures from the configuration become command-layer
 * exceptions, and reset clears the role after super.reset.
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

public class DeleteAllApplicationRoleToApplicationRoleMappingsCommand extends AbstractApplicationRoleCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * Shared by all instances and assigned once, in the static initializer at the end of the class,
    * when the class loads.
    */
   private static Logger logger;

   public DeleteAllApplicationRoleToApplicationRoleMappingsCommand(Map params) throws AuthorizationException {
      super(params);
   }

   public DeleteAllApplicationRoleToApplicationRoleMappingsCommand(DatabaseDomain domain) throws AuthorizationException {
      super(domain);
   }

   public DeleteAllApplicationRoleToApplicationRoleMappingsCommand() {
   }

   /**
    * Only the acting user and the role are required. applicationEntityID is not checked, so a null
    * value is passed unchanged to the configuration call.
    */
   public boolean isReadyToCallExecute() {
      if (this.objectID == null) {
         return false;
      } else if (this.userPrincipal == null) {
         return false;
      } else {
         return true;
      }
   }

   public void execute() throws CommandException {
      // Entry is traced before the readiness check, so a call with missing parameters is still
      // logged with whatever values are set.
      if (logger.isLogging(111)) {
         logger.entry(111, "execute", new Object[]{this.userPrincipal, this.objectID, this.applicationEntityID});
      }

      // When the command is not ready, the configuration is never called and commandStatus is left
      // as it was. Only the parameter checks run, acting user first and then role.
      if (!this.isReadyToCallExecute()) {
         this.checkParameterNotNull(this.userPrincipal, "Acting User");
         this.checkParameterNotNull(this.objectID, "Application Role");
      } else {
         try {
            this.config.deleteAllApplicationRoleToApplicationRoleMappings(this.userPrincipal, this.objectID, this.applicationEntityID);
            // Reached only if the configuration call returned without throwing, so a status of 1
            // marks a completed deletion.
            this.commandStatus = 1;
            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         } catch(PrincipalNotFoundException e) {
            // Each checked failure from the configuration is wrapped in the command-layer
            // exception for its kind. A refused operation instead goes through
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

   /**
    * Calls super.reset first, then clears the role that setApplicationRole stored in the inherited
    * objectID field.
    */
   public void reset() {
      super.reset();
      this.objectID = null;
   }

   static {
      logger = LogManager.getLogManager().getLogger(DeleteAllApplicationRoleToApplicationRoleMappingsCommand.class);
   }
}
