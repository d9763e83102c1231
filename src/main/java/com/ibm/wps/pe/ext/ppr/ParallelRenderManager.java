/*
 * Starts page portlets rendering in parallel on a work manager, and collects the jobs again when
 * rendering ends. init builds an AggresiveMode, which only delegates to
 * ParallelRenderMode.isParallelPortlet, and loads its configuration. beginRender looks up the work
 * manager lazily through JNDI. For each window the mode accepts, it creates a PPRServiceJob,
 * registers it with the request's ServiceJobManager and starts it. Windows whose job started are
 * removed from the caller's notRenderedPortlets. endRender cancels, awaits and releases those jobs
 * before the superclass finishes. init must run before beginRender, because renderMode is only set
 * there.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.asynchbeans.WorkRejectedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.pe.ext.render.AbstractRenderManager;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.PPRHelper;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Render manager that renders portlets in parallel using a work manager.
 * 
 */
public class ParallelRenderManager extends AbstractRenderManager {
  
	/**
	 * LOGGER
	 */
	
	private static final Logger logger = LogManager.getLogManager().getLogger(ParallelRenderManager.class);
    
    /**
     * Stays null until init; beginRender dereferences it without a check, and shutdown clears it
     * again.
     */
    private ParallelRenderMode renderMode = null;
    
    // resource reference name of the work manager
    private final static java.lang.String WORK_MGR_NAME = "wm/wpsWorkManager"; //$NON-NLS-1$
    /**
     * Cache for the JNDI lookup. While it is null, every getWorkManager call retries the lookup.
     */
    private WorkManager workManager;

    /**
     * Constructor for ParallelRenderManager.
     */
    public ParallelRenderManager(PPRHelper pprHelper) {
        super(pprHelper);
    }

    public boolean init(Properties properties) {
    	// The superclass result is ignored; the value returned below comes only from the render
    	// mode's configuration.
    	super.init(properties);

        if (logger.isLogging(110)) {
			logger.entry(110, "init", new Object [] {properties});  //$NON-NLS-1$
		}

        renderMode = new AggresiveMode();
        
        // True when any standard or legacy setting, default or per markup, is enabled.
        boolean result = renderMode.init(properties);
           
        if (logger.isLogging(110)) {
			logger.exit(110, "init", true);  //$NON-NLS-1$
		}
        return result;
    }

    public void shutdown() {
        // Make sure the variables are set to null.
        workManager = null;
        // After shutdown a later getWorkManager would look the work manager up again, but
        // renderMode stays null until init runs again.
        renderMode = null;
    }

    /**
     * This method should be implemented to start rendering of all portlets in a page
     * 
     * @param servletRequest the current servlet request
     * @param servletResponse the current servlet response
     * @param portletWindowsOnPage a collection of portlet windows on the requested portal page
     * @param notRenderedPortlets a collection from which the portlet windows rendered in parallel are removed
     * @param portletHandleResize true if resizable pipes should be used
     * @throws PortletContainerPPRExtException
     */
	public void beginRender(HttpServletRequest servletRequest, HttpServletResponse servletResponse, Collection portletWindowsOnPage, Collection notRenderedPortlets, boolean portletHandleResize) throws PortletContainerPPRExtException {
        if (logger.isLogging(112)) {
            logger.entry(112, "beginRender", new Object[] {portletWindowsOnPage});  //$NON-NLS-1$
        }
        
        // This local copy shadows the field. It is null when the JNDI lookup failed.
        WorkManager workManager = getWorkManager();
        
        // Returning here removes nothing from notRenderedPortlets, so the caller still has every
        // window there to render itself.
        if (workManager == null){
            // Fallback serially is not possible here!!!    
            return;
        }
                
        Iterator portletsOnPage = portletWindowsOnPage.iterator();
        
        // collect the parallel jobs and start them immediately
        while (portletsOnPage.hasNext()){
             PortletWindow window = (PortletWindow) portletsOnPage.next();
            
            // should we handle this portlet
            if(!this.renderMode.isParallelPortlet(servletRequest, window)) {
                // We shouldn't handle the window
                continue;
            }
            
            // The portletHandleResize flag is passed on as the pipe selector for this job.
            PPRServiceJob job = createPPRJob(window, servletRequest, servletResponse, portletHandleResize);
            
            // A null job means the request could not be cloned. The loop stops, so this window and
            // all later ones stay in notRenderedPortlets.
            if (job == null) {
                break;
            } else {
                // Null means the work manager rejected the job. The job was already added to the
                // ServiceJobManager in createPPRJob but was not started, and the remaining windows
                // are left for the caller.
                java.lang.Object workItem = addJob(job, workManager);
                if (workItem == null){
                    break;
                }
                // Only windows whose job actually started are removed. A null collection is
                // allowed and is simply skipped.
                if (notRenderedPortlets != null) notRenderedPortlets.remove(window);
            }
        }

        if (logger.isLogging(112)) logger.exit(112, "beginRender");  //$NON-NLS-1$
	}
	
    
    /**
     * A rejection is logged at level 111 and yields null, which beginRender treats as "stop here".
     * Any other WorkException is logged and rethrown wrapped in PortletContainerPPRExtException,
     * so it aborts beginRender.
     */
    private WorkItem addJob(PPRServiceJob job, WorkManager workManager) throws PortletContainerPPRExtException {
		WorkItem workItem = null;
		try {
		    workItem = workManager.startWork(job);
		} catch (WorkRejectedException wrex) {
		    if (logger.isLogging(111)) {
		        logger.text(111, "addJob(Work, List)", "No job started: queue full");  //$NON-NLS-1$ //$NON-NLS-2$
		    }
		} catch (WorkException e) {
		    logger.message(100, "addJob(Work)", PortletContainerMessages.ERROR_RUNNING_WORK_OBJECT_1, new Object [] {job}, e);  //$NON-NLS-1$
		    throw new PortletContainerPPRExtException(PortletContainerMessages.ERROR_RUNNING_WORK_OBJECT_1, new Object [] {job}, e);
		}
		return workItem;
	}

