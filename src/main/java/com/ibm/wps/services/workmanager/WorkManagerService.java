package com.ibm.wps.services.workmanager;

import com.ibm.wps.services.Service;

/**
 * Service implementing the WorkManager interface.
 */
public abstract class WorkManagerService extends Service 
implements WorkManager {
  
	/**
	 * Generic method to execute work that is described by the Work interface.
	 */
	public abstract void startWork(Work vWork, long startTimeout, WorkListener aWL) throws WorkException;


	/**
	 * Generic method to execute work that is described by the Work interface.
	 */
	public abstract void doWork(Work vWork, WorkListener aWL) throws WorkException;
	
    ////////////////////////////////////////////////////////////////////
    //  Methods which take a "key" argument
    ////////////////////////////////////////////////////////////////////

    public abstract void startWork(String key, Work vWork, long startTimeout, WorkListener aWL) throws WorkException;

    /**
     * Keyed variants are redeclared abstract, so every concrete service must implement each of
     * them.
     */
    public abstract void doWork(String key, Work vWork, WorkListener aWL) throws WorkException;


	////////////////////////////////////////////////////////////////////
	//  ALARMS
	///////////////////////////////////////////////////////////////////
	public abstract Alarm create(AlarmListener alarmListener, Object context, int delay);
	
    /**
     * delay is in milliseconds and is an int, matching the ms parameter of WorkManager.create.
     */
    public abstract Alarm create(String key, AlarmListener alarmListener, Object context, int delay);

	

}
