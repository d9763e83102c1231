/*
 * Renders portlet windows one after another on the calling thread. beginRender walks the windows
 * in iteration order and has createJob wrap each one in a ServiceJob, registered with the
 * request's ServiceJobManager under the window id. It runs that job directly and then removes the
 * window from the not-rendered collection. Windows whose job cannot be built are skipped and stay
 * in that collection.
 */
package com.ibm.wps.pe.ext.render;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.PortletContainerExtensionException;
import com.ibm.wps.pe.ext.ppr.ServiceJob;
import com.ibm.wps.pe.ext.ppr.ServiceJobManager;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.PPRHelper;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SerialRenderManager extends AbstractRenderManager {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";
            
	private static final Logger logger = LogManager.getLogManager().getLogger(SerialRenderManager.class);
	
    /**
     * Passes the helper straight to the superclass; no state of its own is set up here.
     */
    public SerialRenderManager(PPRHelper pprHelper) {
        super(pprHelper);
    }

    /**
     * Nothing to stop or release: every job runs inside beginRender and finishes before that call
     * returns.
     */
    public void shutdown() {
    }

    public void beginRender(HttpServletRequest request, HttpServletResponse response, Collection portletsToRender,
            Collection notRenderedPortlets, boolean isResizable)
            throws PortletContainerExtensionException {

		if (logger.isLogging(112))
			logger.entry(112, "beginRender", new Object[] { portletsToRender });
	
        // A null or empty collection ends the call at once and leaves notRenderedPortlets
        // untouched.
        if (portletsToRender == null || portletsToRender.size() <= 0) {
			if (logger.isLogging(112))
				logger.exit(112, "beginRender");
			return;
		}

        Iterator iterator = portletsToRender.iterator();
        while (iterator.hasNext()) {
            PortletWindow portletWindow = (PortletWindow) iterator.next();

            // Create job for window
            ServiceJob serviceJob = createJob(portletWindow, request, response, true);
            // A null job means creation failed in createJob; the window is skipped and stays in
            // notRenderedPortlets.
            if (serviceJob == null) {
                continue;
            }

            // Run the job synchronously
            serviceJob.run();

            // Reached only after run() returned normally; an unchecked exception from run() ends
            // the loop and leaves this window and every later one in the collection.
            if (notRenderedPortlets != null) {
                notRenderedPortlets.remove(portletWindow);
            }
        }
        if (logger.isLogging(112))
			logger.exit(112, "beginRender");
    }

    /**
     * Creates a service job for the given window and registers it with the job manager.
     *
     * @return the job, or null if it could not be created
     */
    private ServiceJob createJob(PortletWindow portletWindow, HttpServletRequest req, HttpServletResponse res,
            boolean isResizable) throws PortletContainerExtensionException {
		boolean isLogging = logger.isLogging(112);

		if (isLogging)
			logger.entry(112, "createJob", new Object[] { portletWindow, req });

        // The job manager is looked up per request, and the new job is registered in it keyed by
        // the window's id.
        ServiceJobManager serviceJobManager = getServiceJobManager(req);
        DisposablePipe pipe = serviceJobManager.getPipe(isResizable);
        ServiceJob serviceJob = null;
        try {
            serviceJob = new ServiceJob(portletWindow, req, res, pipe, serviceJobManager);
            serviceJobManager.addJob(portletWindow.getId(), serviceJob);
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            serviceJob = null;
            if (logger.isLogging(110)) {
				logger.text(101, "createJob", "Creating job failed for {0}.", new Object[] { portletWindow }, cloneNotSupportedException);
            }
        } finally {
            // Runs on both paths, so the pipe taken from the manager is disposed even when job
            // creation fails.
            pipe.dispose();
        }

		if (isLogging)
			logger.exit(112, "createJob", serviceJob);

        return serviceJob;
    }
}
