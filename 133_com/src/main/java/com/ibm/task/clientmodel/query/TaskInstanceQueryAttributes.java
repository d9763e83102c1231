package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryAttributes;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.clientmodel.query.ActivityInstanceFilterAttributes;
import com.ibm.bpe.clientmodel.query.ProcessInstanceFilterAttributes;
import com.ibm.bpe.clientmodel.query.ProcessTemplateFilterAttributes;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.clientmodel.bean.TaskInstanceBeanExt;

import java.util.Map;

/**
 * This class defines the query attributes which are valid to query task instances.
 * 
 */
public class TaskInstanceQueryAttributes extends BPCQueryAttributes
{
  public final static String COPYRIGHT =  "\n\n(C) Copyright Example Vendor 2007, 2009.\n\n"; 
  
  /**
   * DISTINCT keeps one row per identical set of columns. getSelectClauseDefault may append the
   * PIID hint after TASK.TYPE.
   */
  private static final String SELECT_CLAUSE = "DISTINCT TASK.TKIID, TASK.ACTIVATED, TASK.APPLIC_DEFAULTS_ID, TASK.APPLIC_NAME, " +
    "TASK.BUSINESS_RELEVANCE, TASK.COMPLETED, TASK.CONTAINMENT_CTX_ID, TASK.CTX_AUTHORIZATION, TASK.DUE, TASK.EXPIRES, TASK.FIRST_ACTIVATED, " +
    "TASK.FOLLOW_ON_TKIID, TASK.HIERARCHY_POSITION, TASK.IS_AD_HOC, TASK.IS_ESCALATED, TASK.IS_INLINE, " +
    "TASK.IS_WAIT_FOR_SUB_TK, TASK.KIND, TASK.LAST_MODIFIED, TASK.LAST_STATE_CHANGE, TASK.NAME, TASK.NAME_SPACE, TASK.ORIGINATOR, " +
    "TASK.OWNER, TASK.PARENT_CONTEXT_ID, TASK.PRIORITY, TASK.RESUMES, TASK.STARTED, TASK.STARTER, TASK.STATE, " +
    "TASK.SUPPORT_AUTOCLAIM, TASK.SUPPORT_CLAIM_SUSP, TASK.SUPPORT_DELEGATION, TASK.SUPPORT_SUB_TASK, " +
    "TASK.SUSPENDED, TASK.TKTID, TASK.TOP_TKIID, TASK.TYPE"; 

  /**
   * Construct new instance.
   */
  public TaskInstanceQueryAttributes()
  {
    // The filter type, the table name, the default column and two flags
    super(TaskInstanceFilterAttributes.TYPE, "TASK",
        "TKIID", true, true);
    // Add the entity types for filter attributes, these entities are the parameter for contains
    setFilterAttributes(new ProcessTemplateFilterAttributes());
    // The three process-side filter sets registered here are read unconditionally in
    // getSelectClauseDefault, which calls getAttributes() on each of them.
    setFilterAttributes(new ProcessInstanceFilterAttributes());
    setFilterAttributes(new ActivityInstanceFilterAttributes());
    setFilterAttributes(new TaskTemplateFilterAttributes());
    setFilterAttributes(new TaskInstanceFilterAttributes());
  }

  /**
   * Create a new instance of TaskInstanceQueryAttributes
   * 
   * @return new instance
   */
  protected BPCQueryAttributes getNewInstance()
  {
    return new TaskInstanceQueryAttributes();
  }

  protected String getSelectClauseDefault()
  {
    String selectClause = SELECT_CLAUSE;
    
    // Add table PROCESS_INSTANCE and column PIID to the select clause only if it is required:
    // UseQueryAll is not set, and either piids are set in the filter or the administrator work item
    // reason is requested together with a process template, process instance or activity filter.
    if (!getUseQueryAll() && ((getFilterAttribute(TaskInstanceFilterAttributes.TYPE, "piids") != null)
       || (isReasonAdmin() && 
            ((getFilterAttributes(ProcessTemplateFilterAttributes.TYPE).getAttributes().size() > 0)
        || (getFilterAttributes(ProcessInstanceFilterAttributes.TYPE).getAttributes().size() > 0) 
        || (getFilterAttributes(ActivityInstanceFilterAttributes.TYPE).getAttributes().size() > 0)))))
    {
      // Example: the select clause then ends with "TASK.TYPE ,PROCESS_INSTANCE.PIID [UPIA] ". The
      // leading comma in the hint separates it from the last column.
      String piidHint = ",PROCESS_INSTANCE.PIID [UPIA] ";
      if (BPCClientTrace.isTracing)
        BPCClientTrace.trace( TraceLogger.TYPE_DEBUG, "query hint for process administrator/reader work items: " + piidHint );
      selectClause += (" " + piidHint);        
    }    
    return selectClause;
  }
  
  /**
   * Reasons are stored as strings, and each must parse as an int or Integer.parseInt throws
   * NumberFormatException. Null or empty reasons yield false, and the loop stops at the first
   * match.
   */
  private boolean isReasonAdmin()
  {
    boolean isReasonAdmin = false;
    String[] wiReasons = (String[])getFilterAttribute(TaskInstanceFilterAttributes.TYPE, "wiReasons");
    if (wiReasons != null)
    {
      for (int i=0; i<wiReasons.length; i++)
      {
        // 7 is the administrator work item reason
        if (7 == Integer.parseInt(wiReasons[i]))
        {
          return true;
        }
      }
    }
    return isReasonAdmin;
  }

  protected Map<String, String> getOrderColumnsMap()
  {
    // Order-by property names are mapped to columns through the task instance bean map.
    return TaskInstanceBeanExt.propertyNameToDBMap;
  }
}
