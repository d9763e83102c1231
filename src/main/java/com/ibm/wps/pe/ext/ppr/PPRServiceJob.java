package com.ibm.wps.pe.ext.ppr;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.pe.ext.ppr.request.RequestProxy;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * PPRServiceJob extends ServiceJob to be run in its own thread.
 * </p>
 * 
 * 
 */
public class PPRServiceJob extends ServiceJob implements Work {

    /**
     * Standard logging facility
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(PPRServiceJob.class);
    
    /**
     * Set only by createRequestProxy and null before that, so transferAttributes does nothing
     * until a proxy has been created.
     */
    private RequestProxy requestProxy;

    /**
     * Constructor for PPRServiceJob.
     * 
     * @param portletWindow the target portlet window
     * @param servletRequest the initial servlet request
     * @param servletResponse the initial servlet reponse
     * @param pipe the output stream.
     * @param manager the manager to control ourselves.
     */
    public PPRServiceJob(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse, DisposablePipe pipe, ServiceJobManager manager) throws CloneNotSupportedException {
        super(portletWindow, servletRequest, servletResponse, pipe, manager);
    }

    /**
     * Merges the Service and Worker Thread API. It runs the job.
     * 
     * @see ServiceJob#run()
     */
	public void run() {
        // The state service is disposed in finally so the request state held for this worker
        // thread is released even when the job throws.
        try {
            super.run();
        } finally {
            // Release the state of the request
            StateManagerService stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
            stateService.dispose();
        }
    }

    /**
     * Creates a delegate proxy for the given request. It will be used for every call in this thread
     * This method might be overriden to control interception.
     * 
     * @param servletRequest The original {@link HttpServletRequest} for this request
     * @return The delegate HttpServletRequest
     */
    HttpServletRequest createRequestProxy(HttpServletRequest servletRequest) throws CloneNotSupportedException {
        // Every call made in this thread goes through the proxy, so it wraps a clone rather than
        // the shared root request.
        HttpServletRequest clone = cloneRequest(servletRequest);
        requestProxy = new RequestProxy(clone);
        // The virtual portal ID is read from the original request and copied onto the proxy. A
        // mapping failure is only logged, and the proxy then carries no virtual portal ID.
        ObjectID vpID = VirtualPortalIdentification.getVirtualPortalID(servletRequest);
        try {
            VirtualPortalIdentification.setVirtualPortalID(requestProxy, vpID);
        } catch (VirtualPortalMappingException vpmex) {
            logger.text(100, "run", "Unable to set the VirtualPortalID in RequestWrapper", vpmex);
        }
        return requestProxy;
    }
    
    public void transferAttributes() {
        if (requestProxy != null) {
            requestProxy.transferAttributes();
        }
    }

    /**
     * @see ServiceJob#release()
     */
    public void release() {

    }

    /**
     * Only IServletRequest instances can be cloned. Any other request class causes
     * CloneNotSupportedException, which createPPRJob turns into a null job for this request.
     */
    private HttpServletRequest cloneRequest(HttpServletRequest servletRequest) throws CloneNotSupportedException {
        if (servletRequest instanceof IServletRequest) {
            return (HttpServletRequest) ((IServletRequest) servletRequest).clone();
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to clone root request of class ").append(servletRequest.getClass().getName());
            String msg = sb.toString();
            if (logger.isLogging(112)) {
                logger.text(101, "clone", msg);
            }
            throw new CloneNotSupportedException(msg);
        }

    }
}
