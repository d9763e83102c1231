/*
 * Runs an escalation query through the HTM query base. It widens the select clause with escalation
 * and task instance description columns and turns each result row into an EscalationBeanExt. When
 * a locale is set, it may run up to two follow-up queries with the same where clause, one for
 * escalation template descriptions and one for task template descriptions. It then writes resolved
 * display names and descriptions onto each bean for that locale. Template entries are matched to
 * beans by escalation ID string and are stored in a description cache keyed by template ID.
 * executeHTMQuery resets the follow-up query flags before building beans and reads them only
 * afterwards, so the cache checks in createBean happen in between.
 */
package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.util.QueryResultSetWrapper;
import com.ibm.bpe.api.OID;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.ESTID;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKTID;
import com.ibm.task.clientmodel.bean.EscalationBeanExt;
import com.ibm.task.clientmodel.util.LocalisedDescEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * Defines a query which returns escalation information, including the
 * localised display names and descriptions of the escalations and their tasks.
 */
public class EscalationQuery extends HTMQuery
{

    /**
     * 
     * Standard copyright message.
     */
    public static final String COPYRIGHT =
    "\n\n(C) Copyright IBM Corporation 2005, 2009.\n\n"; //$NON-NLS-1$

    /** 
     * Constant with class attribute type as value for escalation query
     * 
     */
    public static final String TYPE = HTMQueryConstants.ESCALATIONSQUERYTYPE;
    
    /**
     * Creates a default query
     */
    public EscalationQuery()
    {
        // The attributes object supplies the default select clause, which joins escalation columns
        // with task and work item columns, together with the escalation filter attributes.
        super(new EscalationQueryAttributes());
        setType(TYPE); //$NON-NLS-1$
    }

    /*
     * @see com.ibm.bpc.clientcore.BPCQuery#getQueryString()
     */
    protected String getQueryString()
    {
        // Starts from the base query text and adds each of the four description clauses on its own
        // labelled line.
        StringBuffer buf = new StringBuffer(super.getQueryString());
        buf.append("\nSelectEscalationDesc clause: ").append(getSelectEscalationDesc());
        buf.append("\nSelectTaskDesc clause: ").append(getSelectTaskInstanceDesc());
        buf.append("\nSelectEscalationTemplateDesc clause: ").append(getSelectClauseEscalationTemplateDesc());
        buf.append("\nSelectTaskTemplateDesc clause: ").append(getSelectClauseTaskTemplateDesc());
        return buf.toString();
    }
    
    /*
     * @see com.ibm.task.clientmodel.query.HTMQuery#executeHTMQuery()
     */
    protected List executeHTMQuery() throws ClientException {
        if (BPCClientTrace.isTracing) BPCClientTrace.entry();
        
        // Clears the follow-up query flags before transformToBeans runs below, because
        // createBean's cache checks run once per bean during that call and the flags are read only
        // after it.
        resetQueryForTaskTemplateDesc();
        resetQueryForEscTemplateDesc();
        
        QueryResultSet result = null;

        // create select clause
        String selectClause = getSelectClause();
        // retrieve display names & description as well!
        if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "add escalation and " +
                        "task display name and description to query!");            
        // The escalation and task instance description columns go into the same select, so one
        // query returns both the bean data and the descriptions that are read from the result
        // below.
        selectClause = selectClause + ", " + getSelectEscalationDesc();
        selectClause = selectClause + ", " + getSelectTaskInstanceDesc();

        String whereClause = getWhereClause();
        // Uses the widened select with the plain where clause, order clause and threshold; both
        // follow-up queries reuse this where clause unchanged.
        result = executeGenericHTMQuery(selectClause, whereClause, getOrderClause(), getThreshold());
        // Building the beans walks the result through the wrapper and calls createBean for each
        // row; the same result set is then read again to build the two description maps.
        List beans = transformToBeans(new QueryResultSetWrapper(result));

        // create hashmap with the escalation display names and descriptions
        Map taskDescs = getEscalationDescValues(result);              

