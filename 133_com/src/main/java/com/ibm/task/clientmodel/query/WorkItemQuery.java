package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.exception.PropertyNotSetException;
import com.ibm.bpc.clientcore.util.QueryResultSetWrapper;
import com.ibm.bpe.api.OID;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.clientmodel.bean.ProcessInstanceBeanExt;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TKTID;
import com.ibm.task.clientmodel.bean.TaskInstanceBeanExt;
import com.ibm.task.clientmodel.bean.WorkItemBeanExt;
import com.ibm.task.clientmodel.util.LocalisedDescEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Query for work items, optionally restricted to the work items of given
 *  task instance beans or process instance beans.
 */
public class WorkItemQuery extends HTMQuery {
    
    public static final String COPYRIGHT =

        "\n\n(C) Copyright IBM Corporation 2005, 2009.\n\n";

    public static final String TYPE = HTMQueryConstants.WORKITEMQUERYTYPE;
    
    /**
     * Indicates whether the task display names are retrieved for the work items.
     */
    private boolean retrieveTaskDisplayNames = false;

    /**
     * The task instance beans by TKIID, for which the work items should be queried. Null if the work item 
     *   query is not filtered by task instance beans.
     */
    private Map<TKIID, TaskInstanceBeanExt> taskInstanceBeans = null;


    /**
     * Holds the same TKIIDs as the keys of taskInstanceBeans, but in the order the beans were
     * given. It is passed to the filter attributes as the tkiids condition.
     */
    private List<TKIID> taskInstanceIds = null;
    
    /**
     * The process instance beans by PIID, for which the work items should be queried. Null if the work item 
     *   query is not filtered by process instance beans. In this case the 
     *   'relatedProcessInstanceBean' is not set for the work item beans. Setting process instance beans 
     *   clears the task instance beans.
     */
    private Map<PIID, ProcessInstanceBeanExt> processInstanceBeans = null;
    
    /**
     * Holds the same PIIDs as the keys of processInstanceBeans, in the order given. It is passed
     * to the filter attributes as the piids condition.
     */
    private List<PIID> processInstanceIds = null;
    
    /** 
     * Creates a work item query with default work item query attributes.
     */
    public WorkItemQuery () {
        super(new WorkItemQueryAttributes());
        setType(TYPE);
    }
       
    /**
     * This method allows to indicate, whether the task display names need to be 
     *  retrieved. Default is <emp>false</emp>.
     *  
     * @param retrieveTaskDisplayNames Indicates, whether the task display names 
     *  need to be retrieved and set in the result.
     */
    public void setRetrieveTaskDisplayNames(boolean retrieveTaskDisplayNames) {
        this.retrieveTaskDisplayNames = retrieveTaskDisplayNames;
    }
    
    /**
     * @param taskInstanceBeans The list of task instance beans, for which the work items should be queried. 
     *  An empty list clears the task instance beans. Setting task instance beans clears the process 
     *  instance beans.
     */
    public void setTaskInstanceBeans (List<TaskInstanceBeanExt> taskInstanceBeans) {
        // The list must not be null, since size() is called on it directly.
        if (taskInstanceBeans.size() > 0) {
            this.processInstanceBeans = null;
            this.taskInstanceBeans = new HashMap<TKIID, TaskInstanceBeanExt>(taskInstanceBeans.size());
            this.taskInstanceIds = new ArrayList<TKIID>(taskInstanceBeans.size());
            for (Iterator<TaskInstanceBeanExt> itr = taskInstanceBeans.iterator(); itr.hasNext(); ) {
                TaskInstanceBeanExt bean = itr.next();
                TKIID id = bean.getID();
                this.taskInstanceBeans.put(id, bean);
                this.taskInstanceIds.add(id);
            }
        } else {
            this.taskInstanceBeans = null;
            this.taskInstanceIds = null;
        }
        // The ids also go into the where clause, so the database query itself is restricted to
        // these task instances.
        getWorkItemAdministrationFilterAttributes().addTaskInstanceIds(this.taskInstanceIds);
    }   

    /**
     * The list of task instance beans, for which the work items should be queried.
     * @return the list of task instance beans
     * @throws PropertyNotSetException if the property is not set
     */
    protected Map<TKIID,TaskInstanceBeanExt>  getTaskInstanceBeans () throws PropertyNotSetException {
        // An empty map counts as not set, the same as null.
        if (this.taskInstanceBeans == null || this.taskInstanceBeans.size() == 0) {
            throw new PropertyNotSetException(new Object[] {"taskInstanceBeans", this.getClass()});
        }
        return this.taskInstanceBeans;
    }
    
