package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The DeleteCompositionCommand command is responsible for removing compositions.
 *
 */
public class DeleteCompositionCommand extends AbstractCompositionCommand {


   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteCompositionCommand.class);

   /**
    * The inputparameters of the command.
    */
   private HttpServletRequest        iLogRequest          = null;
   private String                 iLogOriginator    = null;

    //-----------------------------------------------------------------------------------------------------------------
    // I M P L E M E N T   A B S T R A C T   C O M M A N D
    //-----------------------------------------------------------------------------------------------------------------


    /**
    * @see Command#isReadyToCallExecute()
    */
    public boolean isReadyToCallExecute()
    {
       // This command has no parameters of its own beyond those of the superclass.
       return super.isReadyToCallExecute();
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
     super.reset();
    }


    //-----------------------------------------------------------------------------------------------------------------
    // S E T T E R S     (for logging)
    //-----------------------------------------------------------------------------------------------------------------
    /**
      * Servlet request asociated with this action.
      *
      * @param aRequest The servlet request.
      */
    public void setLogServletRequest( HttpServletRequest aRequest ) {
        iLogRequest = aRequest;
    }

     /**
      * Sets the originator string for the logging.
     * @param aString
    */
    public void setLogOriginator(String aString) {
           iLogOriginator = aString;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // E X E C U T I O N
    //-----------------------------------------------------------------------------------------------------------------


    /**
    * Executes the command.
     * @throws CommandException
    */
    public void execute() throws CommandException
    {
     if (trcLog.isLogging(111))
     {
      trcLog.entry(111, "execute");
      super.traceCommandUsage("");
     }

     if (!isReadyToCallExecute()) {
                throwMissingParameterException( CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"DeleteCompositionCommand.execute"});
     }

     //-- calls required super-execute
     super.execute();
         //-- Retrieves the Composition.
         Composition composition = iCompositionMap.get( iCompositionMap.getCorrectCompositionID( iCompositionKey));

     // A composition missing from the map counts as already deleted. The command succeeds without
     // a permission check, so repeating a delete does not fail.
     if( composition == null){

         if (trcLog.isLogging(111)) {
             trcLog.text(111, "DeleteCompositionCommand.execute", " Unable to delete Composition: The composition with the pid " +   ObjectIDUtils.dump( iCompositionKey) + " was not found in the composition map.");
         }

         commandStatus = 1;

         if (trcLog.isLogging(111)) {
            trcLog.exit(111, "execute");
          }

         return;
     }


     /* Check if the user has permission to delete the node */
     PermissionCollection perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getDeleteNodePermissions( composition.getACID());

     // Delete permission is checked against the composition's access control ID, not its object
     // ID.
     if ( !hasPermission( perCol) ) {

         throwMissingAccessRightsException(FrameworkCommandMessages.ISPERMC_3,new Object[]{"DeleteCompositionCommand.execute",getUser().getID(),ObjectIDUtils.dump(composition.getInstance().getObjectID())});
     }

        // System compositions cannot be deleted, even by users with delete permission.
        if ( composition.getInstance().isSystem() )
        {
             throwParameterException( FrameworkCommandMessages.DCPNSY_2,new Object[]{ "DeleteCompositionCommand.execute", ObjectIDUtils.dump( iCompositionKey) } );

        }

        //lastly the specified composition is deleted.
        try {

             // get the parent before the composition is deleted
             Composition parent = composition.getParent();

             // set the parent composition visible again and rebuild it
             if( parent != null) {
                 // The parent is read, made visible and rebuilt before the tree is removed,
                 // because afterwards it can no longer be reached from the composition.
                 parent.setHidden( false);
                 parent.rebuild();
             }

             // put the parent of an implicit composition into the map
             if( parent != null && composition.getInstance().isImplicit()) {
                 // Only for an implicit composition is the parent put into the composition map.
                 iCompositionMap.add( parent);
             }

             // remove the composition tree
             CompositionUtil cleanupUtil = CompositionUtil.get();
             // The whole instance tree below the composition is cleaned up, using the composition
             // map and the current user.
             cleanupUtil.cleanupCompositionTree( composition.getInstance(), true, iCompositionMap, getUser() );

             if (trcLog.isLogging(111)) {
               trcLog.text(111, "DeleteCompositionCommand.execute", "Successfully removed composition " + ObjectIDUtils.dump( iCompositionKey ));
             }

             // Success is set only after the cleanup returned without an exception.
             commandStatus = 1;

        } catch (Exception ex) {

             // Failures while rebuilding the parent or removing the tree are reported as a backend
             // failure; the parent may already be visible again at that point.
             throwCommandFailedException( FrameworkCommandMessages.BACKEND_1, new Object[]{"DeleteCompositionCommand.execute"},ex );
        }

       if (trcLog.isLogging(111)) {
           trcLog.exit(111, "execute");
       }
     }

}