    /**
     * Ends rendering 
     */
    public void endRender(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletContainerException {
        if (logger.isLogging(112)) logger.entry(112, "endRender", new Object[] {servletRequest, servletResponse});  //$NON-NLS-1$

        // With no manager for this request, only the superclass end-of-render step runs.
        ServiceJobManager manager = getServiceJobManager(servletRequest, false);
        if (manager != null) {
            try {
                // Jobs are cancelled first and then awaited. The finally block makes
                // releaseAllJobs run even if cancelling or waiting throws.
                manager.cancelAllJobs();
                manager.waitForJobsToEnd();
            } finally {
                manager.releaseAllJobs();
            }
        }
        
        // Runs only after the parallel jobs have ended or been cancelled.
        super.endRender(servletRequest, servletResponse);
        
        if (logger.isLogging(112)) logger.exit(112, "endRender");  //$NON-NLS-1$
    }

    public void waitForJobs(HttpServletRequest servletRequest) {
        // Uses the one-argument lookup, unlike endRender; a null manager means there is nothing to
        // wait for.
        ServiceJobManager manager = getServiceJobManager(servletRequest);
        if (manager != null) {
            manager.waitForJobsToEnd();
        }
    }
    
    /** lazily initializes the work manager */
    private WorkManager getWorkManager(){
        // A failed lookup leaves the field null, so the next call tries again.
        if (workManager == null){
            initWorkManager(WORK_MGR_NAME);
        }
        return workManager;
    }
    
    /**
     * Initialize the work manager based on its resource reference name
     */
    private void initWorkManager(String workManagerName){
        if (logger.isLogging(112)) logger.entry(112, "init(String)", new Object[] {workManagerName});  //$NON-NLS-1$

        java.lang.String jndiPrefix = "java:comp/env/"; //$NON-NLS-1$
        // With WORK_MGR_NAME this gives "java:comp/env/wm/wpsWorkManager".
        java.lang.String fullJndiName = new java.lang.StringBuffer().append(jndiPrefix).append(workManagerName).toString();

        try {
            InitialContext ic = new InitialContext();
                    workManager = (WorkManager)ic.lookup(fullJndiName);
                    // A lookup that returns null is logged but not thrown, and the field stays
                    // null.
                    if(workManager == null) {
                        logger.message(100, "init(String)", PortletContainerMessages.UNABLE_TO_FIND_WORKMANAGER_1, new Object[] {fullJndiName});  //$NON-NLS-1$
                    } else { 
                if (logger.isLogging(112)) logger.text(112, "init(String)", "Successfully loaded workmanager.", new Object[] {workManager });
                    }
        } catch (NamingException nex) {
            // Naming failures are logged and swallowed. Callers see a null work manager, and
            // beginRender then returns without starting jobs.
            logger.message(100, "init(String)", PortletContainerMessages.UNABLE_TO_FIND_WORKMANAGER_1, new Object[] {fullJndiName}, nex);  //$NON-NLS-1$
        }
        
        if (logger.isLogging(112)) logger.exit(112, "init(String)");  //$NON-NLS-1$
    }

    /**
     * Returns null only when building the job throws CloneNotSupportedException. This method
     * dereferences the manager from getServiceJobManager without a null check.
     */
    private PPRServiceJob createPPRJob(PortletWindow portlet, HttpServletRequest processedServletRequest, HttpServletResponse servletResponse, boolean portletIdRendering) throws PortletContainerPPRExtException {
        final boolean transit = logger.isLogging(112); 
        if (transit) logger.entry(112, "createPPRJob", new Object[] {portlet, processedServletRequest});  //$NON-NLS-1$
        
        ServiceJobManager manager = getServiceJobManager(processedServletRequest);
        DisposablePipe pipe = manager.getPipe(portletIdRendering);
        PPRServiceJob job = null;
        try {
            job = new PPRServiceJob(portlet, processedServletRequest, servletResponse, pipe, manager);
            // The job is registered under the window's id only after its constructor succeeds, so
            // a failed clone leaves nothing registered.
            manager.addJob(portlet.getId(), job);
        } catch (CloneNotSupportedException e) {
            logger.text(101, "createPPRJob", "Unable to clone request. Parallel rendering will be disabled for this request.");
            job = null;
            if (logger.isLogging(110)) {
                logger.text(101, "createPPRJob", "Creating job failed for {0}.", new Object[] { portlet }, e);
            }
        } finally {
            // dispose is called in finally, so it runs after a successful build and registration
            // as well as after a clone failure.
            pipe.dispose();
        }
        if (transit) logger.exit(112, "createPPRJob", job); 
        return job;
    }
}
