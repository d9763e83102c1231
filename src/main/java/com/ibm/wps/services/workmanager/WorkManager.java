package com.ibm.wps.services.workmanager;

/**
 * Interface for executing Work instances on separate threads and for creating alarms.
 */
public interface WorkManager {
    
    /**
     * Pass this as startTimeout to wait without limit. The asynchbeans dispatcher maps it to the
     * WebSphere INDEFINITE constant rather than passing Long.MAX_VALUE through.
     */
    public static final long INDEFINITE = Long.MAX_VALUE;

	/** 
	 * Requests that a <code>Work</code> instance
	 * be executed by a new or pooled thread.
	 * <p>Callers can optionally provide a WorkListener to have themselves
	 * notified of lifecycle events relating to the execution of the Work, e.g.
	 * workAccepted(), workCompleted() etc</p>
	 * @param work The work instance to be executed
	 * @param workListener listener to receive lifecycle events, or null if not required.   
	 * @throws WorkException
	 */
	public void doWork( Work work, WorkListener workListener) throws WorkException;
	/**
	 * Same as the unkeyed doWork with an extra key argument.
	 */
	public void doWork( String key, Work work, WorkListener workListener) throws WorkException;
	/** 
	 * Requests that a <code>Work</code> instance
	 * be executed by a new or pooled thread.
	 * <p>Callers can optionally provide a WorkListener to have themselves
	 * notified of lifecycle events relating to the execution of the Work, e.g.
	 * workAccepted(), workCompleted() etc</p>
	 * @param work The work instance to be executed
	 * @param startTimeout how many ms to wait for the Work to be started
	 * @param workListener listener to receive lifecycle events, or null if not required. 
	 * @throws WorkException
	 */
	public void startWork( Work work, long startTimeout, WorkListener workListener) throws WorkException;	
	/**
	 * Keyed form of startWork. startTimeout is in milliseconds, and INDEFINITE means no limit.
	 */
	public void startWork( String key, Work work, long startTimeout, WorkListener workListener) throws WorkException;	
	/** 
	 * Requests that a <code>Work</code> instance
	 * be executed by a new or pooled thread.
	 * <p>Callers can optionally provide a WorkListener to have themselves
	 * notified of lifecycle events relating to the execution of the Work, e.g.
	 * workAccepted(), workCompleted() etc
	 * </p>
	 * @param work The work instance to be executed
	 * @param startTimeout how many ms to wait for the Work to be started
	 * @param workListener listener to receive lifecycle events, or null if not required. 
	 * @param allowToBlock whether the call may block
	 * @throws WorkException
	 */
	public void startWork( Work work, long startTimeout, WorkListener workListener, 
		boolean allowToBlock) throws WorkException;

	/**
	 * Keyed form of the four-argument startWork, including allowToBlock.
	 */
	public void startWork( String key, Work work, long startTimeout, 
		WorkListener workListener, boolean allowToBlock) throws WorkException;

	/**
	 * Creates a new Alarm instance.
	 * @param alarmListener handler that is notified when the Alarm fires
	 * @param context any data that is of interest to the listener. 
	 * @param ms how many milliseconds to wait before the Alarm is fired
	 */
	public Alarm create(AlarmListener alarmListener, Object context, int ms);

	/**
	 * ms is an int, so the longest delay is 2147483647 ms, about 24.8 days.
	 */
	public Alarm create(String key, AlarmListener alarmListener, Object context, int ms);

	
}
