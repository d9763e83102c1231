package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.util.StringUtils;

/**
 * Variant of LogoutUser that may only run when it is the configured logout command
 *
 */
public class LogoutUserNoAuth extends LogoutUser
{
   /**
    * Fixed to this class, so a subclass is still checked against this name, not its own.
    */
   private static final String CLASS_NAME = StringUtils.nameOf(LogoutUserNoAuth.class);

   /**
    * Check whether this class is the configured logout command
    *
    * @param data RunData object
    * @exception WpsException if the configured logout command is a different class
    */
   protected void doPreLogout(RunData data) throws WpsException
   {
      // The comparison is exact and case-sensitive. Any other configured logout command makes this
      // variant refuse to run by throwing before the logout proceeds.
      if (!AuthenticationCommandFactory.getLogoutCommandClassName().equals(CLASS_NAME))
         throw new WpsException(AuthenticationMessages.INVALID_EXECUTION_ERROR_0);
   }
}
