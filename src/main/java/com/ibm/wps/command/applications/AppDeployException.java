package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * An exception that is thrown when there was a problem deploying
 * an application.<p>
 * 
 *
 */
public class AppDeployException extends CommandUsageException
{
  /**
   * Constructs a <code>AppDeployException</code>
   * with a preloaded Message Code.<p>
   *
   * 
   * @param msgCode message code.
   * @see MessageCode
   */
public AppDeployException(MessageCode msgCode)
  {
    // A CommandUsageException, reported for problems while deploying an application.
    super(msgCode);
  }

 
  /**
   * Constructs a <code>AppDeployException</code>
   * with a preloaded Message Code.<p>
   *
   * 
   * @param msgCode Message Code
   * @param arguments arguments to be inserted into the message 
   * as described by java.text.MessageFormat.
   * @see MessageCode
   */
public AppDeployException(MessageCode msgCode, Object []arguments)
  {
      // The arguments fill the message code's placeholders in order, per java.text.MessageFormat.
      super(msgCode, arguments);
  }



/**
 * Constructs a <code>AppDeployException</code> 
 * from a MessageCode and an invoking exception.<p>
 *  
 * 
 * @param msgCode Message Code
 * @param arguments arguments to be inserted into the message 
 * @param cause The exception that caused this exception
 * @see MessageCode
 * 
  */  
public AppDeployException(MessageCode msgCode, Object arguments[], Throwable cause)
    {
      // The cause is handed to the superclass so the underlying failure stays in the exception
      // chain.
      super(msgCode, arguments, cause);
    }

    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - "
    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Vendor.";  
}
