/*
 * Removes the mappings between one application role and a collection of principals, acting as a
 * given user. The role is named either by name or by object ID. The principals come from
 * setMappedPrincipals or setMappedPrincipal, and an optional set of root resources is handed to
 * the configuration along with the mapping removal. execute calls the configuration only when
 * isReadyToCallExecute accepts the state, and it maps checked failures to command-layer
 * exceptions. reset clears the principals and root resources after super.reset.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.Identifiable;
import com.ibm.wps.ac.ACPrincipal;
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

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DeleteApplicationRoleMappingCommand extends AbstractApplicationRoleCommand {
   /**
    * Fixed serialization version; changing it makes instances serialized with the current value
    * incompatible.
    */
   private static final long serialVersionUID = 7850193105961910291L;
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static Logger logger;
   /**
    * Raw collection of principals whose mapping to the role is removed. It is null until set and
    * must be non-empty before isReadyToCallExecute returns true.
    */
   private Collection mappedPrincipals;
   /**
    * Optional root resources passed unchanged to the configuration call. It stays null unless one
    * of the two setters below is used.
    */
   private Set<Identifiable> revokeExplicitlyAssignedDomainRolesRootResources;

   public DeleteApplicationRoleMappingCommand(Map params) throws AuthorizationException {
      super(params);
   }

   public DeleteApplicationRoleMappingCommand(DatabaseDomain domain) throws AuthorizationException {
      super(domain);
   }

   public DeleteApplicationRoleMappingCommand() {
   }

   public boolean isReadyToCallExecute() {
      // Null is tested first so that size() below is never called on null. An empty collection
      // also fails: an empty list leaves the command not ready even with user and role set. As in
      // role deletion, exactly one of name and objectID must be set.
      if (this.mappedPrincipals == null) {
         return false;
      } else if (this.userPrincipal != null && (this.name == null ^ this.objectID == null) && this.mappedPrincipals.size() != 0) {
         return true;
      } else {
         return false;
      }
   }

   public void execute() throws CommandException {
      // When the command is not ready, only the checks run, in the order acting user, role
      // identifier, principals.
      if (!this.isReadyToCallExecute()) {
         this.checkParameterNotNull(this.userPrincipal, "Acting User");
         this.checkNameAndObjectID();
         this.checkParameterNotNull(this.mappedPrincipals, "Mapped Principals");
      } else {
         try {
            // objectID selects the overload when set; readiness ensures name is then null.
            if (this.objectID != null) {
               this.config.deleteApplicationRoleMapping(this.userPrincipal, this.objectID, this.mappedPrincipals, this.applicationEntityID, this.revokeExplicitlyAssignedDomainRolesRootResources);
            } else {
               this.config.deleteApplicationRoleMapping(this.userPrincipal, this.name, this.mappedPrincipals, this.applicationEntityID, this.revokeExplicitlyAssignedDomainRolesRootResources);
            }

            // Status 1 is set only after the configuration returns normally.
            this.commandStatus = 1;
            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         } catch(PrincipalNotFoundException e) {
            // Principal, resource, data and model failures each get their own wrapper. A refused
            // operation is reported through throwMissingAccessRightsException.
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

   public void setMappedPrincipals(final Collection mappedPrincipals) {
      this.mappedPrincipals = mappedPrincipals;
   }

   /**
    * Wraps one principal in an immutable single-element list, replacing any collection set before.
    * Null clears the principals and leaves the command not ready.
    */
   public void setMappedPrincipal(ACPrincipal mappedPrincipal) {
      if (mappedPrincipal != null) {
         this.mappedPrincipals = Collections.singletonList(mappedPrincipal);
      } else {
         this.mappedPrincipals = null;
      }

   }

   /**
    * Clears both fields of this class after the inherited state, so a reused instance does not
    * carry over principals or root resources.
    */
   public void reset() {
      super.reset();
      this.revokeExplicitlyAssignedDomainRolesRootResources = null;
      this.mappedPrincipals = null;
   }

   /**
    * Replaces any earlier root-resource set with a new HashSet holding just this one resource, so
    * calling it twice keeps only the second resource.
    */
   public void setRevokeExplicitlyAssignedDomainRolesRootResource(final Identifiable revokeExplicitlyAssignedDomainRolesRootResource) {
      this.revokeExplicitlyAssignedDomainRolesRootResources = new HashSet(7);
      this.revokeExplicitlyAssignedDomainRolesRootResources.add(revokeExplicitlyAssignedDomainRolesRootResource);
   }

   /**
    * Stores the caller's set itself, not a copy, through an unchecked cast. Later changes to that
    * set are seen by execute.
    */
   public void setRevokeExplicitlyAssignedDomainRolesRootResources(final Set<? extends Identifiable> revokeExplicitlyAssignedDomainRolesRootResources) {
      this.revokeExplicitlyAssignedDomainRolesRootResources = (Set)revokeExplicitlyAssignedDomainRolesRootResources;
   }

   static {
      logger = LogManager.getLogManager().getLogger(DeleteApplicationRoleMappingCommand.class);
   }
}
