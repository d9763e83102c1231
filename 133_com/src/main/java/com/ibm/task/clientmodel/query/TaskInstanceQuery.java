package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.util.QueryResultSetWrapper;
import com.ibm.bpe.api.OID;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKTID;
import com.ibm.task.clientmodel.bean.TaskInstanceBeanPropertyExt;
import com.ibm.task.clientmodel.util.LocalisedDescEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class contains the logic for query human tasks.
 */
public class TaskInstanceQuery extends HTMQuery
{ 
  public final static String COPYRIGHT =  "\n\n(C) Copyright Example Vendor 2006, 2009.\n\n";

  /**
   * Type tag that the constructor sets on every instance of this query.
   */
  public static final String TYPE = HTMQueryConstants.TASKINSTANCEQUERYTYPE;

  /**
   * Construct new instance.
   */
  public TaskInstanceQuery()
  {
    super(new TaskInstanceQueryAttributes());
    setType(TYPE);
  }

  /**
   * Appends the task description and task template description select clauses to the base query
   * text, one per line.
   */
  protected String getQueryString()
  {
    StringBuffer buffer = new StringBuffer(super.getQueryString());
    buffer.append("\nSelectTaskDesc clause: ").append(getSelectTaskInstanceDesc());
    buffer.append("\nSelectTaskTemplateDesc clause: ").append(getSelectClauseTaskTemplateDesc());  
    return buffer.toString(); 
  }  

  /**
   * Executes the query against HT Manager (on server).
   */
  protected List executeHTMQuery() throws ClientException
  {
    // Order matters here. The template-description flag is reset before any clause is built, and
    // the beans exist before the description maps are applied to them. Localized names are set
    // only when a locale is present; without one the beans come back unlocalized.
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry();
        
    // reset state of query for calculation whether selection for taskTemplateDesc is required
    resetQueryForTaskTemplateDesc();
    Map map = null;
    // add display name and description columns to the final select string
    String selectClause = getSelectClause();
    // select property DISPLAY_NAME DESCRIPTION
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "add task display name and description to query!");
    // add task desc to select statement
    selectClause += ", " + getSelectTaskInstanceDesc();
    // get where clause
    String whereClause = getWhereClause();
    // execute query to get the task instances      
    QueryResultSet taskInstanceQueryResult = executeGenericHTMQuery(selectClause, whereClause, getOrderClause(), getThreshold());
    // now transform the selected data into beans
    List taskBeans = transformToBeans(new com.ibm.bpc.clientcore.util.QueryResultSetWrapper(taskInstanceQueryResult));
    // Add the localized descriptions
    map = getTaskInstanceDescValues(taskInstanceQueryResult);
    // try to get the task template data if required
    QueryResultSet queryResult = null;
    // Stays null when no locale is set, when no template query is needed, or when that query
    // returns null. addDescValuesToBean then falls back to the template description cache.
    Map taskTemplateDescHash = null;
    // only if a locale is set
    if (getLocale() != null)
    {
      // if query select for display name or/and description of the task template is needed, run an additional query
      if (getQueryForTaskTemplateDesc())
      {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Additional task template description query!");
        
        queryResult = executeTaskTemplateDescQuery(whereClause);
        // A null result is only traced, not raised, so the instance descriptions are still
        // applied.
        if (queryResult != null)
          taskTemplateDescHash = getTaskTemplateDescValues(queryResult);
        else if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Task template description query returned null!"); 
      }
      else
      {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No additional task template description query needed!");
      }
      // add the description data to the task beans
      taskBeans = addDescValues(taskBeans, map, taskTemplateDescHash);
    }

    // taskBeans is dereferenced here, so transformToBeans must not return null.
    if (BPCClientTrace.isTracing)
      BPCClientTrace.exit("returning " + taskBeans.size() + " instances");

