/*
 * Copies the access control settings of one resource onto another by delegating to the access
 * control configuration with the acting user, source and destination. execute sets status 2 and
 * requires all three values, then sets status 1 on a successful copy. Access control failures are
 * translated into command exceptions. Unlike the other commands here, it writes no entry or exit
 * trace. The two setters must be called before execute, and reset clears them.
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
 * Command implementation to copy AccessControl settings.
 *
 */
public class CopyAccessControlSettingsCommand extends AbstractAccessControlCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," +
                                          " (C) Copyright Northwind Systems 2001, 2012 - All Rights reserved." +
                                          " US Government Users Restricted Rights - Use, duplication or disclosure" +
                                          " restricted by GSA ADP Schedule Contract with Northwind Systems";

   private static final Logger logger = LogManager.getLogManager().getLogger(CopyAccessControlSettingsCommand.class);

   /**
    * Resource whose settings are read.
    */
   private ObjectID sourceResourceID = null;
   /**
    * Resource that receives the settings.
    */
   private ObjectID destinationResourceID = null;

   /**
    * Creates a new instance of CopyAccessControlSettingsCommand
    */
   public CopyAccessControlSettingsCommand() {
      super();
   }

   public boolean isReadyToCallExecute() {
      // Ready only when the user, the source and the destination are all set.
      return (userPrincipal != null && this.sourceResourceID != null && this.destinationResourceID != null);
   }

   public void execute() throws CommandException
   {
      // Set first, so a rejected or failing run leaves status 2; only a finished copy sets 1.
      this.commandStatus = 2;

      if (! isReadyToCallExecute()) {
         // checkParameterNotNull rejects a missing parameter
         checkParameterNotNull(userPrincipal, "Acting User");
         // The destination is checked before the source, so when both are missing the destination
         // is named.
         checkParameterNotNull(this.destinationResourceID, "Destination Resource ID");
         checkParameterNotNull(this.sourceResourceID, "Source Resource ID");
      }
      else {
         try {
            // Source comes before destination in the call; copying settings from resource P to
            // resource Q passes P and then Q.
            this.config.copyAccessControlSettings(this.userPrincipal,
               this.sourceResourceID, this.destinationResourceID);
            this.commandStatus = 1;
         } catch (NotFoundException nfEx) {
            throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfEx));
         } catch (AuthorizationDataException adEx) {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, adEx));
         } catch (AuthorizationModelException amEx) {
            throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, amEx));
         } catch (NotAllowedException naEx) {
                // A refused copy is reported as missing access rights.
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, naEx);
         }
      }
   }

   /**
    * Set the sourceResourceID.
    * This value must be set to have a valid command.
    */
   public void setSourceResourceID(ObjectID sourceResourceID) {
      this.sourceResourceID = sourceResourceID;
   }

   /**
    * Set the destinationResourceID.
    * This value must be set to have a valid command.
    */
   public void setDestinationResourceID(ObjectID destinationResourceID) {
      this.destinationResourceID = destinationResourceID;
   }

   @Override
   public void reset() {
      this.sourceResourceID = null;
      this.destinationResourceID = null;
      // The base reset runs after both IDs are cleared.
      super.reset();
   }
}
