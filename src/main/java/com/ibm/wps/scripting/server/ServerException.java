/*
 * A checked failure of server-side scripting, built from a message code with optional arguments
 * and an optional cause. It keeps its own copy of the cause and returns it from getCause.
 */
package com.ibm.wps.scripting.server;

import com.ibm.wps.util.MessageCode;

public class ServerException extends MBeanException {
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
    + "Schedule Contract with Example Corp.";
    
  /**
   * Null when no cause is given. getCause reads only this field, not anything the superclass may
   * store.
   */
  private Throwable iCause;
  
  public ServerException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
    iCause = null;
  }
	
  public ServerException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
    iCause = cause;
  }	
	
  public ServerException(MessageCode msgCode, Throwable cause) {
    super(msgCode, null, cause);
    iCause = cause;
  }
  
  public ServerException(MessageCode msgCode) {
    super(msgCode, (Object[])null);
    iCause = null;
  }

  public Throwable getCause() {
    return iCause;
  }	
  
}
