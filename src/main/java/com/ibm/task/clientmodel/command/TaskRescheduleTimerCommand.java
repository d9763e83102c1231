/*
 * Reschedules a timer of a single task instance, using the TaskTimer held by a
 * TaskRescheduleTimerContext. checkPreconditions requires the task to be a TaskInstanceBeanExt, at
 * least one work item with an assignment reason in EXPECTED_AUTHORIZATIONS, and a changeable
 * timer. executeTaskCommand updates the timer, updates the task and reloads it when the timer
 * allows. A task deleted meanwhile is recognized through the cause chain of a RuntimeException; it
 * only turns the reload off instead of failing the command.
 */
package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.exception.NotAuthorizedException;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TaskDoesNotExistException;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.WorkItem;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.bean.TaskInstanceBeanExt;
import com.ibm.task.clientmodel.exception.TaskIsSuspendedException;
import com.ibm.task.clientmodel.exception.TaskWrongStateAndKindException;
import com.ibm.task.clientmodel.util.TaskTimer;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * TaskRescheduleTimerCommand.
 * Updates the timer given in the TaskRescheduleTimerContext for a single
 * task instance and updates (and if possible reloads) the task.
 */
public class TaskRescheduleTimerCommand extends TaskCommand {

    public static final String COPYRIGHT 
        = "\n\n(C) Copyright Sample Vendor 2009.\n\n";

    /**
     * Assignment reasons, compared by value with each work item's getAssignmentReason, that allow
     * rescheduling; one match among the work items is enough.
     */
    protected static Set<Integer/*WorkItem.reason*/> EXPECTED_AUTHORIZATIONS = new HashSet<Integer>(5);
    
    static {
        EXPECTED_AUTHORIZATIONS.add(new Integer(7));
        EXPECTED_AUTHORIZATIONS.add(new Integer(2));
        EXPECTED_AUTHORIZATIONS.add(new Integer(9));
        EXPECTED_AUTHORIZATIONS.add(new Integer(4));
        EXPECTED_AUTHORIZATIONS.add(new Integer(6));
    }
    
    public TaskRescheduleTimerCommand() {
        super("rescheduleTimers", null);
    }
    
    /**
     * Updates the timer of the task, then updates the task and reloads it
     * if the timer allows it. Same parameters as in superclass.
     */
    protected void executeTaskCommand(HumanTaskManagerService htm, TaskInstanceBean ti) throws TaskException, RemoteException, ClientException {
    	// getContext must yield a TaskRescheduleTimerContext; its TaskTimer carries the new timer
    	// values and the reloadable flag read below.
    	TaskRescheduleTimerContext context = (TaskRescheduleTimerContext) getContext(TaskRescheduleTimerContext.class);
    	TaskTimer timer = context.getTaskTimer();
    	if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "About to call updateTimer()." + timer); }
        try {
            timer.updateTimer();
            // The cast relies on the assertion in checkPreconditions that the task is a
            // TaskInstanceBeanExt.
            TaskInstanceBeanExt tiExt = (TaskInstanceBeanExt) ti;
            tiExt.updateTask();
            if (timer.isTaskReloadable()) {
            	tiExt.reloadTask();
            }
        // a task deleted in the meantime is tolerated, other failures are rethrown
        } catch (RuntimeException tdnex) {
            if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, tdnex); }
            // Only a TaskDoesNotExistException two causes down is tolerated:
            // RuntimeException(X(TaskDoesNotExistException)) marks the timer not reloadable and
            // returns normally, while a TaskDoesNotExistException that is the direct cause is
            // rethrown wrapped.
            if (tdnex.getCause() != null) {
                Throwable cause = tdnex.getCause();
                if (cause != null) {
                    cause = cause.getCause();
                }
                if ((cause != null) && (cause instanceof TaskDoesNotExistException)) {
                	// Clearing the flag records on the timer from the context that the task cannot
                	// be reloaded.
                	timer.setTaskReloadable(false);
                    if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Task is deleted in the meantime"); }
                } else {
                    throw new RuntimeException (tdnex);
                }
            } else {
                // Without any cause, the exception is rethrown unchanged rather than wrapped.
                throw tdnex;
            }
        }
    	if (BPCClientTrace.isTracing) { BPCClientTrace.exit(); }
    }

    public boolean isMultiSelectEnabled() {
        // Only one task is handled, matching the single timer held by the context.
        return false;
    }    

    /**
     * Checks that one of the work items has an expected assignment reason
     * and that the timer of the task can be changed.
     */
    protected void checkPreconditions(TaskInstanceBean ti, WorkItem[] workItems, Locale loc) throws TaskException,
    	TaskIsSuspendedException, TaskWrongStateAndKindException, NotAuthorizedException {
    	// Checked first so that the casts here and in executeTaskCommand hold.
    	Assert.assertion(ti instanceof TaskInstanceBeanExt, "task must be of type " + TaskInstanceBeanExt.class.getName());
    	
        boolean valid = false;
        // An empty work item array leaves valid false and ends in NotAuthorizedException.
        for (int i=0; i<workItems.length; i++) {
            if (EXPECTED_AUTHORIZATIONS.contains(workItems[i].getAssignmentReason())) {
                valid = true;
                break;
            }
        }
        if (! valid) {
            throw new NotAuthorizedException(null);
        }

        
        // When the timer cannot be changed, the exception names the cause: a suspended task
        // reports its localized display name, and any other task reports its state and kind,
        // converted to strings for the locale, plus its name.
        if (!((TaskInstanceBeanExt)ti).isTimerChangeable()) {
            if (ti.isSuspended()) {
                if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No reason found for unavailable action!"); }
                throw new TaskIsSuspendedException(new Object[]{ti.getDisplayName(loc)});
            } else {
                if (BPCClientTrace.isTracing) { BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No reason found for unavailable action!"); }
                throw new TaskWrongStateAndKindException(new Object[]{ 
                        TaskInstanceBean.getConverter("state").getAsString(
                                new Integer(ti.getState()), loc), 
                        TaskInstanceBean.getConverter("kind").getAsString(
                                new Integer(ti.getKind()), loc), 
                        ti.getName()});
            }
        } 
    }
}
