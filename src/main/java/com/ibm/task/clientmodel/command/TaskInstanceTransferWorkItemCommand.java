/*
 * Transfers a selection of work items to one recipient by grouping them by assignment reason and
 * owner, then making one bulkTransferWorkItem call per group. executeBulkCommand first builds
 * lookup maps from the selected beans. Then, for each group, it calls the service and records each
 * failed item in errorList under that bean's error id. It also adds a transfer message to
 * messageList for every item of the group that did not fail. The base class's execute runs
 * checkParameters before this method, so the recipient read from the WorkItemContext is already
 * known to be non-blank.
 */
package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.command.WorkItemContext;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.MissingParameterException;
import com.ibm.bpc.clientcore.exception.MissingParametersException;
import com.ibm.bpc.clientcore.exception.WrongTypeForCommandException;
import com.ibm.bpc.clientcore.util.ClientMessage;
import com.ibm.bpc.clientcore.util.ClientMessageImpl;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.TaskResult;
import com.ibm.task.clientmodel.bean.WorkItemBeanExt;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.ejb.EJBException;

/**
 * TaskInstanceTransferWorkItemCommand
 * 
 * Transfers the selected work items to the recipient given in the WorkItemContext.
 * The work items are grouped by reason and owner, and each group is transferred
 * with one call to HumanTaskManagerService.bulkTransferWorkItem(...).
*/

public class TaskInstanceTransferWorkItemCommand extends TaskInstanceWorkItemCommand {

	public static final String COPYRIGHT 
	= "\n\n(C) Copyright Sample Vendor 2005, 2009.\n\n";
	
	/**
	 * Passing true makes the base class's execute hand the whole selection to executeBulkCommand
	 * instead of calling executeHTMCommand for each item.
	 */
	public TaskInstanceTransferWorkItemCommand() {
		super(true);
	}
	
