package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  DeleteCompositionAttributeCommand deletes any number of private composition attributes.
 *
 */
public class DeleteCompositionAttributeCommand extends AbstractCompositionCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteCompositionAttributeCommand.class);

   /**
    * The names of the attributes to delete
    */
   private ArrayList              iKeyList          = new ArrayList<Object>();
   private boolean                iDeleteAllFlag    = false;

    //-----------------------------------------------------------------------------------------------------------------
    // I M P L E M E N T   A B S T R A C T   C O M M A N D
    //-----------------------------------------------------------------------------------------------------------------

    /**
    * @see Command#isReadyToCallExecute()
    */
    public boolean isReadyToCallExecute()
    {
      boolean superValue    = super.isReadyToCallExecute();
      // Ready when at least one name was given and the list passes the string check, or when all
      // attributes are to be deleted.
      boolean thisClassValue  =  (iKeyList.size() > 0 && checkCollectionContainsStrings(iKeyList)) || iDeleteAllFlag;

      return superValue && thisClassValue;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // P U B L I C   S E T T E R   M E T H O D S
    //-----------------------------------------------------------------------------------------------------------------

    /**
    * This method sets back the command to the status
    * right after the creation.
    */
   public void reset()
   {
      // Superclass state, the collected names and the delete-all flag are reset.
      super.reset();
      iKeyList.clear();
      iDeleteAllFlag = false;
   }

    public void setAttributeName(String aName)
     {
         // Null names are ignored; duplicates are kept, and removing one just repeats the removal.
         if( aName != null){
             iKeyList.add(aName);
         }
     }

    /**
     * Adds a list of attribute names.
     * @param aList a List of attribute names
     */
    public void setAttributeList(List aList)
    {
       // Elements are not checked here; isReadyToCallExecute checks them before execution.
       if( aList != null)
         iKeyList.addAll(aList);
    }

    public void setDeleteAllFlag(boolean aFlag)
     {
          iDeleteAllFlag = aFlag;
     }
    //-----------------------------------------------------------------------------------------------------------------
    // E X E C U T I O N
    //-----------------------------------------------------------------------------------------------------------------

    /**
     * Executes the command.
     * @throws CommandException in case of failed execution or missing parameters.
     */
    public void execute() throws CommandException
    {

        if (trcLog.isLogging(111))  {
            trcLog.entry(111, "execute");
            super.traceCommandUsage("KeyList: '" + iKeyList + "' ;deleteAllFlag: '" + iDeleteAllFlag +"'");
        }

        if (!isReadyToCallExecute() ) {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,new Object[]{"DeleteCompositionAttributeCommand.execute"});
        }

        //-- executes the superclasses execute.
        super.execute();

        //-- Retrieves the composition
        Composition composition = iCompositionMap.get( iCompositionKey);

        if ( composition == null ) {
          throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2,new Object[]{ "DeleteCompositionAttributeCommand.execute", ObjectIDUtils.dump(iCompositionKey) });
        }

       /* Check attr. modification permissions */
       PermissionCollection perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getModifyAttributesPermissions(composition.getID());

       // The permission is checked before anything is removed, so a user without ModifyAttribute
       // rights leaves the instance unchanged.
       if (!hasPermission(perCol))
       {
           if (trcLog.isLogging(111))
              trcLog.text(111, "DeleteCompositionAttributeCommand.execute",
                          "User has no ModifyAttribute permission to composition {0}.",
                          new Object[] { ObjectIDUtils.dump(composition.getID()) });

           throwMissingAccessRightsException(FrameworkCommandMessages.ISPERMC_3,
                                  new Object[] { "DeleteCompositionAttributeCommand.execute",
                                   getUser(),
                                   ObjectIDUtils.dump(iCompositionKey)} );
       }



       //-- remove attributes from composition instance
       if (!iDeleteAllFlag) {
              // The delete-all flag takes precedence; the name list is ignored when it is set.
              Iterator it = iKeyList.iterator();
              while (it.hasNext()) { String key = (String)it.next();
              // The cast relies on the string check in isReadyToCallExecute.
              composition.getInstance().removeParameter(key); }
       } else {
               composition.getInstance().removeParameters();
       }

      try {
         // Removals are only in memory until this store; the modified event is fired only after
         // the store succeeds.
         composition.getInstance().store();

          // Fire an event for the modified composition.
       listener.modified( getUser(), composition.getInstance().getObjectID());

        } catch (Exception ex) {
          // A failed store or event is reported as a backend failure after the in-memory removals
          // were already made.
          throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{ "DeleteCompositionAttributeCommand.execute"},ex);
        }


        //-- Updates the command status
        commandStatus     = 1;


        if (trcLog.isLogging(111))  {
            trcLog.text(111, "DeleteCompositionAttributeCommand.execute",
                  "DeleteCompositionAttributeCommand completed successfully for Composition with id {0} and user {1}",
                     new Object[]{ ObjectIDUtils.dump(iCompositionKey), getUser()});
        }

        if (trcLog.isLogging(111))  {
            trcLog.exit(111, "execute");
        }
    }
}
