package com.ibm.wps.services.workmanager.impl;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.platform.Platform;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkListener;
import com.ibm.wps.services.workmanager.WorkManagerService;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Iterator;

import javax.naming.InitialContext;

/**
 * The default implementation of {@link WorkManagerService}.<br>
 * Whether <code>com.ibm.websphere.asynchbeans</code> are used is controlled
 * by the <code>was.asynchbeans</code> configuration option; if the option is
 * not set, the platform setting decides.<br>
 * Without asynchbeans this service implementation simply creates a new
 * thread for running work objects.<br/>
 * Example configuration:
 * <pre>
 * was.asynchbeans = true
 * defaultworkmanager = default
 * workmanager.default = wm/default
 * workmanager.myDispatcher = wm/myJNDIDispatcherName
 * </pre>
 * Each <code>workmanager.</code> entry maps a dispatcher name to a JNDI name.<br/>
 * If there are any problems creating a dispatcher a log message is issued
 * and work assigned to that dispatcher falls back on the default dispatcher.<br/>
 * The dispatcher named in <code>defaultworkmanager</code> must always be
 * created, otherwise the service is unavailable.
 */
public class WorkManagerServiceImpl extends WorkManagerService {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

	/**
	 * Trace facility.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(WorkManagerServiceImpl.class);

	
	/**
	 * The setting in the configuration that tells us what to do.
	 */
	private static final String CFG_KEY_ASYNCHBEANS = "was.asynchbeans";
	
	
	/** 
	 * Called once at startup. Creates the WorkDispatchers from the property
	 * set and binds them with an associated name in a map for
	 * further reference.
	 * @param properties The set where worker configurations are taken from.
	 * @throws ServiceUnavailableException if the default dispatcher
	 *         could not be created.
	 */
    @Override
    protected void init(Properties properties) throws Exception {
    	
		// Runs once at startup. A failure for any name other than the default is only logged, so
		// the service can come up with fewer dispatchers than configured.
		boolean traceEnabled = logger.isLogging(110);
		if (traceEnabled) {
			logger.entry(110, "init");
		}
    	
        // An explicit was.asynchbeans value wins; only when it is absent does the platform setting
        // decide.
        boolean useAsynchBeans = properties.getBoolean(CFG_KEY_ASYNCHBEANS,Platform.isAsynchBeansEnabled());
		if (traceEnabled) {
			logger.text(110, "init","UseAsynchBeans=" + useAsynchBeans);
		}
       
        // Find default dispatcher. Default is: default. 
        iDefaultDispatcher = properties.getString("defaultworkmanager","default");
        
        // The names from this subset are the keys that defaultworkmanager and callers' dispatcher
        // names are matched against.
        Properties workerProperties = properties.getSubSet("workmanager.");
		if (traceEnabled) {
			logger.text(110, "init", "Default WorkManager: " + iDefaultDispatcher);
			logger.text(110, "init", "WorkManager properties: " + workerProperties);
		}
        
        Iterator iterator = workerProperties.names();
        while(iterator.hasNext()){
        	// get next name.
            String name = (String)iterator.next();
            // get value of work dispatcher.
            String jndiName = workerProperties.getString(name);
            try {
    			if (traceEnabled) {
        			logger.text(110, "init", "Creating WorkDispatcher '" + name + "'...");
    			}
    	        WorkDispatcher workDispatcher;
    	        // Without asynchbeans the JNDI value is read but unused. Each name simply gets its
    	        // own thread dispatcher, each with its own timer thread.
    	        if(useAsynchBeans){
        	        // A failed lookup, or a bound object that is not a WorkManager, throws here
        	        // and is caught below, so only this one name is skipped.
        	        InitialContext context = new InitialContext();
        	        try {
        	            workDispatcher = new WorkDispatcherAsynchBeanImpl((WorkManager)context.lookup(jndiName));
        	        } finally {
        	            context.close();
        	        }
    	        } else {
    	        	workDispatcher = new WorkDispatcherThreadImpl();
    	        }
    	        iWorkDispatchers.put(name,workDispatcher);
    	    } catch (Exception e){
    	        // not a problem to skip the dispatcher for some reason.
				logger.message(101,"init",ServicesMessages.ERROR_CREATING_DISPATCHER_1,new Object[]{name},e);
    	    }
        }
        
        // in case the default dispatcher could not be created we have
        // to terminate here
        if(iWorkDispatchers.get(iDefaultDispatcher)==null) {
			// Also reached when no workmanager. entries exist at all, even in thread mode, since
			// the default name then has no entry.
			logger.message(100,"init",ServicesMessages.ERROR_CREATING_DEFAULT_DISPATCHER_0);
        	throw new ServiceUnavailableException(ServicesMessages.ERROR_CREATING_DEFAULT_DISPATCHER_0);
        }

		if (traceEnabled) {
			logger.exit(110, "init",iWorkDispatchers);
		}
    }
    
    /** 
     * Holds all WorkDispatchers for later lookup by name.
     * Key is a String name, value is an WorkDispatcher.
     */
    protected HashMap iWorkDispatchers = new HashMap();    

    /**
     * Name of default dispatcher. Default is default.  
     */
    protected String iDefaultDispatcher = "default";
    