        // create hashmap with the task instance display names and descriptions
        Map escTemplateDescs = getTaskInstanceDescValues(result);
                
        // taskDescs holds the escalation descriptions and escTemplateDescs holds the task instance
        // descriptions; they are passed to addDescValues in those positions. The two template maps
        // stay null unless their follow-up query runs and returns a result set.
        Map escTempDescVal = null;
        Map taskTempDescVal = null;
        // Without a locale no localised values are set, and the beans are returned as built.
        if ( getLocale() != null ) {
                        
            // continue with first step ESCALATION_TEMPLATE query if necessary
            if ( getQueryForEscTemplateDesc() ) {
            	if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                		"Additional escalation template description query!");
                QueryResultSet escTempResultSet = executeEscalationTemplateDescQuery(whereClause);
                // A null result set leaves escTempDescVal null, which addDescValues treats as
                // having no escalation template entries.
                if ( escTempResultSet != null ) {
                    escTempDescVal = getEscalationTemplateDescValues(escTempResultSet);                	
                }
                else { // no result set
                	if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                			"Escalation template description query returned null!");                	
                }
            }
            else  {
            	if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
    					"No additional escalation template description query needed!");            		            	
            }
            
            // check for second query ESCALATION -> TEMPLATE -> TASK_TEMPLATE -> DESCRIPTION
            if ( getQueryForTaskTemplateDesc() ) {
            	if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                		"Additional task template description query!");
                QueryResultSet taskTempResultSet = executeTaskTemplateDescQuery(whereClause);
                // As above, a null result set leaves taskTempDescVal null, so no task template
                // entries are looked up.
                if ( taskTempResultSet != null ) {
                	taskTempDescVal = getTaskTemplateDescValues(taskTempResultSet);               	
                }
                else { // no result set
                	if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                			"Task template description query returned null!");                	
                }
            }
            else  {
            	if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
    					"No additional task template description query needed!");            		            	
            }        	                    
            
            // addDescValues updates the beans in place and returns the same list.
            beans = addDescValues(beans, taskDescs, escTempDescVal, escTemplateDescs, taskTempDescVal);            
        }

        if (BPCClientTrace.isTracing) BPCClientTrace.exit("returning " + beans.size() + " instances"); 
        return beans;
    }    
    
    /*
     * add Description Values for getQueryForEscTemplateDesc, getQueryForTaskTemplateDesc
     */
    private List addDescValues(List beans, 
    		                   Map escDescVal, 
    		                   Map escTempDescVal,
    		                   Map taskDescVal,
    		                   Map taskTempDescVal) {
    	  
        // Every map is keyed by the escalation ID string. The two instance description maps are
        // read without a null check, so they must be non-null, while either template map may be
        // null.
        if (beans != null) {
            Iterator iter = beans.iterator();
            while (iter.hasNext()) {                
                EscalationBeanExt bean = (EscalationBeanExt) iter.next();
                String escalationID = bean.getID().toString();

                // lookup the escalation description
                LocalisedDescEntry escLocDesc = (LocalisedDescEntry) escDescVal.get(escalationID);

                // check if is necessary to check for template description
                LocalisedDescEntry escLocTemplDesc = null;
                if ( escTempDescVal != null ) {
                    escLocTemplDesc = (LocalisedDescEntry) escTempDescVal.get(escalationID);
                }
                
                LocalisedDescEntry taskLocDesc = 
                    (LocalisedDescEntry) taskDescVal.get(escalationID);
                
                // check if is necessary to check for template description
                LocalisedDescEntry taskLocTemplDesc = null;
                if ( taskTempDescVal != null ) {
                	taskLocTemplDesc = (LocalisedDescEntry) taskTempDescVal.get(escalationID);
                }                               
                // The returned bean is the same object, so the list element is already updated and
                // the reassignment has no further effect.
                bean = addDescValuesToBean( bean, escLocDesc, escLocTemplDesc, taskLocDesc, taskLocTemplDesc);
            }
        }
        return beans;
    }

    /*
     * Add values of localised description arrays to bean
     */
    private EscalationBeanExt addDescValuesToBean(EscalationBeanExt bean,
    		                                      LocalisedDescEntry escInstDesc,
    		                                      LocalisedDescEntry escTemplDesc,
    		                                      LocalisedDescEntry taskInstDesc,
    		                                      LocalisedDescEntry taskTemplDesc) {

        // This method is only reached when getLocale() is non-null, and the trace below relies on
        // that.
        Locale locale = getLocale();
       
        // check for template description in cache
        ESTID  escTemplateID = bean.getEscalationTemplateID();
        // An escalation template entry from the follow-up query is cached under the escalation
        // template ID; beans without that ID skip this step.
        if ( escTemplateID != null ) {
            String escTemID = escTemplateID.toString();
            if ( escTemplDesc != null ) {
            	// add data to cache            	
                addEscTemplateDescriptionToCache(escTemID, escTemplDesc);
            }
            else {
            	taskTemplDesc = getTaskTemplateDescriptionFromCache(escTemID);
            }
        }
        
        // check for task template description in cache
        TKTID  taskTemplateID = bean.getTaskTemplateID();
        // A task template entry from the follow-up query is cached under the task template ID. If
        // none came back, an entry cached earlier under that ID is used instead, if one exists.
        if ( taskTemplateID != null ) {
        	String taskTemID = taskTemplateID.toString();
        	if ( taskTemplDesc != null ) {
        		// add data to cache
        		addTaskTemplateDescriptionToCache(taskTemID, taskTemplDesc);
        	}        	
        	else {
        		// now check for data in cache with task template id        	
        		taskTemplDesc = getTaskTemplateDescriptionFromCache(taskTemID);
        	}
        }

        // Each resolved value combines an instance entry with its template entry; the task gets
        // only a display name and no description.
        String displayName = LocalisedDescEntry.getResolvedInstanceDisplayName(escInstDesc, escTemplDesc);
        String description = LocalisedDescEntry.getResolvedInstanceDescription(escInstDesc, escTemplDesc);
        String taskDisplayName = LocalisedDescEntry.getResolvedInstanceDisplayName(taskInstDesc, taskTemplDesc);

        if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG,
                "Setting localized values for " + bean.getID() + " for locale "
                + locale.toString() + " -> displayName: " + displayName + ", description: "
                + description + ", taskDisplayName: " + taskDisplayName);

        // All three values are set for the query locale taken above.
        bean.setLocalisedDisplayName(displayName, locale);
        bean.setLocalisedDescription(description, locale);
        bean.setLocalisedTaskDisplayName(taskDisplayName, locale);

        return bean;
    }
    
    /*
     * @see com.ibm.task.clientmodel.query.HTMQuery#createBean(
     *               com.ibm.bpc.clientcore.util.QueryResultSetWrapper)
     */
    protected Object createBean(QueryResultSetWrapper rsw)
    {
        // Builds the bean from the wrapped result set's current row, with this query's connection
        // and locale.
        EscalationBeanExt bean = 
            new EscalationBeanExt(rsw.getHTMQueryResultSet(),
                    getConnection(),
                    getLocale());

        // Checks the description cache for the bean's task template ID and escalation template ID,
        // skipping either check when that ID is null. These calls run between the flag resets and
        // the flag reads in executeHTMQuery.
        TKTID taskTempID = bean.getTaskTemplateID();
        if ( taskTempID != null ) {
            String ttID = taskTempID.toString();
            checkDescCacheForTaskTemplate(ttID);
        }
      
        
        // escalation template ID
        ESTID templateID = bean.getEscalationTemplateID();
        if ( templateID != null ) {
            String tID = templateID.toString();
            checkDescCacheForEscTemplate(tID);
        }
        
        return bean;
        
    }    
    /*
     * @see com.ibm.task.clientmodel.query.HTMQuery#getID(Object)
     */
    protected OID getID(Object bean) {
       // The cast throws ClassCastException for any object that is not an EscalationBeanExt.
       return ((EscalationBeanExt)bean).getID();      
    }   
}