    /**
     * Gets the list of task instance ids, for which the work items should be queried.
     * @return the list of task instance ids
     * @throws PropertyNotSetException if the property is not set
     */
    protected List<TKIID>  getTaskInstanceIds () throws PropertyNotSetException {
        if (this.taskInstanceIds == null || this.taskInstanceIds.size() == 0) {
            throw new PropertyNotSetException(new Object[] {"taskInstanceIds", this.getClass()});
        }
        return this.taskInstanceIds;
    }

    /**
     * @param processInstanceBeans The list of process instance beans, for which the work items should be 
     *  queried. An empty list clears the process instance beans. Setting process instance beans clears 
     *  the task instance beans and disables the retrieval of task display names.
     */
    public void setProcessInstanceBeans (List<ProcessInstanceBeanExt> processInstanceBeans) {
        // Display-name retrieval is switched off because, with process instance beans set,
        // executeHTMQuery calls addProcessInfo instead of addTaskInfo.
        if (processInstanceBeans.size() > 0) {
            this.taskInstanceBeans = null;
            this.retrieveTaskDisplayNames = false;
            this.processInstanceBeans = new HashMap<PIID, ProcessInstanceBeanExt>(processInstanceBeans.size());
            this.processInstanceIds = new ArrayList<PIID>(processInstanceBeans.size());
            for (Iterator<ProcessInstanceBeanExt> itr = processInstanceBeans.iterator(); itr.hasNext(); ) {
                ProcessInstanceBeanExt bean = itr.next();
                PIID id = bean.getID();
                this.processInstanceBeans.put(id, bean);
                this.processInstanceIds.add(id);
            }
        } else {
            this.processInstanceBeans = null;
            this.processInstanceIds = null;
        }

        // The ids go into the where clause as the piids condition.
        getWorkItemAdministrationFilterAttributes().addProcessInstanceIds(this.processInstanceIds);
    } 
    	
    /**
     * The list of process instance beans, for which the work items should be queried.
     * @return the list of process instance beans
     * @throws PropertyNotSetException if the property is not set
     */
    protected Map<PIID,ProcessInstanceBeanExt>  getProcessInstanceBeans () throws PropertyNotSetException {
    	if (this.processInstanceBeans == null || this.processInstanceBeans.size() == 0) {
    		throw new PropertyNotSetException(new Object[] {"processInstanceBeans", this.getClass()});
    	}
    	return processInstanceBeans;
    }
    
    /**
     * Gets the list of process instance ids, for which the work items should be queried.
     * @return the list of process instance ids
     * @throws PropertyNotSetException if the property is not set
     */
    protected List<PIID>  getProcessInstanceIds () throws PropertyNotSetException {
    	if (this.processInstanceIds == null || this.processInstanceIds.size() == 0) {
    		throw new PropertyNotSetException(new Object[] {"processInstanceIds", this.getClass()});
    	}
    	return processInstanceIds;
    }
        
    /**
    * Get comma separated list of columns that should be retrieved
    * 
    * @return The comma separated list of select columns 
    */
    public String getSelectClause() {
      String selectClause = super.getSelectClause();
      
      getQueryAttributes();

      // Task name and TKIID are only selected when not querying by process instances
      if (processInstanceBeans == null)
        selectClause += ", TASK.NAME, TASK.TKIID";
      
      return selectClause;
    }
    
    /**
     * Sends the query and adds process instance or task display name information to each
     *  work item, if requested.
     * {@inheritDoc}
     * 
     * @return List of beans
     * @throws ClientException 
     */
    protected List executeHTMQuery () throws ClientException {
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.entry();
        }
        // This must run before transformToBeans. createBean checks the description cache for each
        // task work item, and addTaskInfo later reads getQueryForTaskTemplateDesc().
        resetQueryForTaskTemplateDesc();
        QueryResultSet wis = null;
        List result = null;
        // Generating correct SELECT clause to retrieve required information
        String selectClause = getSelectClause();
        
