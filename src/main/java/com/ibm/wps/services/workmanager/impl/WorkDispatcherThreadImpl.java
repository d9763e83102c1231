package com.ibm.wps.services.workmanager.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A WorkDispatcher implementation that simply creates a new thread
 * to run each passed job.
 */
class WorkDispatcherThreadImpl extends WorkManagerServiceImpl.WorkDispatcher {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

	/**
	 * Trace facility.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(WorkDispatcherThreadImpl.class);

    /**
     * The timer used for scheduling tasks.
     */
    private Timer iTimer = new Timer(true);

    /**
     * Constructing the Timer starts its daemon thread at once, so every instance adds one
     * background thread even if no alarm is ever created. Being a daemon, that thread does not
     * keep the JVM alive.
     */
    public WorkDispatcherThreadImpl() {}
	
    /**
     * Do the job in a new thread.
     * @param work The job that needs to be processed.
     * @param listener A listener that reports on the status of the job.
     * @see WorkManager#doWork(Work, WorkListener).
     */
    @Override
    public void doWork(Work work, WorkListener listener) {
        // Passes true, so the caller blocks until the new work thread has died.
        doIt(work,listener,true);        
    }

    /**
     * Do the job in a new thread.
     * @param work The job that needs to be processed.
     * @param startTimeout The number of milliseconds to schedule the work. Ignored here.
     * @param listener A listener that reports on the status of the job.
     * @param waitForCompletion Ignored here; this method never waits for the work.
     * @see WorkManager#startWork(Work, long, WorkListener, boolean)
     */
    @Override
    public void startWork(Work work, long startTimeout, WorkListener listener, boolean waitForCompletion){
        // Always passes false. startTimeout and waitForCompletion are both ignored, so this
        // returns as soon as the thread is started, even when the caller asked to wait.
        doIt(work,listener,false);        
    }

    @Override
    public Alarm create(AlarmListener listener,Object context,int timeout) {
		boolean traceEnabled = logger.isLogging(111);
		if (traceEnabled) {
			logger.entry(111, "create",new Object[]{listener,context,Integer.valueOf(timeout)});
		}
        // Checked before scheduling, so a rejected call leaves nothing queued on the timer.
        if(listener==null){
            throw new IllegalArgumentException("AlarmListener must not be null!");
        }
		if (traceEnabled) {
			logger.text(111,"create","Scheduling task...");
		}
        // The task is scheduled inside the constructor, so with a timeout of 0 the listener may
        // fire on the timer thread before this method returns. All alarms of this dispatcher share
        // one timer thread and fire one after another.
        AlarmImpl alarm = new AlarmImpl(iTimer,listener,context,timeout);
		if (traceEnabled) {
			logger.exit(111,"create",alarm);
		}
        return alarm;
    }
    
    /**
     * Process job in a new thread.
     * @param work A job.
     * @param listener A listener that reports on the status of the job.
     * @param waitForCompletion When true, block until job completes.
     */
    private void doIt(Work work, WorkListener listener,boolean waitForCompletion) {
		boolean traceEnabled = logger.isLogging(111);
		if (traceEnabled) {
			logger.entry(111, "doIt",new Object[]{work,listener,new Boolean(waitForCompletion)});
		}
    	
        // Rejected before any thread is built or any listener event is sent.
        if(work==null){
            throw new IllegalArgumentException("Work must not be null!");
        }

    	WorkThread workThread = new WorkThread(work,listener);
        // workAccepted runs on the calling thread before start(), so a listener always sees it
        // before workStarted.
        if(listener!=null){
            // work accepted event
            listener.workAccepted(new ThreadsWorkEventImpl(work,1000));
        }

		if (traceEnabled) {
			logger.text(111, "doIt","Starting new thread");
		}
    	// Every call starts a new, unpooled thread, and nothing limits how many run at once.
    	workThread.start();

        // wait for end of thread if have to.
	    if(waitForCompletion){
	    	
			if (traceEnabled) {
				logger.text(111, "doIt","Waiting for thread to end...");
			}
	    	
	    	boolean ended = false;
	    	// An interrupt of the waiting caller does not end the wait. join is simply retried
	    	// until the work thread is dead.
	    	while( !ended ) {
	    		try{
	    			// wait for the work thread to die.
	    			workThread.join();
	    			ended = true;
	    		} catch (InterruptedException e) {
	    			ended = false;
	    		}
	    	}
			if (traceEnabled) {
				logger.text(111, "doIt","Thread ended!");
			}
	    }
	    
		if (traceEnabled) {
			logger.exit(111, "doIt");
		}

    }

    /** 
     * Simple Thread impl that executes the work and notifies the listener.
     */
    private static class WorkThread extends Thread {
    	private static final Logger logger = LogManager.getLogManager().getLogger(WorkThread.class);
    	
        private final Work work;
        private final WorkListener listener;
        
        WorkThread(Work work,WorkListener listener) {
            this.work = work;
            this.listener = listener;
        }
        
