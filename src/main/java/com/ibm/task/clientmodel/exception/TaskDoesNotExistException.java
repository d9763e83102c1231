/*
 * Client exception with message key clientmodel.exception.TaskDoesNotExist and ID CWWBU0607W,
 * built on HTMClientException and its message catalog. The public constructors expect one message
 * parameter, and the one-argument form delegates with a null cause. Subclasses reach the
 * package-private constructor to supply another key and ID.
 */
package com.ibm.task.clientmodel.exception;

import com.ibm.bpe.util.TraceLog;
import com.ibm.bpe.util.TraceLogger;

public class TaskDoesNotExistException extends HTMClientException
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2001, 2009.\n\n";
  /**
   * Serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  
  public TaskDoesNotExistException(Object[] params)
  {
    this(params, null);
  }
  
  public TaskDoesNotExistException(Object[] params, Throwable cause)
  {
    super("clientmodel.exception.TaskDoesNotExist", params, "CWWBU0607W", cause);
    // With null params the trace reports zero; in every case the mismatch is only traced, not
    // rejected.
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
  TaskDoesNotExistException(String messageKey, Object[] params,
      String messageId, Throwable cause)
  {
    super(messageKey, params, messageId, cause);
  }
  
}
