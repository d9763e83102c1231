/*
 * Removes the mapping between a domain role and an application role, acting as a given user within
 * a required application entity. Callers set the domain role (the inherited objectID), the
 * application role with setApplicationRoleOID, the acting user and the application entity ID.
 * isReadyToCallExecute demands all four before execute calls the access-control configuration.
 * Checked failures are rewrapped as command-layer exceptions, and reset clears the application
 * role after super.reset.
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

public class DeleteDomainRoleMappingCommand extends AbstractDomainRoleCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static Logger logger;
   /**
    * Application role whose mapping to the domain role is removed. It is null until
    * setApplicationRoleOID is called and is cleared by reset.
    */
   private ObjectID appRoleOID;

   public DeleteDomainRoleMappingCommand(Map params) throws AuthorizationException {
      super(params);
   }

   public DeleteDomainRoleMappingCommand(DatabaseDomain domain) throws AuthorizationException {
      super(domain);
   }

   public DeleteDomainRoleMappingCommand() {
   }

   public boolean isReadyToCallExecute() {
      // A null application role fails at once. After that, the user and the domain role must be
      // set, and a missing applicationEntityID is traced separately before returning false.
      if (this.appRoleOID == null) {
         return false;
      } else if (this.userPrincipal != null && this.objectID != null && this.appRoleOID != null) {
         // For example, with user, domain role and application role set but applicationEntityID
         // null, the result is false and a trace line is written, so execute never reaches the
         // configuration.
         if (this.applicationEntityID == null) {
            if (logger.isLogging(111)) {
               logger.text(111, "isReadyToCallExecute", "applicationEntityID is null");
            }

            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public void execute() throws CommandException {
      // When the command is not ready, only the checks run, in the order acting user, name and
      // objectID, application role, application entity ID.
      if (!this.isReadyToCallExecute()) {
         this.checkParameterNotNull(this.userPrincipal, "Acting User");
         this.checkNameAndObjectID();
         this.checkParameterNotNull(this.appRoleOID, "Application Role ID");
         this.checkParameterNotNull(this.applicationEntityID, "Application Entity ID");
      } else {
         try {
            // Passes the domain role from objectID and the application role from appRoleOID,
            // scoped by applicationEntityID.
            this.config.deleteDomainRoleMapping(this.userPrincipal, this.objectID, this.appRoleOID, this.applicationEntityID);
            // Set only once the configuration call returns normally.
            this.commandStatus = 1;
            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         } catch(PrincipalNotFoundException e) {
            // Each checked failure is wrapped by kind. A refused operation goes through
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

   public void setApplicationRoleOID(final ObjectID appRoleOID) {
      this.appRoleOID = appRoleOID;
   }

   /**
    * Inherited state is cleared first, then the application role.
    */
   public void reset() {
      super.reset();
      this.appRoleOID = null;
   }

   static {
      logger = LogManager.getLogManager().getLogger(DeleteDomainRoleMappingCommand.class);
   }
}
