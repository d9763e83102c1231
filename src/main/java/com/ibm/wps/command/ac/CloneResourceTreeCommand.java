/*
 * Clones a tree of protected resources under a given parent by delegating to the access control
 * configuration. execute marks the status as 2 and requires an acting user, a parent resource, a
 * source tree and a target tree. It then calls cloneResourceTree with the two trees and the
 * parent, setting status 1 on success. Access control exceptions are translated into command
 * exceptions, and reset clears the three command-specific fields before the base reset.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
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
 * Command to clone a resource tree.
 *
 */
public class CloneResourceTreeCommand extends AbstractAccessControlCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," +
                                          " (C) Copyright Northwind Systems 2001, 2012 - All Rights reserved." +
                                          " US Government Users Restricted Rights - Use, duplication or disclosure" +
                                          " restricted by GSA ADP Schedule Contract with Northwind Systems";

   private static final Logger logger = LogManager.getLogManager().getLogger(CloneResourceTreeCommand.class);

   /**
    * These trees are passed to cloneResourceTree unchanged; this class only checks that they are
    * non-null.
    */
   private TreeModel sourceTree ;
   private TreeModel targetTree ;

   /**
    * Resource under which the clone is made; it is required, like both trees.
    */
   private ObjectID parentResource ;

   /**
    * Creates a new instance of CloneResourceTreeCommand
    */
   public CloneResourceTreeCommand() {
      super();
   }

   public boolean isReadyToCallExecute() {
      // All four values must be non-null; a single missing one sends execute into the parameter
      // checks.
      return (userPrincipal != null && this.parentResource != null && this.sourceTree != null && this.targetTree != null);
   }

   public void execute() throws CommandException
   {
      if (logger.isLogging(111))
      {
         logger.entry(111, "execute", new Object[]{userPrincipal, parentResource});
      }

      // Set before any check, so a run that throws leaves status 2 and only a completed clone
      // changes it to 1.
      commandStatus = 2;

      if (! isReadyToCallExecute())
      {
         // checkParameterNotNull rejects a missing parameter
         checkParameterNotNull(userPrincipal, "Acting User");
         // Checked in this order, so the first missing value in the sequence user, parent, source,
         // target is the one reported.
         checkParameterNotNull(this.parentResource, "Parent Resource");
         checkParameterNotNull(this.sourceTree, "Source Tree");
         checkParameterNotNull(this.targetTree, "Target Tree");
      }
      else
      {
         try
         {
            // The argument order is user, source, target, parent, which differs from the order of
            // the fields' checks.
            this.config.cloneResourceTree(this.userPrincipal, this.sourceTree, this.targetTree, this.parentResource);
            this.commandStatus = 1;
            if (logger.isLogging(111))
            {
               logger.exit(111, "execute");
            }
         } catch (NotFoundException nfEx) {
            throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfEx));
         } catch (AuthorizationDataException adEx) {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, adEx));
         } catch (AuthorizationModelException amEx) {
            throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, amEx));
         } catch (NotAllowedException naEx) {
                // A refusal is reported as missing access rights instead of being wrapped in an
                // access control exception.
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, naEx);
         }
      }
   }

   public void setSourceTree(TreeModel sourceTree)
   {
      this.sourceTree = sourceTree;
   }

   public void setTargetTree(TreeModel targetTree)
   {
      this.targetTree = targetTree;
   }

   public void setParentResource(ObjectID parentResource)
   {
      this.parentResource = parentResource;
   }

   @Override
   public void reset() {
       this.parentResource = null;
       this.sourceTree = null;
       this.targetTree = null;
       // The base reset runs last, for the inherited state.
       super.reset();
   }
}