    return taskBeans;
  }

  /**
   * Add the localized description values to the beans.
   * 
   * @param beans the task instance beans
   * @param taskInstanceDescHash the task instance descriptions by task instance id
   * @param taskTemplateDescHash the task template descriptions by task instance id, may be null
   */
  private List addDescValues(List beans, Map taskInstanceDescHash, Map taskTemplateDescHash)
  {
    // A null bean list is passed through unchanged. Both maps are keyed by the task instance ID
    // string. taskInstanceDescHash must be non-null whenever there is at least one bean. An
    // instance missing from a map gets a null entry, not an error.
    if (beans != null)
    {
      for (Iterator iter = beans.iterator(); iter.hasNext();)
      {
        // Every element must be a TaskInstanceBeanPropertyExt, or the cast throws
        // ClassCastException.
        TaskInstanceBeanPropertyExt taskInstanceBean = (TaskInstanceBeanPropertyExt)iter.next();
        String taskInstanceId = taskInstanceBean.getID().toString();
        LocalisedDescEntry localisedInstanceDescEntry = (LocalisedDescEntry) taskInstanceDescHash.get(taskInstanceId);
        LocalisedDescEntry localisedTemplateDescEntry = null;
        if (taskTemplateDescHash != null)
          localisedTemplateDescEntry = (LocalisedDescEntry) taskTemplateDescHash.get(taskInstanceId);
        addDescValuesToBean(taskInstanceBean, localisedInstanceDescEntry, localisedTemplateDescEntry);
      }
    }
    // The same list is returned, with its beans updated in place.
    return beans;
  }

  /**
   * Add the localized description and the task template properties to the taskInstanceBean.
   * 
   * @param taskInstanceBean the bean to update
   * @param localisedInstanceDescEntry the task instance description
   * @param localisedTemplateDescEntry the task template description, may be null
   * @return the updated bean
   */
  private TaskInstanceBeanPropertyExt addDescValuesToBean(TaskInstanceBeanPropertyExt taskInstanceBean, 
                                                LocalisedDescEntry localisedInstanceDescEntry, LocalisedDescEntry localisedTemplateDescEntry)
                                                 
  {
    String displayName = null;
    String description = null;
    // Starts as an empty string, not null, so a task without any template entry gets an empty
    // template display name.
    String displayTemplateName = "";
    LocalisedDescEntry resolvedTemplateDescEntry = localisedTemplateDescEntry;
    Locale locale = getLocale();
    String taskInstanceId = taskInstanceBean.getID().toString();

    // Get the task display name and the task template display name to the bean
    TKTID tktid = taskInstanceBean.getTaskTemplateID();
    // A freshly queried template entry is cached under its template ID. When none was queried, the
    // cached entry is used instead, so instances sharing a template still get template names.
    // Tasks without a TKTID keep only the entry passed in.
    if (tktid != null)
    {
      String taskTemplateId = tktid.toString();
      // cache the task template description values or take them from the cache
      if (localisedTemplateDescEntry != null)          
      {
        addTaskTemplateDescriptionToCache(taskTemplateId, localisedTemplateDescEntry);
      }
      else
        resolvedTemplateDescEntry = getTaskTemplateDescriptionFromCache(taskTemplateId);

    }
    else if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, taskInstanceBean.getID() + " is ADHOC Task(no TKTID)!");
 
    displayName = LocalisedDescEntry.getResolvedInstanceDisplayName(localisedInstanceDescEntry, resolvedTemplateDescEntry);
    description = LocalisedDescEntry.getResolvedInstanceDescription(localisedInstanceDescEntry, resolvedTemplateDescEntry);
    if (resolvedTemplateDescEntry != null)
    {
      displayTemplateName = resolvedTemplateDescEntry.getResolvedDisplayName();
    }
    
    // locale is non-null here because executeHTMQuery reaches this path only inside its locale
    // check.
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Setting localized values for " + taskInstanceId
          + " for locale " + locale.toString() + " -> displayName: " + displayName + ", description: "
          + description + ", taskTemplateDisplayName: " + displayTemplateName); 
    
    // add the retrieved data to the bean
    taskInstanceBean.setLocalisedDisplayName(displayName, locale);
    taskInstanceBean.setLocalisedDescription(description, locale);
    taskInstanceBean.setLocalisedTaskTemplateDisplayName(displayTemplateName, locale);

    return taskInstanceBean;
  }

  /**
   * Creates the task instance bean from the wrapper.
   */
  protected Object createBean(com.ibm.bpc.clientcore.util.QueryResultSetWrapper wrapper)
  {
    // The bean is built with the current locale, which may be null when none is set.
    TaskInstanceBeanPropertyExt taskInstance = new TaskInstanceBeanPropertyExt(wrapper.getHTMQueryResultSet(), getConnection(), getLocale());
    // only tasks that have a task template
    TKTID tktid = null;
    if ((tktid = taskInstance.getTaskTemplateID()) != null)
    {
      // check the description cache for this task template
      checkDescCacheForTaskTemplate(tktid.toString());
    }
    return taskInstance;
  }

  /**
   * Beans handled by this query must be TaskInstanceBeanPropertyExt instances.
   */
  protected OID getID(Object bean)
  {
    return ((TaskInstanceBeanPropertyExt) bean).getID();
  }

  /**
   * Update the custom properties using the query.
   * 
   * @param bean
   */
  protected void updateCustomProperties(Object bean, Map mapQueriedCustomProperties)
  {
    ((TaskInstanceBeanPropertyExt) bean).addCustomProperties(mapQueriedCustomProperties);
  }
  
  /**
   * Update the query properties using the query.
   * 
   * @param bean
   */
  protected void updateQueryProperties(Object bean, Map mapQueryProperties)
  {
    ((TaskInstanceBeanPropertyExt) bean).addQueryProperties(mapQueryProperties);
  }
}
