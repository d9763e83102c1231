package com.ibm.wps.command.wsrp;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Abstract base class for all WSRP commands. 
 */
public abstract class AbstractWSRPCommand extends AbstractCommand 
{
   // COPYRIGHT
   ///////////////////////////////////////////////////////////////////////////
   private static final String COPYRIGHT = 
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Sample Vendor.";
        
   // member fields
   ///////////////////////////////////////////////////////////////////////////
   private StringBuffer iMissingParams = new StringBuffer();
   /**
    * Both buffers are replaced on reset, so names recorded in an earlier run never show up in a
    * later exception message.
    */
   private StringBuffer iInvalidParams = new StringBuffer();
   
   /**
    * Uses the runtime class, so trace entries carry the name of the concrete command subclass.
    */
   protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());

   // interface methods
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * @see com.ibm.wps.command.Command#reset()
    */
   public void reset()
   {
     super.reset();
     iMissingParams = new StringBuffer();
     iInvalidParams = new StringBuffer();
   }

   // helper methods
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * Records the parameter as missing.
    */
   protected void addMissingParameter( String aMissingParam ) 
   {
     // Each entry is appended as "Parameter: [name]; ", so recording "a" and then "b" gives
     // "Parameter: [a]; Parameter: [b]; ".
     iMissingParams.append( "Parameter: [" );
     iMissingParams.append( aMissingParam );
     iMissingParams.append( "]; " );
   }
   
   public String getMissingParameters()
   {
     return iMissingParams.toString();
   }
   
   /**
    * Records the parameter as invalid.
    */
   protected void addInvalidParameter( String aInvalidParam ) 
   {
     iInvalidParams.append( "Parameter: [" );
     iInvalidParams.append( aInvalidParam );
     iInvalidParams.append( "]; " );
   }
   
   public String getInvalidParameters()
   {
     return iInvalidParams.toString();
   }
   
   /**
    * Throws a {@link CommandException} formatted with all missing parameters.
    * Does nothing, if the parameter list is empty.
    * 
    * @throws CommandException
    */
   protected void throwMissingParameterException() throws CommandException
   {
     // An empty buffer means nothing was recorded, and the method returns normally.
     if ((iMissingParams != null) && (iMissingParams.length() > 0) ){ 
       super.throwMissingParameterException( 
         WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,
         new Object[] { iMissingParams });
     }
   }
   
   /**
    * Throws a {@link CommandException} formatted with all invalid parameters.
    * Does nothing if the parameter list is empty.
    * 
    * @throws CommandException
    */
   protected void throwInvalidParameterException() throws CommandException
   {
     if ((iInvalidParams != null) && (iInvalidParams.length() > 0) ){ 
       // Invalid values are reported through throwParameterException. Missing values use the
       // missing-parameter variant.
       throwParameterException( 
         WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, 
         new Object[] { iInvalidParams });
     }
   }   
   
   /**
    * Checks all parameters to this command and throws a
    * {@link CommandException} if a parameter is missing or invalid.
    * 
    * @throws CommandException
    */
   protected abstract void checkParameters() throws CommandException;
   
   /**
    * Does the actual business logic of the command.
    */
   protected abstract void internalExecute()
      throws CommandException, WSRPException;
   
   // overridden methods
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * Template method for executing this command. Checks parameters and
    * calls {@link #internalExecute()} afterwards, encapsulating a 
    * {@link WSRPException} into a {@link CommandException}.
    * @throws CommandException 
    */
   public void execute() throws CommandException 
   {
     if (logger.isLogging(112)) {
        logger.entry(112, "execute()");
     }     
 
     // Runs outside the try block, so a CommandException thrown here skips the finally block.
     // commandStatus is left unchanged and no exit trace is written.
     checkParameters();
     
     try {
        internalExecute();
        // Status 1 marks success and is set only when internalExecute returns normally.
        commandStatus = 1;
      }
      catch(WSRPException exc) {
        // Only WSRPException is wrapped. A CommandException from internalExecute propagates
        // unchanged.
        throwCommandException(
           WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, exc);
      }
     finally {
        // Any exit from the try block other than success, including unchecked exceptions, leaves
        // status 2.
        if (commandStatus != 1) {
           commandStatus = 2;
        }
        if (logger.isLogging(112)) {
           logger.exit(112, "execute()", commandStatus);
        }
     }
   }   
}
