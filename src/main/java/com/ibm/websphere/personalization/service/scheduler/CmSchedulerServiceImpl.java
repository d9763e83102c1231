/*
 * Finds rule-event nodes in a JCR workspace that are due, moves their schedule forward, and runs
 * each one as a rule task at administrator access. wake builds an XPath query over the start,
 * stop, next and previous execution properties, and passes each result node that holds no lock to
 * handleTask. handleTask locks the node and asks readyToExecute whether the stored or computed
 * next time has come. If it has, it writes the new next and previous times through updateTask,
 * saves, runs the task, and then releases the lock in finally. Next times come from
 * findExecutionTime, which shifts a date by the node's time unit and aligns it with
 * decrementToTarget or decrementToQuarter.
 */
package com.ibm.websphere.personalization.service.scheduler;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.scheduler.PznRuleTask;
import com.ibm.websphere.personalization.service.repository.CmRepositoryServiceImpl;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.personalization.utils.XPathDateFormatter;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;

import java.security.PrivilegedExceptionAction;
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
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

public class CmSchedulerServiceImpl implements ISchedulerService {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(CmSchedulerServiceImpl.class);

	private static final String TASK_NODE_TYPE = "ibmpersonalization:ruleEvent";
	private static final String START_PROPERTY_NAME = "ibmpersonalization:start";
	private static final String PREVIOUS_EXEC_PROPERTY_NAME = "ibmpersonalization:previousExecutionTime";
	private static final String NEXT_EXEC_PROPERTY_NAME = "ibmpersonalization:nextExecutionTime";
	private static final String STOP_PROPERTY_NAME = "ibmpersonalization:stop";
	private static final String TIMEUNIT_PROPERTY_NAME = "ibmpersonalization:timeUnit";
	private static final String DAY_PROPERTY_NAME = "ibmpersonalization:day";
	/**
	 * The time unit values are matched with equals against the timeUnit property, so case matters;
	 * findExecutionTime returns null for a blank or unrecognised unit.
	 */
	private static final String EVERYTIME = "Everytime";
	private static final String HOURLY = "Hourly";
	private static final String WEEKLY = "Weekly";
	private static final String DAILY = "Daily";
	private static final String MONTHLY = "Monthly";
	private static final String QUARTERLY = "Quarterly";
	private static final String YEARLY = "Yearly";
	private static final String NO_REPEAT = "NoRepeat";

	/**
	 * Each call builds a new instance, so the locking flag set on one instance does not affect
	 * another.
	 */
	public static CmSchedulerServiceImpl getInstance() {
		return new CmSchedulerServiceImpl();
	}

	@Override
	public void wake() {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"wake", null);

		// Now is formatted once, so every date comparison in the query uses the same moment.
		String nowText = XPathDateFormatter.getInstance().format(new Date());

		RequestContext requestContext = null;
	    CmUtility utility = SysCmUtility.getInstance();