	protected void executeBulkCommand(HumanTaskManagerService htm, List<Object> selectedObjs, Map<Object, Exception> errorList, List<ClientMessage> messageList) throws ClientException {
		
		if (BPCClientTrace.isTracing) { BPCClientTrace.entry(); }
		// getContext throws if the context is unset or not a WorkItemContext; the recipient and
		// the locale used below both come from it.
		WorkItemContext workItemContext = (WorkItemContext) getContext(WorkItemContext.class);
		
		// Maps each bean's error id to the bean itself, so a successful item can be traced back to
		// its bean to get its display name.
		Map errorsByID = new HashMap();
		
		// Map errorsHelperByID<String, String> <WorkItemKey, ErrorId>
		Map errorsHelperByID = new HashMap();
		
		// Map taksIDsMap<String, List> <TaskIdMapKey, List<TKIID>>
		Map taksIDsMap = new HashMap();
		
		// Map with all selected TKIIDs
		Map workItemByTKIIDString = new HashMap();
		
		for (int i = 0; i < selectedObjs.size(); i++) {
				
			Object o = selectedObjs.get(i);
			// Any entry that is not a WorkItemBeanExt aborts the whole command before any service
			// call is made, because all grouping happens in this first loop.
			if (!(o instanceof WorkItemBeanExt)){
				throw new WrongTypeForCommandException(new Object []{getClass(), o.getClass(), WorkItemBeanExt.class});
			}
			
			WorkItemBeanExt workItemBeanExt = (WorkItemBeanExt) o;
	
			// Fill errorsByID for each Object with entry <Object.ErrorId, Object>
			errorsByID.put(workItemBeanExt.getErrorID(), workItemBeanExt);
			
			// errorsHelper<String, String> <WorkItemKey, ErrorId>
			TKIID taskId = (TKIID) workItemBeanExt.getObjectID();
			int reason = workItemBeanExt.getReason();
			String owner = null;
			// The owner part of the keys is the literal EVERYBODY for items assigned to everybody,
			// otherwise the owner, falling back to the group name when there is no owner; if both
			// are null, concatenation puts "null" into the key.
			if(workItemBeanExt.isAssignedToEverybody()){
				owner = "EVERYBODY";
			} else {
				owner = workItemBeanExt.getOwner();
				if(owner == null){
					owner = workItemBeanExt.getGroupName();
				}
			}
			
			// Keyed by task id, reason and owner so that a failed group or a TaskResult can find
			// the error id later; two selected items with the same three values share one key, and
			// the later item's error id is kept.
			errorsHelperByID.put(getKeyForWorkItemIdMap(taskId, workItemBeanExt.getReason(), owner), workItemBeanExt.getErrorID());
			
			// string for taskIDsMap key
			String keyForTaskIdsMap = getKeyForTaskIdsMap(reason, owner);
			
			// fill taksIDsMap with entries for each reason/owner combination and the corresponding TKIID
			List tkiids = (List) taksIDsMap.get(keyForTaskIdsMap);
			// Lists are created lazily for each reason/owner key and sized to the whole selection
			// as an upper bound.
			if(tkiids == null){
				tkiids = new ArrayList(selectedObjs.size());
				taksIDsMap.put(keyForTaskIdsMap, tkiids);
			}
			
			tkiids.add(taskId);
			
			workItemByTKIIDString.put(taskId.toString(), taskId);
		}
		
		// Each entry becomes one service call; HashMap iteration gives no fixed order between
		// groups.
		for (Iterator iterator = taksIDsMap.entrySet().iterator(); iterator.hasNext();) {
			
			Entry tksMapEntry = (Entry) iterator.next();
			
			String taskIdsMapKey = (String) tksMapEntry.getKey();
			List tkiids = (List) tksMapEntry.getValue();
			
			TKIID[] tkiidsArray = (TKIID[]) tkiids.toArray(new TKIID[0]);
			// Reason and owner are parsed back from the group key: for "2@u@x", indexOf finds the
			// first @, so the reason is parseInt("2") = 2 and the owner is "u@x", which keeps any
			// @ inside the owner.
			int workItemReason = getReasonFromKeyForTaskIdsMap(taskIdsMapKey);
			String workItemOwner = getOwnerFromKeyForTaskIdsMap(taskIdsMapKey);
			
			String workItemRecipient = workItemContext.getRecipient();
			
			List taskResults = null;
			// Holds the string form of each task id in this group that failed; the message loop
			// below skips those ids.
			List finishedTasks = new ArrayList();
			// Cleared when the whole call throws a TaskException, so per-result handling is
			// skipped for this group.
			boolean addException = true;
			
			if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "About to call bulkTransferWorkItem for selected workitems"); }
			if (BPCClientTrace.isTracing) { 
				BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Calling HumanTaskManagerService.bulkTransferWorkItem(" + tkiidsArray.toString() + ", " 
							+ workItemReason + ", " + workItemOwner + ", " + workItemRecipient + ")"); 
			}
			try {
				// A RemoteException or EJBException aborts the whole command; groups already
				// transferred get no messages, because execute then never reaches setMessages.
				taskResults = htm.bulkTransferWorkItem(tkiidsArray, workItemReason, workItemOwner, workItemRecipient);
			} catch (RemoteException rex) {
				throw new CommunicationException(new Object[]{getClass().getName()}, rex);
			} catch (EJBException eex) {
				throw new CommunicationException(new Object[]{getClass().getName()}, eex);
			} catch (TaskException tx) {
				if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Exception from HumanTaskManagerService.bulkTransferWorkItem: " + tx.getMessage()); }
				
				String tkiidKey;
				// add taskException for each combination of tiid with workitem
				for (Iterator localIterator = tkiids.iterator(); localIterator.hasNext();) {
					
					TKIID tiid = (TKIID) localIterator.next();
					// The group-wide TaskException is recorded against every task id of the group,
					// using the same reason and owner that built the key in the first loop.
					tkiidKey = getKeyForWorkItemIdMap(tiid, workItemReason, workItemOwner);
					
					errorList.put(errorsHelperByID.get(tkiidKey), tx);
					finishedTasks.add(tiid.toString());
				}
				addException = false;
			}
			
