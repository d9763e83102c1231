/*
 * Builds the list of work item beans for a query. A system administrator gets the inherited
 * WorkItemQuery result. Any other user gets one getAllWorkItems service call for each TKIID key of
 * the task instance bean map. Each returned work item becomes a WorkItemBeanExt labelled with its
 * task's display name in the query locale. The task instance beans must be set first through
 * setTaskInstanceBeans, or getTaskInstanceBeans throws PropertyNotSetException.
 */
package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.PropertyNotSetException;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.WorkItem;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.bean.WorkItemBeanExt;
import com.ibm.task.clientmodel.exception.HTMCommandException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

public class TaskWorkItemQuery extends WorkItemQuery {

    public static final String COPYRIGHT = 

    "\n\n(C) Copyright IBM Corporation 2005, 2009.\n\n";
    
    /**
     * For a system administrator the query of WorkItemQuery is executed.
     * Otherwise this method executes the method 
     * HumanTaskManagerService.getAllWorkItems() in a loop for all 
     * TKIIDs defined in the task instance beans. 
     */
    public List executeHTMQuery () throws ClientException {
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.entry("getAllWorkitems");
        }
        List result;
        // Administrators take the inherited path, which runs one generic query instead of one
        // service call per task.
        if (isSystemAdmin()) {
            result = super.executeHTMQuery();
        } else {
            Map taskInstanceBeans = getTaskInstanceBeans(); 
            // getTaskInstanceBeans already throws when the map is null or empty, so this
            // precondition repeats that rule.
            Assert.precondition(taskInstanceBeans != null && taskInstanceBeans.size() > 0,
                "Task instance beans required as parameter! Use method 'setTaskInstanceBeans()'.");
            try {
                HumanTaskManagerService htm = getService();
                result = new ArrayList();
                WorkItem[] workitems = null;
                // The keys are TKIIDs because setTaskInstanceBeans maps each bean's ID to the
                // bean. Results therefore follow the map's iteration order, not the order the
                // beans were given in.
                for (Iterator it = taskInstanceBeans.keySet().iterator(); it.hasNext(); ) {
                    TKIID tkiid = (TKIID) it.next();
                    if (BPCClientTrace.isTracing) {
                        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                            "getAllWorkitems for TKIID " + tkiid.toString());
                    }
                    workitems = htm.getAllWorkItems(tkiid);
                    if (BPCClientTrace.isTracing) {
                        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, 
                            "getAllWorkitems returned: " + workitems.length + " items for tkiid " + tkiid);
                    }
                    // The helper appends to the list it receives and returns that same list, so
                    // beans pile up across tasks. For example, tasks with 3 and 2 work items give
                    // 5 beans.
                    result = transformAndAddWorkitems(result, tkiid, workitems);
                }
            } catch (TaskException e) {
                throw new  HTMCommandException( new Object[]{"HumanTaskManagerService.getAllWorkitems"}, e);
            } catch (RemoteException e) {
                // Remote and EJB failures both become CommunicationException naming this class;
                // the original cause is not passed on.
                throw new CommunicationException( new Object[] {this.getClass()} );
            } catch (EJBException e) {
                throw new CommunicationException( new Object[] {this.getClass()} );
            }
        }
            
        if (BPCClientTrace.isTracing) {
            BPCClientTrace.exit("returning " + result.size() + " instances");
        }
        return result;
    }

    /**
     * Appends one bean per work item to result, creating the list when it is null, and returns the
     * list.
     */
    private List<WorkItemBeanExt> transformAndAddWorkitems( List<WorkItemBeanExt> result, TKIID  tkiid, WorkItem[] workitems) throws PropertyNotSetException {
        if (result == null) {
            result = new ArrayList<WorkItemBeanExt>(); 
        }
        
        Map taskInstanceBeans = getTaskInstanceBeans();
        
        for (int i = 0; i < workitems.length; ++i) {
            WorkItemBeanExt workitemBean = new WorkItemBeanExt(
                            workitems[i], 
                            getConnection(), 
                            getLocale());
            // The TKIID comes from the map's own key set, so this lookup finds the bean whose
            // display name labels every work item of that task.
            TaskInstanceBean tiBean = (TaskInstanceBean) taskInstanceBeans.get(tkiid);
            workitemBean.setLocalisedTaskDisplayName(tiBean.getDisplayName().getString(getLocale()), getLocale());
            result.add(workitemBean);
        }
        return result;
    }
 
}
