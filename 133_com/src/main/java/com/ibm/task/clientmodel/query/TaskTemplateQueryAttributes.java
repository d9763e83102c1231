package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryAttributes;
import com.ibm.bpe.clientmodel.query.ActivityInstanceFilterAttributes;
import com.ibm.bpe.clientmodel.query.ProcessInstanceFilterAttributes;
import com.ibm.bpe.clientmodel.query.ProcessTemplateFilterAttributes;
import com.ibm.task.clientmodel.bean.TaskTemplateBeanExt;

import java.util.Map;

/**
 * This class defines the query attributes which are valid to query task templates.
 * 
 */
public class TaskTemplateQueryAttributes extends BPCQueryAttributes
{
  public final static String COPYRIGHT =  "\n\n(C) Copyright Example Vendor 2007, 2009.\n\n";  

  /**
   * Construct new instance.
   */
  public TaskTemplateQueryAttributes()
  {
    // Queries read TASK_TEMPL keyed by TKTID. The same five filter sets are registered in the same
    // order as in TaskInstanceQueryAttributes, so both queries accept filters on the same entity
    // types.
    super(TaskTemplateFilterAttributes.TYPE, "TASK_TEMPL", "TKTID", true);
    // Add the entity types for filter attributes, these entities are the parameter for contains
    setFilterAttributes(new ProcessTemplateFilterAttributes());
    setFilterAttributes(new ProcessInstanceFilterAttributes());
    setFilterAttributes(new ActivityInstanceFilterAttributes());
    setFilterAttributes(new TaskTemplateFilterAttributes());
    setFilterAttributes(new TaskInstanceFilterAttributes());
  }

  /**
   * Create a new instance of TaskTemplateQueryAttributes
   * 
   * @return new instance
   */
  protected BPCQueryAttributes getNewInstance()
  {
    return new TaskTemplateQueryAttributes();
  }

  protected String getSelectClauseDefault()
  {
    // no default select clause
    return null;
  }

  protected Map<String, String> getOrderColumnsMap()
  {
    // Order-by property names are mapped to columns through the task template bean map.
    return TaskTemplateBeanExt.propertyNameToDBMap;
  }
}