        // If neither task nor process instance beans are present, the task display names are queried
        if (this.taskInstanceBeans == null && this.processInstanceBeans == null && (getLocale() != null)) {
            if (BPCClientTrace.isTracing) {
                BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "add task display name and description to query!");
            }
            // These description columns travel in the same result set, where addTaskInfo reads
            // them through getTaskInstanceDescValues.
            selectClause += ", " + getSelectTaskInstanceDesc();
        }
        
        String whereClause = getWhereClause();
        
        // Execute the query.
        wis = executeGenericHTMQuery(selectClause, whereClause, getOrderClause(), getThreshold());

        result = transformToBeans(new QueryResultSetWrapper(wis));
        
        //  Retrieve process instance related data
        if (this.processInstanceBeans != null) {
            // Work items on process instances get their process instance bean and no task display
            // names.
            result = addProcessInfo(result);
        } else {
            // This branch also covers queries with no beans at all.
            result = addTaskInfo(result, wis, whereClause);
        }
        
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.exit("returning " + result.size() + " instances");
        }
        return result;
    }
    
    /**
     * 
     * @param resultBeans
     * @return list of updated list of work item beans with set process instance beans
     * @throws PropertyNotSetException if the mandatory property 'processInstanceBeans' is not
     *  set which is an internal error
     */
    private List<WorkItemBeanExt> addProcessInfo (List<WorkItemBeanExt> resultBeans) throws PropertyNotSetException {
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.entry();
        }
        
        if (resultBeans != null) {
            // This throws if no process instance beans are set; executeHTMQuery calls this method
            // only when they are.
            Map processInstances = getProcessInstanceBeans();
            for (Iterator wiIt = resultBeans.iterator(); wiIt.hasNext();) {
                WorkItemBeanExt wiBean = (WorkItemBeanExt) wiIt.next();
                // object type 3: work item on a process instance
                if (wiBean.getObjectType() == 3) {
                    // A work item whose PIID is not in the map gets null.
                    wiBean.setProcessInstance((ProcessInstanceBeanExt) processInstances.get((PIID) wiBean.getObjectID()));
                }
            }
        }
        
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.exit();
        }
        return resultBeans;
    }
    
    /**
     * 
     * @param resultBeans The list of work item beans to be updated
     * @param wis The result set of the original query
     * @param originalWhereClause The where clause for the original query (used to determine the where clause for the
     * description, if required
     * @return list of updated list of work item beans with set task display names
     * @throws ClientException if the task information cannot be retrieved
     */
    private List<WorkItemBeanExt> addTaskInfo (List<WorkItemBeanExt> resultBeans, QueryResultSet wis, String originalWhereClause) throws ClientException {
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.entry();
        }

        if (resultBeans != null) {
            // These values are read from the main result set and hold entries only when the
            // description columns were selected.
            Map<String, LocalisedDescEntry> taskInstanceDesc = getTaskInstanceDescValues(wis);
            Map<String, LocalisedDescEntry> taskTemplateDesc = null;  
            
            //  Retrieve task related data
            if (this.taskInstanceBeans != null && taskInstanceBeans.size() > 0) {
                if (BPCClientTrace.isTracing) {
                    BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                        "retrieving display names from task instance beans!");
                }
                resultBeans = addDisplayNames(resultBeans);
            } else if (this.retrieveTaskDisplayNames && (getLocale() != null)) {
                if (BPCClientTrace.isTracing) {
                    BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "add task display name and description to query!");
                }
                
                // Need to execute a query to retrieve task template description data as well 
                if (getQueryForTaskTemplateDesc()) {                
                    if (BPCClientTrace.isTracing) {
                        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Additional task template description query!");
                    }
                    // The extra query reuses the original where clause, so it covers the same work
                    // items.
                    QueryResultSet wisDesc = executeTaskTemplateDescQuery(originalWhereClause);
                    if (wisDesc != null) {
                        taskTemplateDesc = getTaskTemplateDescValues(wisDesc);
                    } else {
                        if (BPCClientTrace.isTracing) {
                            BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                                "Task template description query returned null!");
                       }
                    }
                } else {
                    if (BPCClientTrace.isTracing) {
                        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                            "No additional task template description query needed!");
                   }
                }
                // taskTemplateDesc is still null when no extra query ran or it returned null;
                // addDescValuesToBean then falls back to the cache.
                resultBeans = addDescValues(resultBeans, taskInstanceDesc, taskTemplateDesc);
                
            } else {
                if (BPCClientTrace.isTracing) {
                    BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                        "No retrieval of task display names!");
                }
            }
        }

        if (BPCClientTrace.isTracing) {
            BPCClientTrace.exit();
        }

        return resultBeans;
    }
    
    /**
     * Adds description values to each work item bean instance 
     *   corresponding to the descValue data
     * @param resultBeans The work item beans to be updated.
     * @param instanceDescValues Localized description/display name values
     * @param templateDescValues Localized template description/display name values  
     * @return a list of work item beans with set description values
     */
    private List<WorkItemBeanExt> addDescValues(List<WorkItemBeanExt> resultBeans, Map<String, LocalisedDescEntry> instanceDescValues,
        Map<String, LocalisedDescEntry> templateDescValues) {
        if (resultBeans != null) {
            for (Iterator<WorkItemBeanExt> wiIt = resultBeans.iterator(); wiIt.hasNext();) {
                WorkItemBeanExt wiBean = wiIt.next();
                // Both maps are keyed by the string form of the work item ID.
                String key = wiBean.getID().toString();                
                LocalisedDescEntry instanceDescEntry = instanceDescValues.get(key);
                LocalisedDescEntry templateDescEntry = null;
                if (templateDescValues != null) {
                    templateDescEntry = templateDescValues.get(key);
                }
                // The bean is changed in place, so the list itself is not rebuilt.
                wiBean = addDescValuesToBean(wiBean, instanceDescEntry, templateDescEntry);
            }
        }
        return resultBeans;
    }
    
    private WorkItemBeanExt addDescValuesToBean (WorkItemBeanExt wiBean,
         LocalisedDescEntry instanceDescEntry,LocalisedDescEntry templateDescEntry) {        

        // This is not null here, because addDescValues is reached only when getLocale() != null;
        // the trace below relies on that.
        final Locale locale = getLocale();
        String tkiid = wiBean.getID().toString();
        LocalisedDescEntry taskTemplateDescEntry = templateDescEntry;
        
        //  Cache the template description values, or take them from the cache
        if (wiBean.getTaskTemplateID() != null) {
            // A template entry from this query is cached under its template ID. Without one, a
            // previously cached entry is used, so templates described by an earlier query still
            // give a fallback. Without a template ID, the passed-in entry is used unchanged.
            String taskTemplateID = wiBean.getTaskTemplateID().toString();
            if (templateDescEntry != null) {
                addTaskTemplateDescriptionToCache(taskTemplateID, templateDescEntry);
                taskTemplateDescEntry = templateDescEntry;
            } else {
                taskTemplateDescEntry = getTaskTemplateDescriptionFromCache(taskTemplateID);
            }
        }

        /*
         * Add the display name value
         */
        String displayDescription = LocalisedDescEntry.getResolvedInstanceDisplayName(
         instanceDescEntry, taskTemplateDescEntry);

        if (BPCClientTrace.isTracing) {
            BPCClientTrace.trace(TraceLogger.TYPE_DEBUG,
                "Setting localized values for " + tkiid
                    + " for locale " + locale.toString()
                    + " -> displayName: " + displayDescription
                 );
        }
        wiBean.setLocalisedTaskDisplayName(displayDescription, locale);

        return wiBean;
    }
    
    
    /**
    * Get the query string with the work item specific settings.
   */
    protected String getQueryString (String selectClause, String whereClause, String orderClause, Integer queryThreshold) {
        StringBuffer sb = new StringBuffer(super.getQueryString(selectClause, whereClause, orderClause, queryThreshold));
        
        // Settings that change the result are appended to the query string. tkiids are listed only
        // when display names are requested.
        sb.append("\n"+"retrieveTaskDisplayNames: ").append(this.retrieveTaskDisplayNames); 
        if (this.retrieveTaskDisplayNames) {
            if (this.taskInstanceBeans != null) {
                sb.append("\n"+"taskInstanceBeans: ").append((Object) getWorkItemAdministrationFilterAttributes().getAttribute("tkiids"));
            } else if (this.processInstanceBeans != null) {
                sb.append("\n"+"SelectTaskDesc clause: ").append(getSelectTaskInstanceDesc());
                sb.append("\n"+"SelectTaskTemplateDesc clause: ").append(getSelectClauseTaskTemplateDesc());
            }
        }
        
        if (this.processInstanceBeans != null) {
            sb.append("\n"+"processInstanceBeans: ").append((Object) getWorkItemAdministrationFilterAttributes().getAttribute("piids"));
        }
        
        return sb.toString();
    }

    /**
    * Sets the task display names of the task instance beans in the work item beans.
    * @param resultBeans
    * @return List of updated work item beans
    */
    private List<WorkItemBeanExt> addDisplayNames (List<WorkItemBeanExt> resultBeans) {
        if (resultBeans != null) {
            for (Iterator<WorkItemBeanExt> wiIt = resultBeans.iterator(); wiIt.hasNext();) {
                WorkItemBeanExt wiBean = (WorkItemBeanExt) wiIt.next();
                OID oid = wiBean.getObjectID();
                // Only work items on task instances are matched. A task instance not among the
                // beans leaves the display name unset.
                if (oid != null && oid instanceof TKIID) {
                    TaskInstanceBeanExt taskInstanceBean = (TaskInstanceBeanExt) this.taskInstanceBeans.get((TKIID) oid);
                    if (taskInstanceBean != null) {
                        wiBean.setLocalisedTaskDisplayName(taskInstanceBean.getDisplayName().getString(getLocale()), getLocale());
                    }
                }
            }
        }
        return resultBeans;
    }      

    protected Object createBean(QueryResultSetWrapper wiWrapper) {
        // For work items on a task, the template ID is checked against the description cache while
        // beans are created, before addTaskInfo decides whether the template description query is
        // needed.
        WorkItemBeanExt wiBean = new WorkItemBeanExt(wiWrapper.getHTMQueryResultSet(), getConnection(), getLocale());
        // object type 5: work item on a task
        if (5 == wiBean.getObjectType()) {
            TKTID taskTemplateID = null;
            if ((taskTemplateID = wiBean.getTaskTemplateID()) != null) {
                checkDescCacheForTaskTemplate(taskTemplateID.toString());
            }                
        }
        return wiBean;
    }   
}