    /**
     * Find a WorkDispatcher by name.
     * If no dispatcher with given name is found, the default is used.
     * @param name The name of the WorkDispatcher. If null the default
     *        dispatcher is looked up.
     * @return WorkDispatcher instance or null, if not found.
     */
    protected WorkDispatcher getDispatcher(String name) {
    	
        // After a successful init the default entry exists, so this returns null only if init did
        // not complete.
        if(name==null) {
            name = iDefaultDispatcher;
        }
        WorkDispatcher dispatcher = (WorkDispatcher)iWorkDispatchers.get(name);
        
        // An unknown name is logged on every call, not once, and is then served by the default
        // dispatcher. A lookup for the default name itself has no further fallback.
        if(dispatcher==null && !name.equals(iDefaultDispatcher)) {
			logger.message(101,"getDispatcher",ServicesMessages.USING_DEFAULT_AS_FALLBACK_1,new Object[]{name});
            dispatcher = (WorkDispatcher)iWorkDispatchers.get(iDefaultDispatcher);
        }
        return dispatcher;
    }
    
    /**
     * Delegated to {@link #doWork(String, Work, WorkListener)} passing <code>null</code>
     * as desired WorkManager name.
     * @exception WorkException If something went wrong doing the work.
     */
    @Override
    public void doWork(Work work, WorkListener listener) throws WorkException {
        // A null name selects the default dispatcher in getDispatcher.
        doWork(null,work,listener);
    }

    /**
     * Find WorkDispatcher and delegate work to it.
     * @see WorkDispatcher#doWork(Work, WorkListener).
     * @exception WorkException If something went wrong doing the work.
     */
    @Override
    public void doWork(String name, Work work, WorkListener listener) throws WorkException {

        // Checked before the lookup, so an invalid call logs no fallback message.
        if(work==null){
            throw new IllegalArgumentException("Work must not be null!");
        }

        WorkDispatcher dispatcher = getDispatcher(name);
        dispatcher.doWork(work,listener);
    }

    /**
     * Delegated to {@link #startWork(String, Work, long, WorkListener)} passing <code>null</code>
     * as desired WorkManager name.
     * @exception WorkException If something went wrong doing the work.
     */
    @Override
    public void startWork(Work work, long startTimeout, WorkListener listener) throws WorkException {
        startWork(null,work,startTimeout, listener);
    }
    
    /**
     * Find WorkDispatcher and delegate work to it, using <code>false</code>
     * as the wait for completion flag.
     * @see WorkDispatcher#startWork(Work, long, WorkListener, boolean).
     * @exception WorkException If something went wrong doing the work.
     */
    @Override
    public void startWork(String dispatcherName, Work work, long startTimeout, WorkListener listener) throws WorkException {
        if(work==null){
            throw new IllegalArgumentException("Work must not be null!");
        }
        WorkDispatcher dispatcher = getDispatcher(dispatcherName);
        // Always false here, so this overload never asks the dispatcher to wait.
        dispatcher.startWork(work, startTimeout, listener, false);
    }
    
    /**
     * Find WorkDispatcher and delegate work to it.
     * @see WorkDispatcher#startWork(Work, long, WorkListener, boolean).
     * @exception WorkException If something went wrong doing the work.
     */
    @Override
    public void startWork(String name, Work work, long startTimeout, WorkListener listener, boolean waitForCompletion) throws WorkException {

        if(work==null){
            throw new IllegalArgumentException("Work must not be null!");
        }

        WorkDispatcher dispatcher = getDispatcher(name);
        // Whether waitForCompletion is honoured depends on the dispatcher; the thread dispatcher
        // never waits in startWork.
        dispatcher.startWork(work,startTimeout,listener,waitForCompletion);
    }    
    
    /**
     * Delegated to {@link #startWork(String, Work, long, WorkListener, boolean)}
     * using <code>null</code> as WorkManager name.
     * @exception WorkException if something went wrong doing the work.
     */
    @Override
    public void startWork(Work work, long startTimeout, WorkListener listener, boolean waitForCompletion) throws WorkException {
        startWork(null,work,startTimeout, listener, waitForCompletion);        
    }
    
    /**
     * Delegated to {@link #create(String, AlarmListener, Object, int)}
     * using <code>null</code> as WorkManager name.
     */
    @Override
    public Alarm create(AlarmListener alarmListener, Object context, int timeout) {
        return create(null,alarmListener,context,timeout);
    }
    
   /**
    * Find WorkDispatcher and let it create the alarm.
    * @see WorkDispatcher#create(AlarmListener, Object, int).
    */
   @Override
   public Alarm create(String dispatcherName, AlarmListener listener, Object context, int timeout) {
		// Checked here as well as in the dispatcher, so the request is refused before any lookup
		// or fallback message.
		if(listener==null) {
			throw new IllegalArgumentException("AlarmListener must not be null!");
		}
       WorkDispatcher dispatcher = getDispatcher(dispatcherName);
       // The alarm is served by the chosen dispatcher, or by the default one after a fallback.
       return dispatcher.create(listener,context,timeout);
   }
    
    /** Abstract superclass for delegation.
     */
    public static abstract class WorkDispatcher {
        
        /** Abstract method template.
         * @param work The job that needs to be processed.
         * @param listener A listener that reports on the status of the job.
         * @exception WorkException If something went wrong doing the work.
         */
        public abstract void doWork(Work work, WorkListener listener) throws WorkException;
        
        /** Abstract method template.
         * @param work The job that needs to be processed.
         * @param startTimeout The number of milliseconds to schedule the work.
         * @param listener A listener that reports on the status of the job.
         * @param waitForCompletion Wait for the work to complete.
         * @exception WorkException If something went wrong doing the work.
         */
        public abstract void startWork(Work work, long startTimeout,WorkListener listener, boolean waitForCompletion) throws WorkException; 

        /**
         * Create a new alarm.
         * @param listener The listener to callback when alarms expire.
         * @param context The opaque context object.
         * @param timeout The time (relative) after which the alarm expires and the listener is notified.
         * @return A handle for the created alarm.
         */
        public abstract Alarm create(AlarmListener listener,Object context,int timeout);
            
    }
}