		try {
			Workspace workspace = utility.getWorkspace(requestContext);
			// throws NoSuchNodeTypeException when the rule event type is not defined
			workspace.getNodeTypeManager().getNodeType(TASK_NODE_TYPE);

			QueryManager queryManager = workspace.getQueryManager();
			// A node matches if it has started and either its next time is at or before now and
			// not after stop, or it has no next time yet. A NoRepeat event is selected again only
			// when it has no next time or when its last run was before its start.
			String query =
					"//element(*," + TASK_NODE_TYPE + ") [ "
					+ "((@" + NEXT_EXEC_PROPERTY_NAME + "<=\"" + nowText + "\" and @" + NEXT_EXEC_PROPERTY_NAME + "<=@" + STOP_PROPERTY_NAME + ") or not(isNotNull(@" + NEXT_EXEC_PROPERTY_NAME + ")))"
					+ " and "
					+ "@" + START_PROPERTY_NAME + "<=\"" + nowText + "\" "
					+ " and "
					+ "(@" + TIMEUNIT_PROPERTY_NAME + " != \"" + NO_REPEAT + "\""
					+ " or not(isNotNull(@" + NEXT_EXEC_PROPERTY_NAME + "))"
					+ " or @" + PREVIOUS_EXEC_PROPERTY_NAME + "<@" + START_PROPERTY_NAME
					+ ") ]";
			if (log.isDebugEnabled())
				log.debug("wake","rule events query",query);
			// language code 1 selects the XPath query language
			QueryResultIterator results = queryManager.createQuery(query, 1).execute();

			if (results!=null) {
				while (results.hasNext()) {
					Node node = results.nextQueryResult().getNode();

					// A node that holds any lock is passed over for this wake; its properties stay
					// unchanged, so a later wake finds it again.
					if (!isLocked(node)) {
						handleTask(node, requestContext);
					} else if (log.isDebugEnabled())
						log.debug("wake","warning - node is locked - rule event will not be executed - this may indicate another node in a cluster is executing this event, a user is modifying this event, or may indicate an inconsistent state",node.getPath());
				}
			}

		} catch (NoSuchNodeTypeException e) {
			// A missing rule event type means there is nothing to schedule, so this is logged only
			// at debug level and wake returns.
			if (log.isDebugEnabled())
				log.debug("wake","node type not found for rule event",e);
		} catch (InvalidQueryException e) {
			log.error(CmSchedulerServiceImpl.class.getName(),"wake","exception in rule event scheduler",e);
		} catch (UnsupportedQueryLanguageException e) {
			log.error(CmSchedulerServiceImpl.class.getName(),"wake","exception in rule event scheduler",e);
		} catch (UnsupportedRepositoryOperationException e) {
			log.error(CmSchedulerServiceImpl.class.getName(),"wake","exception in rule event scheduler",e);
		} catch (RuntimeException e) {
			// Runtime failures are logged here, so one bad pass does not propagate out of wake.
			log.error(CmSchedulerServiceImpl.class.getName(),"wake","exception in rule event scheduler",e);
        }

		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"wake", null);
	}

	/**
	 * When this is false, isLocked reports every node as unlocked; handleTask still calls
	 * acquireLock regardless of this flag.
	 */
	private boolean locking = true;

	protected boolean isLockingEnabled() {
		return locking;
	}

	protected void setLockingEnabled(boolean locking) {
		this.locking = locking;
	}


	/**
	 * The returned object is kept by handleTask and handed back to releaseLock, which casts it to
	 * Lock.
	 */
	protected Object acquireLock(Node node) throws RepositoryException {
		return node.lock(false);
	}

	/**
	 * A null lock is ignored, so the finally block in handleTask can pass whatever it holds.
	 */
	protected void releaseLock(Node node, Object lock) throws RepositoryException {
		if (lock != null) {
			node.unlock((Lock) lock);
		}
	}

	protected final boolean isLocked(Node node) throws UnsupportedRepositoryOperationException {
		if (!isLockingEnabled())
			return false;
		boolean locked = false;
		try {
			Lock locks[] = node.getLocks();
			locked = locks!=null && locks.length>0;
		} catch (RepositoryException e) {
			log.debug("isLocked","exception getting lock list",e);
			// If the lock list cannot be read, the node counts as locked and is skipped rather
			// than risking a second concurrent run.
			locked = true;
		}
		return locked;
	}

	protected final boolean isLockExpired(Node lockedNode) throws UnsupportedRepositoryOperationException {
		return false;
	}

	protected final void releaseExpiredLock(Node lockedNode) throws UnsupportedRepositoryOperationException {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"releaseExpiredLock", new Object[]{lockedNode});
		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"releaseExpiredLock", null);
	}

	protected void handleTask(final Node node, RequestContext requestContext) {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"processTask", new Object[]{node,requestContext});

		int taskSemaphore = 1;
		Object lock = null;
		try {
			taskSemaphore = 1;
			// The lock is taken before any schedule property is read or written, so a concurrent
			// wake that checks isLocked passes this node by.
			lock = acquireLock(node);

			final String taskName = node.getName();
			if (log.isDebugEnabled())
				log.debug("processTask","taskName",taskName);

			Date date = new Date();
			// readyToExecute may already have set the next execution property on the node, even
			// when it returns false.
			if (readyToExecute(node, date)) {
				String timeUnit = CmUtility.getStringPropertyValue(node, TIMEUNIT_PROPERTY_NAME);
				if (timeUnit.equals(NO_REPEAT)) {
					if (log.isDebugEnabled())
						log.debug("processTask","setting next scheduled execution time to current time ",date);
					updateTask(node, date);
				} else {
					// Repeating events keep the start's time of day on today's date. For example,
					// with a start at 09:30 and a run at 14:05 on March 3, current becomes March 3
					// 09:30, and updateTask then advances it by one unit, giving March 4 09:30 for
					// Daily.
					Calendar start = CmUtility.getCalendarPropertyValue(node, START_PROPERTY_NAME);
					Calendar current = Calendar.getInstance();
					current.setTime(date);
					if (log.isDebugEnabled())
						log.debug("processTask","setting next scheduled execution time of the day to start time: start, current",new Object[]{start,current});
					Calendar structuredStart = Calendar.getInstance();
					structuredStart.setTime(date);
					structuredStart.setTimeInMillis(start.getTimeInMillis());
					current.set(Calendar.AM_PM, structuredStart.get(Calendar.AM_PM));
					current.set(Calendar.HOUR, structuredStart.get(Calendar.HOUR));
					// HOUR_OF_DAY is set after AM_PM and HOUR, so the 24-hour value decides the
					// hour.
					current.set(Calendar.HOUR_OF_DAY, structuredStart.get(Calendar.HOUR_OF_DAY));
					current.set(Calendar.MINUTE, structuredStart.get(Calendar.MINUTE));
					current.set(Calendar.SECOND, structuredStart.get(Calendar.SECOND));
					current.set(Calendar.MILLISECOND, structuredStart.get(Calendar.MILLISECOND));
					if (log.isDebugEnabled())
						log.debug("processTask","setting next scheduled execution to: ",current);
					updateTask(node, current.getTime());
				}
				// The schedule is saved before the task runs, so a task that throws still leaves
				// the event moved forward rather than due again on the next wake.
				node.save();

				final PznRuleTask task = new PznRuleTask();
				// The task runs inside an unrestricted command at ADMIN level, with an event built
				// from the node.
				ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
				command.setUnrestrictedAccessLevel(ActionSet.ADMIN);
				final Node taskNode = node;
				command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Void>() {
					@Override
					public Void run() throws Exception {
						log.debug("processTask","starting task",taskNode);
						task.runTask(CmRepositoryServiceImpl.createEvent(taskNode));
						return null;
					}
				});
				command.execute();
			} else {
				log.debug("processTask","passing on execution of node since readyToExecute is false",node);
			}
			taskSemaphore = 0;
		} catch (AccessDeniedException e) {
		    // A denied access only produces a debug entry; any other failure, including one thrown
		    // by the task, is logged as an error.
		    if (log.isDebugEnabled()) log.debug("processTask","Access Denied Exception caught",e);
		} catch (Exception e) {
			log.error(CmSchedulerServiceImpl.class.getName(),"processTask","exception running a task",e);
		} finally {
			// The lock is released whether or not the task succeeded, and a failure to release is
			// logged but not thrown.
			if (lock != null) {
				try {
					releaseLock(node, lock);
				} catch (Exception e) {
					log.error(CmSchedulerServiceImpl.class.getName(),"processTask","exception releasing a lock",e);
				}
			}
		}

		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"processTask", null);
	}

	/**
	 * Sets next to the date advanced by one unit and previous to the date itself; nothing is saved
	 * here, because handleTask saves afterwards.
	 */
	protected void updateTask(Node node, Date date) throws RepositoryException {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"updateTask", new Object[]{node});

		node.setProperty(NEXT_EXEC_PROPERTY_NAME, findNextExecutionTime(node, date));
		Calendar pcal = Calendar.getInstance();
		pcal.setTime(date);
		node.setProperty(PREVIOUS_EXEC_PROPERTY_NAME, pcal);

		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"updateTask", null);
	}

	protected Calendar findNextExecutionTime(Node node, Date date) {
		return findExecutionTime(node,date,true);
	}

	/**
	 * With next false the date is only aligned to the unit; with next true it is first advanced
	 * one unit and then aligned. The Calendar is built from the date and changed in place.
	 * Everytime returns the date unchanged in both cases, and NoRepeat ignores the date and
	 * returns the start property.
	 */
	protected Calendar findExecutionTime(Node node, Date date, boolean next) {
		if (log.isEntryExitEnabled())
			log.entering(CmSchedulerServiceImpl.class.getName(),"findNextExecutionTime",new Object[]{node,date,Boolean.toString(next)});
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		String timeUnit = CmUtility.getStringPropertyValue(node, TIMEUNIT_PROPERTY_NAME);

		Calendar nextCal = null;
		if (timeUnit != null && timeUnit.trim().length() > 0) {
			if (log.isDebugEnabled())
				log.debug("findNextExecutionTime","timeUnit",timeUnit);
			if (timeUnit.equals(EVERYTIME)) {
				nextCal = cal;
			} else if (timeUnit.equals(HOURLY)) {
				nextCal = cal;
				if (next) nextCal.add(Calendar.HOUR, 1);
			} else if (timeUnit.equals(DAILY)) {
				nextCal = cal;
				if (next) nextCal.add(Calendar.DAY_OF_MONTH, 1);
			} else if (timeUnit.equals(WEEKLY)) {
				nextCal = cal;
				if (next) {
					// The date moves a week ahead and then steps back day by day to the stored
					// weekday. For example, from a Wednesday with day 2 (Monday in Calendar
					// numbering) it goes to the next Wednesday, then back to the Monday before it.
					nextCal.add(Calendar.DAY_OF_MONTH, 7);
				}
				Long dayValue = CmUtility.getLongPropertyValue(node, DAY_PROPERTY_NAME);
				if (dayValue != null) {
					nextCal = decrementToTarget(getCalendarDayOfWeek(dayValue.intValue()), Calendar.DAY_OF_WEEK, Calendar.WEEK_OF_YEAR, nextCal);
				}
			} else if (timeUnit.equals(MONTHLY)) {
				nextCal = cal;
				if (next) nextCal.add(Calendar.MONTH, 1);
				// From January 20 with day 15, next gives February 20 and decrementToTarget brings
				// it back to February 15.
				Long dayValue = CmUtility.getLongPropertyValue(node, DAY_PROPERTY_NAME);
				if (dayValue != null) {
					nextCal = decrementToTarget(dayValue.intValue(), Calendar.DAY_OF_MONTH, Calendar.MONTH, nextCal);
				}
			} else if (timeUnit.equals(QUARTERLY)) {
				// The date moves three months ahead and then back to the first day of that
				// quarter. For example, February 10 becomes May 10 and then April 1; the time of
				// day is kept.
				Calendar nextQuarterCal = cal;
				if (next) nextQuarterCal.add(Calendar.MONTH, 3);
				nextCal = decrementToQuarter(nextQuarterCal);
			} else if (timeUnit.equals(YEARLY)) {
				nextCal = cal;
				if (next) nextCal.add(Calendar.YEAR, 1);
			} else if (timeUnit.equals(NO_REPEAT)) {
				nextCal = CmUtility.getCalendarPropertyValue(node, START_PROPERTY_NAME);
			}
		}

		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"findNextExecutionTime", nextCal);
		return nextCal;
	}

	/**
	 * The stored day is used as is, so the day property must already follow Calendar's DAY_OF_WEEK
	 * numbering, from 1 for Sunday to 7.
	 */
	protected int getCalendarDayOfWeek(int day) {
		return day;
	}

	/**
	 * Months are zero based, so 9, 6, 3 and 0 stand for October, July, April and January; the
	 * passed Calendar is changed and returned.
	 */
	protected Calendar decrementToQuarter(Calendar cal) {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"decrementToQuarter", cal);
		int month = cal.get(Calendar.MONTH);
		int newMonth;
		// java months are zero based
		if (month >= 9) {
			newMonth = 9;
		} else if (month >= 6) {
			newMonth = 6;
		} else if (month >= 3) {
			newMonth = 3;
		} else {
			newMonth = 0;
		}
		cal.set(Calendar.MONTH, newMonth);
		cal.set(Calendar.DATE, 1);
		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"decrementToQuarter", cal);
		return cal;
	}

	/**
	 * Steps the field back one unit at a time until it equals targetValue. Once a step changes
	 * previousField, the maximum of that earlier period applies, and stepping stops if the target
	 * exceeds it. For example, a target of 31 from March 10 walks down to March 1, reaches
	 * February 28, sees a maximum of 28 and stops there.
	 */
	protected Calendar decrementToTarget(int targetValue, int field, int previousField, Calendar cal) {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"decrementToTarget", new Object[]{new Integer(targetValue),new Integer(field),new Integer(previousField),cal});
		int current = cal.get(field);

		if (log.isDebugEnabled())
			log.debug("decrementToTarget","current",new Integer(current));
		if (targetValue == current) {
			return cal;
		}

		int maximum = cal.getActualMaximum(field);
		boolean limitReached = false;
		int pcurrent = cal.get(previousField);
		do {
			if (log.isDebugEnabled())
				log.debug("decrementToTarget","current",new Object[]{new Integer(current),new Integer(maximum),Boolean.toString(limitReached),new Integer(pcurrent)});
			cal.add(field, -1);

			if (pcurrent != cal.get(previousField)) {
				limitReached = true;
				maximum = cal.getActualMaximum(field);
				pcurrent = cal.get(previousField);
			}
			current = cal.get(field);
		} while (current != targetValue && (!limitReached || targetValue <= maximum));

		return cal;
	}

	/**
	 * Works out the next execution time, stores it on the node, and reports whether that time
	 * falls between start and stop and is not after the given date.
	 */
	protected boolean readyToExecute(Node node, Date date) {
		if (log.isEntryExitEnabled()) log.entering(CmSchedulerServiceImpl.class.getName(),"readyToExecute", new Object[]{node});

		Calendar startCal = CmUtility.getCalendarPropertyValue(node, START_PROPERTY_NAME);
		Calendar lastCal = CmUtility.getCalendarPropertyValue(node, PREVIOUS_EXEC_PROPERTY_NAME);
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		Calendar nextCal = CmUtility.getCalendarPropertyValue(node, NEXT_EXEC_PROPERTY_NAME);
		Calendar stopCal = CmUtility.getCalendarPropertyValue(node, STOP_PROPERTY_NAME);
		String timeUnit = CmUtility.getStringPropertyValue(node, TIMEUNIT_PROPERTY_NAME);
		if (nextCal == null) {
			if (log.isDebugEnabled())
				log.debug("readyToExecute","next scheduled execution time is null, setting to start time",nextCal);
			// With no next time stored, the first one is the start aligned to the unit, or the next
			// such time when aligning goes back before the start.
			nextCal = findExecutionTime(node, startCal.getTime(),false);
			// For example, a Monthly event with day 15 and a start on January 20 first aligns to
			// January 15, which is before the start, so it is recomputed as February 20 and then
			// aligned back to February 15.
			if (nextCal != null && nextCal.before(startCal)) {
				nextCal = findExecutionTime(node, startCal.getTime(), true);
			}
		}

		// The loop runs only after a previous run exists, and it advances the next time until it
		// is after that run. For repeating units, a step that does not pass the last run, such as
		// Everytime, whose step returns the same moment, clears nextCal so the event does not run.
		while (lastCal != null && !lastCal.before(nextCal)) {
			if (log.isDebugEnabled())
				log.debug("readyToExecute","next scheduled execution time less than last time, computing next execution time",new Object[]{lastCal,nextCal});
			nextCal = findExecutionTime(node, nextCal.getTime(),true);
			if (timeUnit != null && !NO_REPEAT.equals(timeUnit) && !lastCal.before(nextCal)) {
				nextCal = null;
				break;
			}
		}

		if (nextCal != null) {
			if (log.isDebugEnabled())
				log.debug("readyToExecute","next scheduled execution time computed",nextCal);
			try {
				// The value is set on the node but persisted only if handleTask saves, and when
				// the event runs, updateTask overwrites it.
				node.setProperty(NEXT_EXEC_PROPERTY_NAME, nextCal);
			} catch (RepositoryException e) {
				// keep going but do not execute
				nextCal = null;
				log.error(CmSchedulerServiceImpl.class.getName(),"readyToExecute","error while setting next execution time of an unscheduled rule event",e);
			}
		}

		if (log.isDebugEnabled())
			log.debug("readyToExecute","start, last, current, next, stop",new Object[]{startCal, lastCal, now,nextCal,stopCal});
		// A stop of null means there is no upper bound; a next time equal to now, to start or to
		// stop still counts as ready.
		boolean result = nextCal != null && !nextCal.after(now)
			&& !nextCal.before(startCal)
			&& (stopCal == null || !stopCal.before(nextCal));

		if (log.isEntryExitEnabled()) log.exiting(CmSchedulerServiceImpl.class.getName(),"readyToExecute", new Boolean(result));
		return result;
	}

}
