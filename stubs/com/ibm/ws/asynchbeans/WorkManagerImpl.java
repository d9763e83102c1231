/* Stand-in for the application server's default work manager (the asynchronous beans work manager
 * that the server binds at wm/default; the launcher binds this one there): startWork runs each work
 * on a daemon thread of its own, doWork on the caller's thread; a work item's status is the WorkEvent
 * type of its last state (accepted, started, completed). Its asynch scopes, one per name, give alarms
 * that fire once on a timer thread after their delay (reset schedules them anew); a work's listener
 * hears of its acceptance, start and completion. It joins no work items and has no event triggers. */
package com.ibm.ws.asynchbeans;

import com.ibm.websphere.asynchbeans.Alarm;
import com.ibm.websphere.asynchbeans.AlarmListener;
import com.ibm.websphere.asynchbeans.AlarmManager;
import com.ibm.websphere.asynchbeans.AsynchScope;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.websphere.asynchbeans.WorkManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WorkManagerImpl implements WorkManager {
    private final String name;

    private final Map<String, AsynchScope> scopes = new HashMap<String, AsynchScope>();

    private Timer timer;

    public WorkManagerImpl(String name) {
        this.name = name;
    }

    public WorkItem startWork(Work work) {
        return startWork(work, INDEFINITE, null, false);
    }

    public WorkItem startWork(Work work, boolean isDaemon) {
        return startWork(work, INDEFINITE, null, isDaemon);
    }

    public WorkItem startWork(Work work, WorkListener listener) {
        return startWork(work, INDEFINITE, listener, false);
    }

    public WorkItem startWork(Work work, long timeoutForStart, WorkListener listener) {
        return startWork(work, timeoutForStart, listener, false);
    }

    public WorkItem startWork(Work work, long timeoutForStart, WorkListener listener, boolean isDaemon) {
        Item item = new Item(work, listener);
        Thread thread = new Thread(item, name);
        thread.setDaemon(true);
        thread.start();
        return item;
    }

    public void doWork(Work work) {
        new Item(work, null).run();
    }

    public void doWork(Work work, WorkListener listener) {
        new Item(work, listener).run();
    }

    public boolean join(ArrayList workItems, boolean joinAnd, int timeoutMillis) {
        throw new UnsupportedOperationException("this work manager joins no work items");
    }

    public synchronized AsynchScope findOrCreateAsynchScope(String scopeName) {
        AsynchScope scope = scopes.get(scopeName);
        if (scope == null) {
            if (timer == null) {
                timer = new Timer(name + " alarms", true);
            }
            final AlarmManager alarms = new AlarmManager() {
                public Alarm create(AlarmListener listener, Object context, int milliseconds) {
                    TimedAlarm alarm = new TimedAlarm(timer, listener, context);
                    alarm.reset(milliseconds);
                    return alarm;
                }
            };
            scope = new AsynchScope() {
                public AlarmManager getAlarmManager() {
                    return alarms;
                }
            };
            scopes.put(scopeName, scope);
        }
        return scope;
    }

    /** An alarm that calls its listener once its delay has passed. */
    private static final class TimedAlarm implements Alarm {
        private final Timer timer;
        private final AlarmListener listener;
        private final Object context;
        private TimerTask task;

        TimedAlarm(Timer timer, AlarmListener listener, Object context) {
            this.timer = timer;
            this.listener = listener;
            this.context = context;
        }

        public synchronized void reset(int milliseconds) {
            cancel();
            task = new TimerTask() {
                public void run() {
                    try {
                        listener.fired(TimedAlarm.this);
                    } catch (RuntimeException e) {
                        e.printStackTrace(); // the timer serves the other alarms on
                    }
                }
            };
            timer.schedule(task, Math.max(0, milliseconds));
        }

        public synchronized void cancel() {
            if (task != null) {
                task.cancel();
            }
        }

        public Object getContext() {
            return context;
        }
    }

    private static final class Item implements WorkItem, Runnable {
        private final Work work;
        private final WorkListener listener;
        private volatile int status;

        Item(Work work, WorkListener listener) {
            this.work = work;
            this.listener = listener;
            tell(WorkEvent.WORK_ACCEPTED, null);
        }

        public void run() {
            tell(WorkEvent.WORK_STARTED, null);
            RuntimeException failure = null;
            try {
                work.run();
            } catch (RuntimeException e) {
                failure = e;
                throw e;
            } finally {
                tell(WorkEvent.WORK_COMPLETED, failure == null ? null : new WorkException(failure));
            }
        }

        /** Sets the item's status and tells its listener of the event. */
        private void tell(final int type, final WorkException exception) {
            status = type;
            if (listener == null) {
                return;
            }
            WorkEvent event = new WorkEvent() {
                public int getType() {
                    return type;
                }

                public Work getWork() {
                    return work;
                }

                public WorkException getException() {
                    return exception;
                }

                public long getStartDuration() {
                    return 0;
                }
            };
            if (type == WorkEvent.WORK_ACCEPTED) {
                listener.workAccepted(event);
            } else if (type == WorkEvent.WORK_STARTED) {
                listener.workStarted(event);
            } else {
                listener.workCompleted(event);
            }
        }

        public int getStatus() {
            return status;
        }

        public Object getEventTrigger(Class triggerInterface) {
            throw new UnsupportedOperationException("a work item of this work manager has no event triggers");
        }
    }
}