			// Only results that carry a TaskException are handled; a result without one counts as
			// transferred.
			if (addException && (taskResults != null)) {
				for (Iterator iterator2 = taskResults.iterator(); iterator2.hasNext();) {
					TaskResult taskResult = (TaskResult) iterator2.next();
					String taskIdMapKey = getKeyForWorkItemIdMap(taskResult.getTKIID(), workItemReason, workItemOwner); 
					if (taskResult.getTaskException() != null){
						if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Exception for " + taskIdMapKey + ": " + taskResult.getTaskException().getMessage()); }
						errorList.put(errorsHelperByID.get(taskIdMapKey), taskResult.getTaskException());
						finishedTasks.add(taskResult.getTKIID().toString());
					}
				}
			}
			
			// generate clientmessages for tkiids without exceptions
			for(Iterator iterMeMore = tkiids.iterator(); iterMeMore.hasNext();){
				TKIID taskId = (TKIID) iterMeMore.next();
				if(!finishedTasks.contains(taskId.toString())){
					// The display name is found by going from task id to work item key, from that
					// key to the error id, and from the error id to the bean, then localized with
					// the context's locale.
					String taskDisplayName = ((com.ibm.task.clientmodel.bean.WorkItemBeanExt)errorsByID.get(errorsHelperByID.get(getKeyForWorkItemIdMap(taskId, workItemReason, workItemOwner)))).getTaskDisplayName().getString(workItemContext.getLocale());
					// Message parameters are the display name, the numeric reason and the
					// recipient.
					messageList.add(new ClientMessageImpl("TASK.WORKITEM.TRANSFERED.MSG", new Object[] {taskDisplayName, new Integer(workItemReason), workItemRecipient}));
				}
			}
		} 
		if (BPCClientTrace.isTracing) { BPCClientTrace.exit(); }
	}
	
	protected void executeHTMCommand(HumanTaskManagerService htm, Object id, List<ClientMessage> messageList) throws ClientException, TaskException, RemoteException, EJBException {
		// Not reached in the shown flow, since the constructor selects bulk mode and execute then
		// calls only executeBulkCommand.
		Assert.assertion(false, "This method should not be called!");		
	}
	
	private String getKeyForWorkItemIdMap(TKIID taskId, int reason, String owner){
		// Work item key: task id, reason and owner joined with @; for example, task id T, reason 2
		// and owner u give "T@2@u".
		return taskId.toString() + "@" + reason + "@" + owner;
	}
	
	private String getKeyForTaskIdsMap(int reason, String owner){
		// Group key: reason and owner, for example "2@u"; the reason comes first, so the first @
		// always ends it.
		return reason + "@" + owner;
	}
	
	private String getOwnerFromKeyForTaskIdsMap(String key){
		String owner = key.substring(key.indexOf("@") + 1);
		// "null" is what concatenating a null owner produces in getKeyForTaskIdsMap, so it is
		// turned back into null for the service call.
		return ("null".equals(owner)) ? null : owner;
	}
	
	private int getReasonFromKeyForTaskIdsMap(String key){
		return Integer.parseInt(key.substring(0, key.indexOf("@")));
	}
 
    /**
     * Check that the mandatory parameters are given.
     */
    protected void checkParameters() throws MissingParameterException, MissingParametersException, ClientException {
            WorkItemContext context = (WorkItemContext) getContext(WorkItemContext.class);
            String trec = context.getRecipient();
            // A recipient that is null, empty or only whitespace counts as missing and stops
            // execute before any service lookup.
            boolean isEmpty = (trec == null) || (trec.trim().length() == 0);
            if (isEmpty) {
                    throw new MissingParameterException(new Object[]{context.getLabelRecipient()});
            }
    }
}