        /** Run the job.
         * @see Thread#run()
         */
        @Override
        public void run() {
    		// Listener callbacks from here run on the work thread, not on the caller's.
    		boolean traceEnabled = logger.isLogging(112);
    		if (traceEnabled) {
    			logger.entry(112, "run", new Object[]{work,listener});
    		}

    		if(listener!=null){
                // work started event
                listener.workStarted(new ThreadsWorkEventImpl(work,1003));
            }
            WorkException exception = null;
            // Only Exception is caught. If work.run throws an Error, the finally block still sends
            // workCompleted, but with a null exception, and the Error then ends this thread.
            try{    
				if (traceEnabled) {
					logger.text(112,"run","Starting work object...");
				}
            	
                // Run the job.
                work.run();
                
				if (traceEnabled) {
					logger.text(112,"run","Execution of work object ended!");
				}
            } catch (Exception e){
				if (traceEnabled) {
					logger.text(112,"run","Execution of work object ended with an exception!",e);
				}
                // The failure is only handed to the listener and nothing is rethrown, so callers
                // of doWork learn of it solely through workCompleted.
                exception = new WorkException(ServicesMessages.EXCEPTION_IN_THREADIMPL_0,null,e);
            } finally {
	            if(listener!=null){
	                // work completed event
	                listener.workCompleted(new ThreadsWorkEventImpl(work,1001,exception));
	            }
            }
    		if (traceEnabled) {
    			logger.exit(112, "run");
    		}
        }
    }
    
    /**
     * Alarm implementation.
     */
    private static class AlarmImpl implements Alarm {
    	
    	private static final Logger logger = LogManager.getLogManager().getLogger(AlarmImpl.class);
    	
        /**
         * The timer that is used for scheduling.
         */
        private final Timer timer;
        /**
         * The listener that is being notified of timeouts.
         */
        private final AlarmListener alarmListener;
        
        /**
         * The opaque context object passed in create.
         */
        private final Object ctx;
        
        /**
         * Our task.
         */
        private TimerTask task;
        
        /**
         * Arms the alarm at once, and timeout is a relative delay in milliseconds. A negative
         * timeout makes Timer.schedule throw IllegalArgumentException.
         */
        public AlarmImpl(Timer timer,AlarmListener listener,Object context,int timeout) {
            this.timer = timer;
            alarmListener = listener;
            ctx = context;
            task = new AlarmTask(this);
            timer.schedule(task,timeout);
        }
        
        /**
         * Return the cookie object.
         * @see Alarm#getContext().
         */
        @Override
        public Object getContext(){
            return ctx;
        }
        
        /**
         * Reset this task and re-arm it for firing.
         * @see Alarm#reset(int).
         */
        @Override
        public void reset(int timeout){
        	if ( logger.isLogging(112)) {
        		logger.text(112, "reset", "Resetting alarm by " + timeout + " millis.");
        	}
            // Cancelling does not stop a firing already in progress, so the listener may still be
            // called once for the old timeout.
            if (task != null) {
                task.cancel();
            }
            // A fresh task is needed because a cancelled TimerTask cannot be scheduled again; the
            // timer rejects it with IllegalStateException.
            task = new AlarmTask(this);
            // The new delay counts from this call, not from creation. An alarm reset(5000) at 3000
            // ms fires at about 8000 ms.
            timer.schedule(task,timeout);
        }
        
        /**
         * @see Alarm#cancel().
         */
        @Override
        public void cancel(){
        	if ( logger.isLogging(112)) {
        		logger.text(112, "reset", "Cancelling alarm.");
        	}
            if (task != null) {
                task.cancel();
            }
            task = null;
        }
        
        /**
         * @see Alarm#getAlarmListener().
         */
        @Override
        public AlarmListener getAlarmListener() {
            return alarmListener;
        }
        
        /**
         * Notify the listener the this alarm has expired.
         */
        private void fired() {
    		// Runs on the shared timer thread, so a slow listener delays every other alarm of this
    		// dispatcher.
    		boolean traceEnabled = logger.isLogging(112);
        	
    		if (traceEnabled) {
    			logger.entry(112, "fired", alarmListener, task);
    			logger.text(112, "fired","Calling AlarmListener.fired...");
    		}
            // Listener exceptions are caught and only traced. An exception escaping a TimerTask
            // would end the timer thread, and every later alarm on it would fail to schedule.
            // Errors are not caught.
            try{    
                alarmListener.fired(this);
				if (traceEnabled) {
					logger.text(112,"fired","Execution of AlarmListener.fired ended!");
				}
            } catch (Exception e){
    			if (traceEnabled) {
    				logger.text(112,"fired","Execution of AlarmListener ended with an exception!",e);
    			}
            }
    		if (traceEnabled) {
    			logger.exit(112, "fired");
    		}
        }
    }

    /**
     * Our simple {@link TimerTask} that simply notifies the
     * {@link AlarmImpl} when it's fired.
     */
    private static class AlarmTask extends TimerTask {
        private final AlarmImpl alarm;
        
        public AlarmTask(AlarmImpl alarm) {
            super();
            this.alarm = alarm;
        }
        
        /**
         * Simply notify our alarm.
         * @see TimerTask#run().
         */
        @Override
        public void run() {
            // Each task fires at most once; firing again needs reset, which schedules a new task.
            alarm.fired();
        }
    }
}
