package com.ibm.wps.command.wsrp;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Abstract base class for command that check security
 * before they execute the real operation.
 */
public abstract class AuthorizedCommand extends AbstractWSRPCommand 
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
   protected User user = null;
   /**
    * Not read or set anywhere in this class.
    */
   protected ACPrincipal acPrincipal = null;

   // interface methods
   ///////////////////////////////////////////////////////////////////////////   
   
   /** 
    * Returns <code>true</code>, if the user has been set.
    */
   public boolean isReadyToCallExecute()
   {
      // Readiness depends only on the user being set.
      return  (user != null);
   }   
   
   /**
    * Sets the user whose authorization is checked.
    * @param aUser User
    */
   public void setUser(User aUser)
   {
      user =  aUser;
   }
   
   // helper methods
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * Checks authorization of user on the encapsulated resource. 
    * This method is invoked by {@link #execute()} after the parameter check.
    * 
    * @return boolean indicating if the user is authorized to execute the
    *         operation of this command.
    * @throws AuthorizationDataException
    */
   protected abstract boolean isAuthorized()
      throws AuthorizationDataException;
      
   /**
    * Template method that checks security of this command. If
    * authorization fails, {@link #internalExecute()} is not invoked
    * and a {@link CommandException} is thrown.
    * 
    * @throws CommandException
    * @see AbstractWSRPCommand#execute()
    */
   public void execute() throws CommandException 
   {
     if (logger.isLogging(112)) {
        logger.entry(112, "execute()");
     }    

     // Parameters are checked before authorization and outside the try block. A parameter error
     // therefore reaches even an unauthorized caller and leaves commandStatus unchanged.
     checkParameters();
     
     try {
       // internalExecute runs only when isAuthorized returns true.
       if (isAuthorized()) {       
         try {
           internalExecute();
         }
         catch(WSRPException exc) {
            throwCommandException(
               WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, exc);
         }
         commandStatus = 1;
       }
       else {
          // The denial message carries the user and the concrete command class name.
          throwMissingAccessRightsException(
             WsrpCommandMessages.NO_AUTH_TO_EXECUTE_CMD_2, 
                new Object[] { this.user, this.getClass().getName() });          

       }
     }
     catch(AuthorizationDataException exc) {
        // When the authorization data itself cannot be obtained, it is reported as missing access
        // rights as well, naming only the user.
        throwMissingAccessRightsException(
           WsrpCommandMessages.AUTH_FAILED_1, new Object[] { this.user });
     }     
     finally {
       // Every path that did not reach status 1, whether denied, failed or wrapped, ends with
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
