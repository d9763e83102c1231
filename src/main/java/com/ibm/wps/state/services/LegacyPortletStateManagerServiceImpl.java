/*
 * Lets callers of the legacy portlet API (PortletRequest and PortletResponse) use the inherited
 * JSR-based state manager lookup. Each public method derives the portlet window ID from the
 * request, hands the request and response on as servlet objects to the inherited internal lookup,
 * and returns its result. Any StateException or ObjectInstantiationException from that lookup is
 * rethrown as NlsCannotGetPortletStateManagerException, built from the request converted to a
 * render request and from this service.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.portlet.apiconvert.APIConverterFactory;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.state.nls.services.exceptions.NlsCannotGetPortletStateManagerException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public abstract class LegacyPortletStateManagerServiceImpl extends JsrPortletStateManagerServiceImpl 
implements PortletStateManagerService {

    /**
     * The factory field below is set only after this super call returns, so the superclass
     * constructor cannot rely on it.
     */
    protected LegacyPortletStateManagerServiceImpl(StateManagerHome home) {
        super(home);
        
    }

    /** Used to convert the non-JSR objects to JSR objects. */
    protected final APIConverterFactory factory = APIConverterFactory.getInstance();
    
    private ObjectID getPortletID(PortletRequest request) {
        // Look up the portlet window ID from the request
        ObjectID portletID;
        // The window ID is read through the internal request wrapper, since the legacy request
        // does not expose it directly.
        portletID =  PortletUtils.getInternalRequest(request).getPortletWindow().getId();
        return portletID;
    }

    /**
     * Get the PortletStateManager for this portlet.
     * 
     * 
     * @param request The portlet request currently working on
     * @param response The portlet response currently working on
     * 
     * @exception StateManagerException
     *                if the portlet state manager could not be obtained.
     * @see com.ibm.portal.state.PortletStateManagerController
     */
    public PortletStateManager getPortletStateManager(PortletRequest request,
            PortletResponse response) throws StateManagerException {
        
        try {
            return this.internalGetPortletStateManager(getPortletID(request),
                    getServletRequest(request),
                    getServletResponse(response));

        } catch (StateException e) {
            // Both failure types are wrapped the same way, with the converted render request and
            // this service as context and the cause kept.
            throw new NlsCannotGetPortletStateManagerException(
                    this.factory.getRenderRequest(request), this, e);
        } catch (ObjectInstantiationException e) {
            throw new NlsCannotGetPortletStateManagerException(
                    this.factory.getRenderRequest(request), this, e);
        }
    }

    public PortletStateManagerController getPortletStateManagerController(
            PortletRequest request, PortletResponse response)
            throws StateManagerException {
        try {
            // Works exactly like getPortletStateManager, but returns the controller form and
            // reports failures with the same exception type.
            return this.internalGetPortletStateManagerController(
                    getPortletID(request), 
                    getServletRequest(request),
                    getServletResponse(response));

        } catch (StateException e) {
            throw new NlsCannotGetPortletStateManagerException(
                    this.factory.getRenderRequest(request), this, e);
        } catch (ObjectInstantiationException e) {
            throw new NlsCannotGetPortletStateManagerException(
                    this.factory.getRenderRequest(request), this, e);
        }
    }
    
    private HttpServletRequest getServletRequest(PortletRequest request){
        // A plain return compiles, so PortletRequest is already an HttpServletRequest; nothing is
        // wrapped or copied.
        return request;
    }

    private HttpServletResponse getServletResponse(PortletResponse response){
        // PortletResponse is likewise already an HttpServletResponse and is returned unchanged.
        return response;
    }
}
