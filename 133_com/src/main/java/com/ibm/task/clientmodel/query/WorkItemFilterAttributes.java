package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryFilterAttributes;
import com.ibm.bpc.clientcore.util.QueryUtils;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.TKIID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class defines the filter attributes for the work item query.
 */
public class WorkItemFilterAttributes extends BPCQueryFilterAttributes {
    public static final String COPYRIGHT =
        "\n\n(C) Copyright IBM Corporation 2007, 2009.\n\n";

    public static final String TYPE = HTMQueryConstants.WORKITEM_ENITITYTYPE;
    
    /**
     * Shared by all instances and filled once by the static block below. Each entry pairs an
     * attribute name with its default value.
     */
    private static Map<String, Object> validAttributes = new HashMap<String, Object>();
    /*
    * Allowed work item query attributes.
    */
    static {
        addValidAttribute(TYPE, validAttributes, "tkiids", new String[0]);
        addValidAttribute(TYPE, validAttributes, "piids", new String[0]);
        addValidAttribute(TYPE, validAttributes, "ownerExists", "false");
        addValidAttribute(TYPE, validAttributes, "wiOwners", new String[0]);
        addValidAttribute(TYPE, validAttributes, "wiReasons", new String[0]);
        addValidAttribute(TYPE, validAttributes, "taskInstanceStates", new String[0]);
        addValidAttribute(TYPE, validAttributes, "wiGroups", new String[0]);
    }
    
    public WorkItemFilterAttributes()  {
        super(TYPE, validAttributes);
    }
    
    public BPCQueryFilterAttributes getNewInstance () {
        return new WorkItemFilterAttributes();
    }

    /**
    * Returns the where clause filter condition for the query attributes.
    * 
    * @return WhereClause for the query
    */
    public StringBuffer getWhereFilterCondition () {
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.entry();
        }

        // 75 is only an initial capacity; the buffer grows as conditions are added.
        StringBuffer whereClause = new StringBuffer(75);

        // A null attribute adds no condition, so storing null for the task instance ids removes
        // that restriction.
        if (getAttribute("tkiids") != null){
            QueryUtils.addConditionToWhereClause(whereClause, "AND",
                "WORK_ITEM.OBJECT_ID IN(" + QueryUtils.convertToIDStringList((String[]) getAttribute("tkiids"))+ ")" );
        }
        
        // Process instance ids are matched against the same column as task instance ids, because a
        // work item's OBJECT_ID holds the ID of the object it is attached to.
        if (getAttribute("piids") != null){
            QueryUtils.addConditionToWhereClause(whereClause, "AND",
                "WORK_ITEM.OBJECT_ID IN(" + QueryUtils.convertToIDStringList((String[]) getAttribute("piids"))+ ")" );
        }

        // Only the string "true", in any letter case, adds this condition; "false" and null add
        // nothing.
        if ("true".equalsIgnoreCase((String) getAttribute("ownerExists"))){
            QueryUtils.addConditionToWhereClause(whereClause, "AND", "WORK_ITEM.EVERYBODY = 0");
        }

        if (getAttribute("taskInstanceStates") != null) {
            QueryUtils.addConditionToWhereClause(whereClause, "AND",
                "TASK.STATE IN (" 
                + QueryUtils.convertToStringList((String[]) getAttribute("taskInstanceStates")) + ")");
        }

        //   Generate work item filter conditions
        QueryUtils.addConditionToWhereClause(whereClause, "AND", 
            QueryUtils.getWorkItemFilterCondition(this));

        if (BPCClientTrace.isTracing) {
            BPCClientTrace.exit("where " + whereClause);
        }

        return whereClause;

    }
    
    /**
     * tkiids and piids must arrive as lists of ID objects and are stored as String arrays. Any
     * other value type for these two names is dropped, leaving only a trace entry.
     */
    public void setAttribute(String name, Object value) {
        if ("tkiids".equals(name)) {
            if (value instanceof List) {
                addTaskInstanceIds( (List<TKIID> ) value );
            } else {
                if (BPCClientTrace.isTracing) {
                    BPCClientTrace.trace(TraceLogger.TYPE_EVENT,
                        "Attribute value for 'tkiids' must be a list of TKIIDs, attribute is ignored!");
                }
            }
        }  else if ("piids".equals(name)) {
            if (value instanceof List) {
                addProcessInstanceIds( (List<PIID> ) value );
            } else {
                if (BPCClientTrace.isTracing) {
                    BPCClientTrace.trace(TraceLogger.TYPE_EVENT,
                        "Attribute value for 'piids' must be a list of PIIDs, attribute is ignored!");
                }
            }
        } else {
            super.setAttribute(name, value);
        }
    }
    
    /**
     * Adds a list of task instance ids to the filter attribute.
     * @param taskInstanceIds the list of task instance ids
     */
    public void addTaskInstanceIds(List<TKIID> taskInstanceIds) {
        // A null list stores null, which removes the tkiids condition from the where clause. An
        // empty list stores an empty array.
        String[] values = null;
        if (taskInstanceIds != null) {
            values = new String[taskInstanceIds.size()];
            for (int i = 0; i < taskInstanceIds.size(); i++ ) {
                values[i] = taskInstanceIds.get(i).toString();
            }
        }
        
        // This calls the superclass directly, because this class's setAttribute would see a
        // String[] rather than a List and ignore it.
        super.setAttribute("tkiids", values);
    }    

    
    /**
     * Adds a list of process instance ids to the filter attribute.
     * @param processInstanceIds the list of process instance ids
     */
    public void addProcessInstanceIds(List<PIID> processInstanceIds) {
        String[] values = null;
        if (processInstanceIds != null) {
            values = new String[processInstanceIds.size()];
            for (int i = 0; i < processInstanceIds.size(); i++ ) {
                values[i] = processInstanceIds.get(i).toString();
            }
        }
        super.setAttribute("piids", values);
    }    

    /**
     * Add a filter to admin view: the work item owner must exist.
     */
    public void addWorkItemOwnerExists() {
        setAttribute( "ownerExists", "true");
    }
    
    /**
     * Adds a filter to work item administration view corresponding to specifying the
     * user <strong>userId</strong> for a work item owner.   
     * @param userId The name of the user to be used as filter condition.
     */
    public void addWorkItemOwner(String userId) {
        // Wraps the single user in a one-element array, the same form that addWorkItemOwners
        // takes.
        String[] workItemOwnerValues = {userId};
        setAttribute( "wiOwners", workItemOwnerValues);
    }

    /**
     * Adds a filter to work item administration view corresponding to specifying list of
     * work item owners.  
     * @param workItemOwnerValues An array that contains a list of user names to be used for
     * owner filtering.  
     */
    public void addWorkItemOwners(String[] workItemOwnerValues) {
        setAttribute( "wiOwners", workItemOwnerValues);
    }
    
    /**
     * @param workItemReasons Filter for work item reasons
     */
    public void addWorkItemReasons(int[] workItemReasons) {
        // The int codes are converted to a String array before storing, the same form the other
        // array attributes use.
        setAttribute("wiReasons", QueryUtils.convertToStringArray(workItemReasons));
    }

    /** 
     * Filter for task instance states
     * @param taskInstanceStates
     */
    public void addTaskStates(int[] taskInstanceStates) {
        setAttribute("taskInstanceStates", QueryUtils.convertToStringArray(taskInstanceStates));
        
    }

    /**
     * Sets the groups for the filter condition. Will be used to create the  
     *  filter for query conditions. 
     * @param groupIds The group names of working groups the user participates in.  
     */
    public void setGroups(String[] groupIds) {
        setAttribute("wiGroups", groupIds);
    }
    
}
