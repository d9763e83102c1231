/*
 * Converts a task template's state field through a TaskTemplateStateMapper. getFieldMapper creates
 * a new mapper on each call, whatever object is passed in.
 */
package com.ibm.task.clientmodel.converter;

import com.ibm.bpc.clientcore.util.FieldMapper;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.clientmodel.util.TaskTemplateStateMapper;

public class TaskTemplateStateConverter extends TaskTemplateFieldConverter
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2007.\n\n";
  
  /**
   * @see com.ibm.bpc.clientcore.converter.FieldConverter#getFieldMapper(java.lang.Object)
   */
  protected FieldMapper getFieldMapper(Object object)
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry();
    
    return new TaskTemplateStateMapper();
  }
  
  /**
   * @see com.ibm.bpc.clientcore.converter.FieldConverter#errorNoModification()
   */
  protected void errorNoModification()
  {
    // An attempt to change the state only produces an event trace, and only when tracing is on;
    // nothing is thrown here, so the caller gets no error from this method.
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Task Template State cannot be modified!");
  }
  
}
