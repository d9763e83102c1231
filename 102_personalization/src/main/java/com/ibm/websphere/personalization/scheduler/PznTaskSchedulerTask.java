/*
 * Runs scheduled rule events that are stored as nodes in a JCR workspace. On each wake call, an
 * XPath-style query selects rule-event nodes whose start time has passed and whose next execution
 * time is due or unset. Each result that is not locked is passed to handleTask, which locks it,
 * rechecks it with readyToExecute, advances and saves its next and previous execution times, runs
 * it through a PznRuleTask and then releases the lock. findExecutionTime works out the next
 * execution time with Calendar arithmetic from the node's time unit and optional day property,
 * using the decrement helpers. Subclasses can switch locking off or replace it through the
 * protected lock hooks.
 */
package com.ibm.websphere.personalization.scheduler;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.query.callbacks.XPathDateFormatter;

import java.util.Calendar;
import java.util.Date;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * Holds no per-task state: the only instance field is the locking switch, so one instance can
 * process many nodes in turn.
 */
public class PznTaskSchedulerTask {
                                    
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Built during class initialisation. The ternary caches the Class object in
     * taskSchedulerTaskClass, the same cache every logging call below reuses; because that field
     * has no initializer, the value cached here is not overwritten later in static initialisation.
     */
    private static final Logger log = LogFactory.getLog(PznTaskSchedulerTask.taskSchedulerTaskClass == null ? (PznTaskSchedulerTask.taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : PznTaskSchedulerTask.taskSchedulerTaskClass);

    /**
     * Used in two places: wake checks that this node type is registered, and the query uses it as
     * its element type.
     */
    private static final String TASK_NODE_TYPE = "ibmpznnt:ruleEvent";

    /**
     * The date properties below are compared as formatted strings inside the query in wake, and as
     * Calendars in readyToExecute.
     */
    private static final String START_PROPERTY_NAME = "ibmpzn:start";
    private static final String PREVIOUS_EXEC_PROPERTY_NAME = "ibmpzn:previousExecutionTime";
    private static final String NEXT_EXEC_PROPERTY_NAME = "ibmpzn:nextExecutionTime";
    private static final String STOP_PROPERTY_NAME = "ibmpzn:stop";
    /**
     * Holds one of the time unit strings below; a missing or blank value makes findExecutionTime
     * return null.
     */
    private static final String TIMEUNIT_PROPERTY_NAME = "ibmpzn:timeUnit";
    /**
     * Read as a Long: a Calendar DAY_OF_WEEK value for Weekly and a day of month for Monthly;
     * other units ignore it.
     */
    private static final String DAY_PROPERTY_NAME = "ibmpzn:day";

    /**
     * Time units are compared with String.equals, so matching is case sensitive; any value not
     * listed here yields no next execution time.
     */
    private static final String EVERYTIME = "Everytime";
    private static final String HOURLY = "Hourly";
    private static final String WEEKLY = "Weekly";
    private static final String DAILY = "Daily";
    private static final String MONTHLY = "Monthly";
    private static final String QUARTERLY = "Quarterly";
    private static final String YEARLY = "Yearly";
    /**
     * Appears in the query and in findExecutionTime, which returns the stored start time for it.
     */
    private static final String NO_REPEAT = "NoRepeat";


    /**
     * Creates a fresh instance on every call; instances share only static state.
     */
    public static PznTaskSchedulerTask getInstance() {
        return new PznTaskSchedulerTask();
    }

    
    /**
     * When false, isLocked reports every node as unlocked, so wake hands every query result to
     * handleTask.
     */
    private boolean locking = true;

    /**
     * Returns true if task nodes are checked for locks
     */
    protected boolean isLockingEnabled() {
        return locking;
    }
    
    protected void setLockingEnabled(boolean locking) {
        this.locking = locking;
    }

    /**
     * Returns an opaque handle that handleTask later passes to releaseLock. An override must
     * return something its paired releaseLock accepts, because the default release casts the
     * handle to Lock.
     */
    protected Object acquireLock(Node taskNode) throws RepositoryException {
        return taskNode.lock(false);
    }

    protected void releaseLock(final Node taskNode, final Object lock) throws RepositoryException {
        // A null handle means no lock was taken, so nothing is unlocked.
        if (lock != null) {
            taskNode.unlock((Lock)lock);
        }
    }

    /**
    * Returns true if the node is locked
    *
    * @param node a <code>Node</code> value
    * @return a <code>boolean</code> value
    */
    protected final boolean isLocked(final Node node) throws UnsupportedRepositoryOperationException {
        if (!isLockingEnabled()) {
            return false;
        }
        boolean locked = false;
        try {

            final Lock[] locks = node.getLocks();
            // Any lock on the node counts, whoever holds it; a null or empty array means unlocked.
            locked = locks != null && locks.length > 0;

        } catch (RepositoryException e) {
            log.debug("isLocked", "exception getting lock list", e);
            // An unreadable lock state is treated as locked, so wake skips the node instead of
            // risking a second run.
            locked = true;
        }
        return locked;

    }

    /**
    * Always returns false.
    *
    * @param node a <code>Node</code> value
    * @return a <code>boolean</code> value
    */
    protected final boolean isLockExpired(final Node node) throws UnsupportedRepositoryOperationException {
        return false;
    }

    protected final void releaseExpiredLock(final Node node) throws UnsupportedRepositoryOperationException {

        final String methodName = "releaseExpiredLock";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "releaseExpiredLock", new Object [] {node});
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "releaseExpiredLock", null);
        }

    }

    /**
     * Queries the rule event nodes that are due and handles each one that is not locked
     */
    public void wake() {

        final String methodName = "wake";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "wake", null);
        }

        // Formats the current time in the form the query's date comparisons expect, so the string
        // can be spliced straight into the query text.
        final String currentTimeFormatted = XPathDateFormatter.getInstance().format(new Date());
        // No request context exists for a scheduled run, so null is passed to getWorkspace and to
        // handleTask.
        final RequestContext context = null;
        
        final CmUtility cmUtility = SysCmUtility.getInstance();
        try {
            final Workspace workspace = cmUtility.getWorkspace(context);
            // throws NoSuchNodeTypeException if the rule event node type is not registered
            workspace.getNodeTypeManager().getNodeType(TASK_NODE_TYPE);
            final QueryManager qm = workspace.getQueryManager();
            // A node matches when it is due or unscheduled: its next execution time is at or
            // before now and not after its stop time, or it has none. It must also have started.
            // Finally, it must repeat, have no next time yet, or have its previous run before its
            // start time, which excludes a NoRepeat event already run since its start.
            final StringBuffer queryBuffer = new StringBuffer()
                .append("//element(*,").append(TASK_NODE_TYPE).append(") [ (")
                .append("(@").append(NEXT_EXEC_PROPERTY_NAME).append("<=\"").append(currentTimeFormatted).append("\" and @").append(NEXT_EXEC_PROPERTY_NAME).append("<=@").append(STOP_PROPERTY_NAME).append(") or not(isNotNull(@").append(NEXT_EXEC_PROPERTY_NAME).append(")))")
                .append(" and @").append(START_PROPERTY_NAME).append("<=\"").append(currentTimeFormatted).append("\" ")
                .append(" and (@").append(TIMEUNIT_PROPERTY_NAME).append(" != \"").append(NO_REPEAT).append("\" or not(isNotNull(@").append(NEXT_EXEC_PROPERTY_NAME).append(")) or @")
                .append(PREVIOUS_EXEC_PROPERTY_NAME).append("<@").append(START_PROPERTY_NAME).append(")")
                .append(" ]");
            final String queryString = queryBuffer.toString();

            if (log.isDebugEnabled()) {
                log.debug("wake", "rule events query", queryString);
            }
            final Query query = qm.createQuery(queryString, 1);
            final QueryResultIterator qri = query.execute();
            // A null iterator is treated as an empty result.
            if (qri != null) {
                while (qri.hasNext()) {
                    final QueryResult queryResult = qri.nextQueryResult();
                    final Node taskNode = queryResult.getNode();
                    // locked nodes are skipped
                    if (!isLocked(taskNode)) {
                        // handleTask catches its own exceptions, so one failing event does not end
                        // the loop over the remaining nodes.
                        handleTask(taskNode, context);
                    } else {
                        if (log.isDebugEnabled()) {
                            // Written only at debug level, so a skipped event leaves no record
                            // when debug logging is off.
                            log.debug("wake", "warning - node is locked - rule event will not be executed - this may indicate another node in a cluster is executing this event, a user is modifying this event, or may indicate an inconsistent state", taskNode.getPath());
                        }
                    }
                }
            }

        } catch (NoSuchNodeTypeException e) {
            // Reached when the node type is not registered; no query runs and only a debug record
            // is written.
            if (log.isDebugEnabled()) {
                log.debug("wake", "node type not found for rule event", e);
            }
        } catch (InvalidQueryException e) {
            log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "wake", "exception in rule event scheduler", e);
        } catch (UnsupportedQueryLanguageException e) {
            log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "wake", "exception in rule event scheduler", e);
        } catch (UnsupportedRepositoryOperationException e) {
            log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "wake", "exception in rule event scheduler", e);
        } catch (RuntimeException e) {
            // Runtime failures are logged and swallowed, so wake always returns normally to its
            // caller.
            log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "wake", "exception in rule event scheduler", e);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "wake", null);
        }
    }

    /**
     * Deal with a single task.
     *
     * @param taskNode a <code>Node</code> node to be handled
     * @param context a <code>RequestContext</code> may be null
     */
    protected void handleTask(final Node taskNode, final RequestContext context) {

        final String methodName = "processTask";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "processTask", new Object [] {taskNode, context});
        }

        boolean error = true;
        Object taskLock = null;

        try {

            // If locking throws, the exception is caught below and taskLock stays null, so the
            // finally block has nothing to release.
            taskLock = acquireLock(taskNode);
            final String taskName = taskNode.getName();
            if (log.isDebugEnabled()) {
                log.debug("processTask", "taskName", taskName);
            }
 
            // check again now that the node is locked
            final Date time = new Date();
            // readyToExecute also writes its computed next execution time onto the node, and
            // updateTask then overwrites that value.
            if (readyToExecute(taskNode, time)) {
                // move the next execution time forward before running
                updateTask(taskNode, time);
                // persist the new execution times before running the task
                taskNode.save();
                // The advanced times are saved before runTask, so a task that throws is not
                // retried on the next wake: its saved next time has already moved forward.
                final PznRuleTask task = new PznRuleTask();
                task.runTask(taskNode);
            }
            error = false;

        } catch (AccessDeniedException e) {
            if (log.isDebugEnabled()) {
                // Access denial is logged only at debug level, unlike other failures; the lock is
                // still released in finally.
                log.debug("processTask", "Access Denied Exception caught", e);
            }

        } catch (Exception e) {
            log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "processTask", "exception running a task", e);

        } finally {
            // always release the lock, whether or not the task ran
            if (taskLock != null) {
                try {
                    releaseLock(taskNode, taskLock);
                } catch (Exception e) {
                    // A failed release is logged, not rethrown. Any lock left on the node then
                    // makes isLocked report it as locked, and wake skips it.
                    log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "processTask", "exception releasing a lock", e);
                }
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "processTask", null);
        }
    }

    protected void updateTask(final Node taskNode, final Date time) throws RepositoryException {
        final String methodName = "updateTask";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "updateTask", new Object [] {taskNode});
        }
        // The next time is derived from the wake time, not from the stored next time, so missed
        // runs are not replayed. For example, an Hourly event due at 10:00 but handled at 10:20
        // next falls due at 11:20.
        taskNode.setProperty(NEXT_EXEC_PROPERTY_NAME, findNextExecutionTime(taskNode, time));
        // Records when this run was handled; readyToExecute later compares it against the next
        // time.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        taskNode.setProperty(PREVIOUS_EXEC_PROPERTY_NAME, cal);
        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "updateTask", null);
        }
    }

    protected Calendar findNextExecutionTime(final Node taskNode, final Date fromTime) {
        // Same as findExecutionTime with increment set, which moves one period past fromTime
        // before applying the day rules.
        return findExecutionTime(taskNode, fromTime, true);
    }

    /**
     * With increment false, the result is fromTime adjusted by the unit's day rule without moving
     * a period forward; readyToExecute uses that form to turn a start time into a first execution
     * time.
     */
    protected Calendar findExecutionTime(final Node taskNode, final Date fromTime, final boolean increment) {
        
        final String methodName = "findNextExecutionTime";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "findNextExecutionTime", new Object [] {taskNode, fromTime, Boolean.toString(increment)});
        }

        // A fresh Calendar copied from fromTime, so the caller's Date is not modified; for every
        // unit except NoRepeat this same object is what gets returned.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(fromTime);
        Long day;
        Calendar nextExecutionCal = null;
        final String timeUnit = CmUtility.getStringPropertyValue(taskNode, TIMEUNIT_PROPERTY_NAME);
        // A null or blank time unit skips every branch, leaving nextExecutionCal null.
        if (timeUnit != null && timeUnit.trim().length() > 0) {
            if (log.isDebugEnabled()) {
                log.debug("findNextExecutionTime", "timeUnit", timeUnit);
            }

            if (timeUnit.equals(EVERYTIME)) {
                // Everytime never advances: the result equals fromTime even when increment is set.
                nextExecutionCal = cal;

            } else if (timeUnit.equals(HOURLY)) {
                nextExecutionCal = cal;
                if (increment) {
                    // Calendar.add carries into larger fields, so 10:15 becomes 11:15 and 23:15
                    // becomes 00:15 on the next day.
                    nextExecutionCal.add(Calendar.HOUR, 1);
                }

            } else if (timeUnit.equals(DAILY)) {
                nextExecutionCal = cal;
                if (increment) {
                    nextExecutionCal.add(Calendar.DAY_OF_MONTH, 1);
                }

            } else if (timeUnit.equals(WEEKLY)) {
                nextExecutionCal = cal;
                if (increment) {
                    // Adds seven days, so the weekday of fromTime is kept before any day
                    // adjustment.
                    nextExecutionCal.add(Calendar.DAY_OF_MONTH, 7);
                }
                // if the node does not have a 'day' value, then the task will execute in the week
                // on the same day as when it started
                day = CmUtility.getLongPropertyValue(taskNode, DAY_PROPERTY_NAME);
                if (day != null) {
                    // getCalendarDayOfWeek returns the stored day unchanged. The call then steps
                    // back within the week to that weekday. For example, from a Wednesday with
                    // increment, the following Wednesday is reached and then moved back to that
                    // week's Monday for day 2 (Calendar.MONDAY).
                    nextExecutionCal = decrementToTarget(getCalendarDayOfWeek(day.intValue()), Calendar.DAY_OF_WEEK, Calendar.WEEK_OF_YEAR, nextExecutionCal);
                }

            } else if (timeUnit.equals(MONTHLY)) {
                nextExecutionCal = cal;
                if (increment) {
                    // Calendar clamps the day when the next month is shorter, so 31 January plus
                    // one month gives the last day of February.
                    nextExecutionCal.add(Calendar.MONTH, 1);
                }
                // if the node does not have a 'day' value, then the task will execute in the month
                // on the same day as when it started
                day = CmUtility.getLongPropertyValue(taskNode, DAY_PROPERTY_NAME);
                if (day != null) {
                    // Steps back day by day to the stored day of month, possibly into the earlier
                    // month. For example, from 10 January with day 20, 10 February is reached and
                    // then stepped back to 20 January.
                    nextExecutionCal = decrementToTarget(day.intValue(), Calendar.DAY_OF_MONTH, Calendar.MONTH, nextExecutionCal);
                    // if stepping back did not move past fromTime, use the stored day (or the last
                    // day, if shorter) of the following month
                    if (increment && !nextExecutionCal.getTime().after(fromTime)) {
                        // Example: from 31 March with day 31, stepping back from 30 April lands on
                        // 31 March, which is not after fromTime. So this resets to 1 March, moves
                        // to 1 April and sets day min(31, 30) = 30, giving 30 April. Setting day 1
                        // first keeps the month addition from clamping; the time of day is kept.
                        nextExecutionCal.setTime(fromTime);
                        nextExecutionCal.set(Calendar.DAY_OF_MONTH, 1);
                        nextExecutionCal.add(Calendar.MONTH, 1);
                        nextExecutionCal.set(Calendar.DAY_OF_MONTH, Math.min(day.intValue(), nextExecutionCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                }

            } else if (timeUnit.equals(QUARTERLY)) {
                nextExecutionCal = cal;
                if (increment) {
                    nextExecutionCal.add(Calendar.MONTH, 3);
                }
                // Example: from 20 May with increment, 20 August is reached and then moved back to
                // 1 July, keeping the time of day.
                nextExecutionCal = decrementToQuarter(nextExecutionCal);

            } else if (timeUnit.equals(YEARLY)) {
                nextExecutionCal = cal;
                if (increment) {
                    // Calendar clamps a leap day, so 29 February plus one year gives 28 February.
                    nextExecutionCal.add(Calendar.YEAR, 1);
                }

            } else if (timeUnit.equals(NO_REPEAT)) {
                // should only be run once
                nextExecutionCal = CmUtility.getCalendarPropertyValue(taskNode, START_PROPERTY_NAME);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "findNextExecutionTime", nextExecutionCal);
        }
     
        return nextExecutionCal;
    }

    protected int getCalendarDayOfWeek(final int day) {
        // Passes the stored value through unchanged, so Weekly day values must already use
        // Calendar's DAY_OF_WEEK numbering, where SUNDAY is 1 and SATURDAY is 7; a subclass can
        // override this to map another numbering.
        return day;
    }

    /** 
     * Moves the calendar back to the first day of its quarter.
     * 
     * @param cal a Calendar
     * @return a Calendar
     */
    protected Calendar decrementToQuarter(final Calendar cal) {

        final String methodName = "decrementToQuarter";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "decrementToQuarter", cal);
        }

        // Calendar months are zero based, so 9, 6, 3 and 0 are October, July, April and January.
        int month = cal.get(Calendar.MONTH);
        if (month >= 9) {
            month = 9;
        } else if (month >= 6) {
            month = 6;
        } else if (month >= 3) {
            month = 3;
        } else {
            month = 0;
        }

        // Only the month and the day change; the year and time of day stay, and the same Calendar
        // is modified and returned.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "decrementToQuarter", cal);
        }

        return cal;

    }
    
    /** 
     * This method decrements the given field of the calendar until it equals the target.
     * It stops early once the next larger field has changed and the target exceeds
     * the field's maximum.
     * 
     * @param target a public int
     * @param field a public int
     * @param nextLargestField a public int
     * @param cal a public Calendar
     * @return a Calendar
     */
    protected Calendar decrementToTarget(final int target, final int field, final int nextLargestField, final Calendar cal) {

        final String methodName = "decrementToTarget";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "decrementToTarget", new Object [] {new Integer(target), new Integer(field), new Integer(nextLargestField), cal});
        }

        // When the field already equals the target, the Calendar is returned unchanged.
        int current = cal.get(field);
        int max;
        boolean rolled;
        int nextLargestFieldValue;
        if (log.isDebugEnabled()) {
            log.debug("decrementToTarget", "current", new Integer(current));
        }
        if (target != current) {
            // max is the field's maximum in the starting unit; it is refreshed only after the next
            // larger field changes.
            max = cal.getActualMaximum(field);
            rolled = false;
            nextLargestFieldValue = cal.get(nextLargestField);
            do {
                if (log.isDebugEnabled()) {
                    log.debug("decrementToTarget", "current", new Object []{new Integer(current), new Integer(max), Boolean.toString(rolled), new Integer(nextLargestFieldValue)});
                }
                // Calendar.add carries into the larger field, so stepping back from 1 March
                // reaches the last day of February.
                cal.add(field, -1);
                if (nextLargestFieldValue != cal.get(nextLargestField)) {
                    rolled = true;
                    max = cal.getActualMaximum(field);
                    nextLargestFieldValue = cal.get(nextLargestField);
                }
                // The loop ends at the target, or once the larger field has rolled and the target
                // exceeds that unit's maximum. For example, from 20 March with target day 30 it
                // steps back to 28 February in a non-leap year, finds 30 > 28 and stops there.
                current = cal.get(field);
            } while (current != target && (!rolled || target <= max));

        }

        // The same Calendar passed in is modified and returned.
        return cal;

    }

    /**
     * This method is used to determine if a task is actually ready to run at the given time.
     * It also stores the computed next execution time on the node.
     * 
     * @param taskNode a Node
     * @param currentTime a Date
     * @return boolean - true if can run, false otherwise
     */
    protected boolean readyToExecute(final Node taskNode, final Date currentTime) {
        
        final String methodName = "readyToExecute";
        if (log.isEntryExitEnabled()) {
            log.entering((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "readyToExecute", new Object [] {taskNode});
        }
        
        // start must be present when the node has no next time, because the first execution time
        // is derived from it.
        final Calendar start = CmUtility.getCalendarPropertyValue(taskNode, START_PROPERTY_NAME);
        final Calendar last = CmUtility.getCalendarPropertyValue(taskNode, PREVIOUS_EXEC_PROPERTY_NAME);
        final Calendar current = Calendar.getInstance();
        current.setTime(currentTime);
        Calendar next = CmUtility.getCalendarPropertyValue(taskNode, NEXT_EXEC_PROPERTY_NAME);
        final Calendar stop = CmUtility.getCalendarPropertyValue(taskNode, STOP_PROPERTY_NAME);

        // no next execution time yet, compute it from the start time
        if (next == null) {
            if (log.isDebugEnabled()) {
                log.debug("readyToExecute", "next scheduled execution time is null, setting to start time", next);
            }
            // With increment false, the start time, adjusted by the unit's day rule, becomes the
            // first candidate; if that adjustment moves it before start, the final check reports
            // the event as not ready.
            next = findExecutionTime(taskNode, start.getTime(), false);
        }

        // advance the next execution time until it is after the last execution time
        while (last != null && !last.before(next)) {
            if (log.isDebugEnabled()) {
                log.debug("readyToExecute", "next scheduled execution time less than last time, computing next execution time", new Object []{last, next});
            }
            // Everytime does not advance, so it is due at the current time.
            if (EVERYTIME.equals(CmUtility.getStringPropertyValue(taskNode, TIMEUNIT_PROPERTY_NAME))) {
                next = current;
                break;
            }
            // Each pass moves one period forward. For example, a Daily event with next at 1 June
            // 09:00 and last at 3 June 09:30 advances to 2 June, 3 June and then 4 June 09:00, the
            // first time after last.
            next = findExecutionTime(taskNode, next.getTime(), true);
        }
        
        // store the computed next execution time
        if (next != null) {

            if (log.isDebugEnabled()) {
                log.debug("readyToExecute", "next scheduled execution time computed", next);
            }

            try {
                // Set on the node but not saved here; handleTask saves only after updateTask has
                // run for a ready event.
                taskNode.setProperty(NEXT_EXEC_PROPERTY_NAME, next);
            } catch (RepositoryException e) {
                // A failed write makes next null, so the event is reported as not ready.
                next = null;
                log.error((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "readyToExecute", "error while setting next execution time of an unscheduled rule event", e);
            }

        }
        
        if (log.isDebugEnabled()) {
            log.debug("readyToExecute", "start, last, current, next, stop", new Object [] { start, last, current, next, stop });
        }

        // Ready when next is not after the current time, not before start, and not after stop if a
        // stop is set. For example, next 09:00, current 09:05, start 08:00 and stop 17:00 give
        // true.
        final boolean ready = (next != null && !next.after(current) && !next.before(start)
                    && (stop == null || !stop.before(next)));

        if (log.isEntryExitEnabled()) {
            log.exiting((taskSchedulerTaskClass == null ? (taskSchedulerTaskClass = loadClass("com.ibm.websphere.personalization.scheduler.PznTaskSchedulerTask")) : taskSchedulerTaskClass).getName(), "readyToExecute", new Boolean(ready));
        }

        return ready;
    }

    /**
     * Wraps Class.forName so a missing class surfaces as NoClassDefFoundError, an Error, which the
     * static logger initialiser and the logging calls need not declare or catch.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    /**
     * Lazily filled by the logger initialisation or the first logging expression that finds it
     * null; later uses read the cached value.
     */
    static Class taskSchedulerTaskClass;

}
