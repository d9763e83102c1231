/*
 * Blocks inheritance of every applicable action set on one resource, except those that imply the
 * grant-access action. execute first requires an acting user and a resource ID. It then asks the
 * access control service for the action sets that apply to the resource and filters them into an
 * array. That array, the user and the resource go to a ModifyRoleBlocksCommand, whose execute
 * status becomes this command's status. The setters must be called before execute, and reset
 * clears the resource and user so the instance can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Command to block inheritance of all blockable role assignments.
 * 
 */
public class BlockAllBlockableActionSetsCommand extends AbstractAccessControlCommand
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77,"
                    + " 5724-I29 and 5655-Y16, (C) Copyright Northwind Systems 2001, 2012 "
                    + "- All Rights reserved. US Government Users Restricted Rights "
                    + "- Use, duplication or disclosure restricted by GSA ADP Schedule"
                    + " Contract with Northwind Systems";

   private static final Logger logger
                    = LogManager.getLogManager().getLogger(BlockAllBlockableActionSetsCommand.class);

   /**
    * Target resource, set through setResource and required before execute; while it is null the
    * command is not ready.
    */
   private ObjectID resourceID = null;

   /**
    * Default constructor.
    */
   public BlockAllBlockableActionSetsCommand() {
      super();
   }

   public boolean isReadyToCallExecute() {
      // Both the acting user held by the base command and the resource must be set; no other
      // parameter is needed.
      return userPrincipal != null && resourceID != null;
   }

   public void execute() throws CommandException {
      if (logger.isLogging(111)) {
         logger.entry(111, "execute", new Object[] { userPrincipal, resourceID });
      }

      // Not ready: the user is checked first, so when both values are missing the report names the
      // acting user rather than the resource.
      if (! isReadyToCallExecute()) {
         // checkParameterNotNull rejects a missing parameter
         checkParameterNotNull(userPrincipal, "Acting User");
         checkParameterNotNull(resourceID, "Resource ID");
      }
      else {
         try {
            // Example: if the resource has applicable sets A, B and C and only C implies grant
            // access, the array passed on is [A, B].
            ActionSet[] nonInheritingActionSets
                    = filterNonAdminActionSets(getApplicableActionSets(resourceID));

            ModifyRoleBlocksCommand modifyRoleBlocksCommand
                    = new ModifyRoleBlocksCommand();
            modifyRoleBlocksCommand.setUser(userPrincipal);
            modifyRoleBlocksCommand.setResource(resourceID);
            modifyRoleBlocksCommand.setNonInheritingActionSets(nonInheritingActionSets);
            modifyRoleBlocksCommand.execute();

            // The status is copied from the delegated command rather than set here, so it reflects
            // whatever ModifyRoleBlocksCommand recorded.
            this.commandStatus = modifyRoleBlocksCommand.getExecuteStatus();

            if (logger.isLogging(111)) {
               logger.exit(111, "execute");
            }
         }
         catch (AuthorizationDataException adEx) {
            // A data error while reading the applicable action sets surfaces as an ACDataException
            // wrapping the original, and the exit trace is skipped on this path.
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, adEx));
         }
      }
   }

   private Collection getApplicableActionSets(ObjectID resourceID)
           throws CommandException, AuthorizationDataException {
      if (logger.isLogging(111)) {
         logger.entry(111, "getApplicableActionSets", resourceID);
      }

      // Plain delegation to the access control service; a null result is treated as empty by
      // filterNonAdminActionSets.
      Collection applicableActionSets = ACManager.getAccessControl().getApplicableActionSets(resourceID);

      if (logger.isLogging(111)) {
         logger.exit(111, "filterNonAdminActionSets", applicableActionSets);
      }

      return applicableActionSets;
   }

   private ActionSet[] filterNonAdminActionSets(Collection applicableActionSets) {
      if (logger.isLogging(111)) {
         logger.entry(111, "filterNonAdminActionSets", applicableActionSets);
      }

      // No applicable sets gives an empty array, so the delegated command still runs, with nothing
      // to block.
      if (applicableActionSets == null) {
         return new ActionSet[0];
      }

      ArrayList nonInheritingActionSetsList = new ArrayList(applicableActionSets.size());
      Iterator iterator = applicableActionSets.iterator();
      while (iterator.hasNext()) {
         ActionSet actionSet = (ActionSet)iterator.next();

         // filter out role assignments that have the GrantAccess Action
         if (! actionSet.implies(Action.GRANT_ACCESS)) {
            nonInheritingActionSetsList.add(actionSet);
         }
      }

      // Copies the kept sets into an array of exact size, in the collection's iteration order.
      ActionSet[] nonInheritingActionSets = new ActionSet[nonInheritingActionSetsList.size()];
      int j = 0;
      iterator = nonInheritingActionSetsList.iterator();
      while (iterator.hasNext()) {
         nonInheritingActionSets[j++] = (ActionSet)iterator.next();
      }

      if (logger.isLogging(111)) {
         logger.exit(111, "filterNonAdminActionSets", Arrays.asList(nonInheritingActionSets));
      }

      return nonInheritingActionSets;
   }

   /**
    * The resource whose role assignments are manipulated.
    * 
    */
   public void setResource(ObjectID resourceID) {
      this.resourceID = resourceID;
   }

   @Override
   public void reset() {
      super.reset();

      resourceID = null;
      // Clears the acting user as well as the resource after the base reset, so both must be set
      // again before the instance is reused.
      userPrincipal = null;
   }
}
