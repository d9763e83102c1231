/*
 * Keeps one ServiceJob per window key, tracks which jobs have started, and lets the caller cancel,
 * release or wait for them. Jobs call serviceJobStarted and serviceJobFinished from their own
 * threads; these calls feed jobRunTable and a Semaphor built with the given timeout, and
 * waitForJobsToEnd blocks on that Semaphor. cancelJobIfNotStarted and serviceJobStarted lock
 * jobRunTable, so for a given job one of the two runs fully before the other.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.pe.ext.ppr.pipes.PipeStatus;
import com.ibm.wps.pe.pc.legacy.PPRHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.pipepool.PipePoolService;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ServiceJobManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Logger logger 
		= LogManager.getLogManager().
					getLogger(ServiceJobManager.class);
						
	/**
	 * Maps a window key to its ServiceJob; a plain HashMap with no locking, unlike jobRunTable.
	 */
	private Map jobTable;
	private PipePoolService pipePoolService = (PipePoolService)ServiceManager.getService(
                PipePoolService.class, 
                true);
	
    private PipeStatus pipeStatus;
    private PPRHelper pprHelper;
    
    /**
     * Jobs that have called serviceJobStarted, guarded by the set's own monitor.
     */
    private Set jobRunTable;
    
    private Semaphor semaphor;
	
	public ServiceJobManager(PipeStatus aPipeStatus, PPRHelper aPPRHelper, int timeOutInMs) {
	    pipeStatus = aPipeStatus;
	    pprHelper = aPPRHelper;
	    
		semaphor = new Semaphor(timeOutInMs);
		
		this.jobTable = new HashMap();
		this.jobRunTable = new HashSet();
	}
	
	public PPRHelper getPPRHelper() {
	    return pprHelper;
	}
	
	public PipeStatus getPipeStatus() {
	    return pipeStatus;
	}

    public DisposablePipe getPipe(boolean resizable) throws PortletContainerPPRExtException {
    	return pipePoolService.getPipe(resizable);
    }
    
	public void addJob(Object windowKey, ServiceJob job) {
		jobTable.put(windowKey, job);
	}
	
	public ServiceJob getJob(Object windowKey) {
		return (ServiceJob)jobTable.get(windowKey);
	}

	public Collection getAllJobs() {
		// Returns the map's live values view, so later addJob or releaseJob calls show through it.
		return jobTable.values();  
	}
	
	public void releaseJob(Object windowKey) {
		// The key must have a job: remove returns null otherwise, and dispose then throws
		// NullPointerException.
		ServiceJob job = (ServiceJob)jobTable.remove(windowKey);
		job.dispose();
	}
	
	public void cancelAllJobs() {
	    final boolean isLogging = logger.isLogging(112);
	    
	    if (isLogging)
	        logger.entry(112, "cancelJobs", new Object[] {jobTable, new Integer(jobTable.size())});
	    
		for (Iterator jobs = jobTable.values().iterator(); jobs.hasNext();) {
			ServiceJob job = (ServiceJob) jobs.next();
			// Cancel reaches only each job's input pipe; the entries stay in the table until a
			// release.
			job.cancel();
		}

        if (isLogging)
            logger.exit(112, "cancelJobs");
	}

	public void releaseAllJobs() {
	    final boolean isLogging = logger.isLogging(112);
	    
	    if (isLogging)
	        logger.entry(112, "releaseJobs", new Object[] {jobTable, new Integer(jobTable.size())});
	    
		for (Iterator jobs = jobTable.values().iterator(); jobs.hasNext();) {
			ServiceJob job = (ServiceJob) jobs.next();
			job.dispose();
		}
		
		// Cleared after disposal so that no disposed job can still be fetched by key.
		jobTable.clear();
		
        if (isLogging)
            logger.exit(112, "releaseJobs");
	}
	
	public boolean cancelJobIfNotStarted(Object windowKey, ServiceJob job) {
	    final boolean isLogging = logger.isLogging(112);
	    
	    if (isLogging)
	        logger.entry(112, "cancelJobIfNotStarted", new Object[] {job});
	    
	    boolean canceled;
	    
	    synchronized (jobRunTable) {
	        // A job counts as started once serviceJobStarted has run for it, even if it has since
	        // finished.
	        if (!jobRunTable.contains(job)) {
	            job.cancel();
	            releaseJob(windowKey);
	            canceled = true;
	        }
	        else
	            canceled = false;
	    }
	        
	    if (isLogging)
	        logger.exit(112, "cancelJobIfNotStarted", canceled);
	    
	    return canceled;
	}

	public void waitForJobsToEnd() {
		semaphor.waitForRunnablesToEnd();
	}
	
	public void serviceJobStarted(ServiceJob job) {
	    synchronized (jobRunTable) {
	        // Added under the same lock that cancelJobIfNotStarted holds, so the two calls never
	        // interleave for one job.
	        jobRunTable.add(job);
	    }
	    
	    semaphor.beginRunnable(job);
	}
	
	public void serviceJobFinished(ServiceJob job) {
		semaphor.endRunnable(job);
	}

}
