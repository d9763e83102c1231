/*
 * Client exception with message key clientmodel.exception.TaskInvalidAction and ID CWWBU0610E,
 * resolved through HTMClientException's catalog. It also implements CommandBarMessage. The public
 * constructors expect exactly one message parameter, and the one-argument form delegates with a
 * null cause. A package-private constructor lets subclasses pass their own key and ID without the
 * count check.
 */
package com.ibm.task.clientmodel.exception;

import com.ibm.bpc.clientcore.exception.CommandBarMessage;
import com.ibm.bpe.util.TraceLog;
import com.ibm.bpe.util.TraceLogger;

public class TaskInvalidActionException extends HTMClientException 
                                     implements CommandBarMessage
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2001, 2009.\n\n";
  
  /**
   * Serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  
  public TaskInvalidActionException(Object[] params)
  {
    this(params, null);
  }
  
  public TaskInvalidActionException(Object[] params, Throwable cause)
  {
    super("clientmodel.exception.TaskInvalidAction", params, "CWWBU0610E", cause);
    // The count check only writes a debug trace; an exception with the wrong parameters is still
    // built and thrown as usual.
    if (params == null || params.length != 1)
    {
      if (TraceLog.isTracing)
        TraceLog.trace(TraceLogger.TYPE_DEBUG, "Wrong number of parameters - expected: 1, got: " + (params == null ? 0 : params.length));
    }
  }
  
  /**
   * Constructor used by derived classes. 
   * 
   * @param messageKey
   * @param params
   * @param messageId
   * @param cause
   */
  TaskInvalidActionException(String messageKey, Object[] params,
      String messageId, Throwable cause)
  {
    super(messageKey, params, messageId, cause);
  }
}
