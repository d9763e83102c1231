/*
 * Supplies the field mapper for a task template's auto-deletion mode. getFieldMapper ignores its
 * object argument and returns a new TaskTemplateAutoDeletionModeMapper on every call. Unlike the
 * task-instance variant, this class extends FieldConverter directly.
 */
package com.ibm.task.clientmodel.converter;

import com.ibm.bpc.clientcore.converter.FieldConverter;
import com.ibm.bpc.clientcore.util.FieldMapper;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.task.clientmodel.util.TaskTemplateAutoDeletionModeMapper;

public class TaskTemplateDeletionModeConverter extends FieldConverter
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2007.\n\n";
  
  /**
   * @see com.ibm.bpc.clientcore.converter.FieldConverter#getFieldMapper(java.lang.Object)
   */
  protected FieldMapper getFieldMapper(Object object)
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry();
    
    return new TaskTemplateAutoDeletionModeMapper();
  }
}
