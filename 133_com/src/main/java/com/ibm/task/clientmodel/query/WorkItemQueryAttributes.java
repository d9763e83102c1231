package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryAttributes;
import com.ibm.bpc.clientcore.OrderInfo;
import com.ibm.task.clientmodel.bean.WorkItemBeanExt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * This class defines all the attributes available for query work items.  
 */
public class WorkItemQueryAttributes extends BPCQueryAttributes {

    public static final String COPYRIGHT = 
        "\n\n(C) Copyright IBM Corporation 2007, 2009.\n\n";

    // The default order condition, defined in a simple list
    protected static List< OrderInfo> defaultOrderElements = new ArrayList<OrderInfo>();
    /** static entries for default order set for this attribute class */
    static {
        // Newest work items come first by default. "creationTime" is a bean property name, mapped
        // to a column through getOrderColumnsMap.
        defaultOrderElements.add( new OrderInfo("creationTime", "DESC"));
    }

    /* 
     * The default select clause; DISTINCT returns each work item only once
     */
    private static final String SELECT_CLAUSE = 
        "DISTINCT WORK_ITEM.WIID, WORK_ITEM.CREATION_TIME, WORK_ITEM.EVERYBODY, WORK_ITEM.GROUP_NAME, "
        + "WORK_ITEM.OBJECT_ID, WORK_ITEM.OBJECT_TYPE, WORK_ITEM.OWNER_ID, WORK_ITEM.REASON";

    /**
     * Work items are identified by the WIID column of the WORK_ITEM table.
     */
    public WorkItemQueryAttributes() {
        super(HTMQueryConstants.WORKITEM_ENITITYTYPE, 
             "WORK_ITEM",
             "WIID");
        setFilterAttributes(new WorkItemFilterAttributes());
        // Every instance is given the same static list object.
        setOrderInfoList(defaultOrderElements);
    }

    protected BPCQueryAttributes getNewInstance() {
        return new WorkItemQueryAttributes();
    }

    protected String getSelectClauseDefault () {
        return SELECT_CLAUSE;
    }

    protected Map<String,String> getOrderColumnsMap() {
        return WorkItemBeanExt.propertyNameToDBMap;
    }     
}
