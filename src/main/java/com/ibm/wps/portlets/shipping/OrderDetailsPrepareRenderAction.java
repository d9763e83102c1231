/*
 * Prepare-render step for the order detail view. It looks up the property broker service once per
 * action instance and keeps it in instance fields. It then asks the service whether the tracking
 * id property has active wires and copies that answer into the OrderDetail held in the session
 * under ORDER_DETAILS_KEY. It always forwards to "success". When the service cannot be found, the
 * bean's flag is left as it was.
 */
package com.ibm.wps.portlets.shipping;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.portal.struts.action.IStrutsPrepareRender;
import com.ibm.portal.struts.common.PortletApiUtils;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class updates the trackingIdIsWired flag of the order detail in session before rendering
 */
public final class OrderDetailsPrepareRenderAction extends Action implements IStrutsPrepareRender {
    private static Log log = LogFactory.getLog(com.ibm.wps.portlets.shipping.OrderDetailsPrepareRenderAction.class);

    /**
     * Has the same value as Constants.TRACKING_ID and is the property name passed to
     * areWiresActive.
     */
    public final static String TRACKING_ID = "trackingId";

    /**
     * These two fields cache the lookup result across requests handled by this action instance;
     * the flag becomes true only after both lookup steps have run without throwing.
     */
    boolean pbServiceAvailable = false;
    PropertyBrokerService pbService = null;

    /*
     * Try obtaining the property broker service.
     */
    public synchronized void getPBService() {
        // The lookup runs only while no service is cached, so after a failed lookup every later
        // request tries again. The method is synchronized so that concurrent requests do not run
        // the lookup and assign the fields at the same time.
        if (pbService == null) {
            // get the Property Broker service, if available...
            Context context = null;
            try {
                context = new InitialContext();
                PortletServiceHome psHome = (PortletServiceHome)
                        context.lookup("portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerService");
                pbService = (PropertyBrokerService)
                        psHome.getPortletService(PropertyBrokerService.class);
                // Set last, so that any throw from the lookup or the getPortletService call leaves
                // the flag false.
                pbServiceAvailable = true;
            } catch (Throwable naming) {
                // PBS is not available
                if (log.isDebugEnabled()) {
                    log.debug("OrderDetailsPrepareRenderAction could not find property broker service!");
                }
            } finally {
                // The context is closed whether or not the lookup succeeded; a close failure is
                // swallowed so that it cannot mask the lookup outcome.
                if (context != null) {
                    try {
                        context.close();
                    } catch (NamingException e) {
                        // nothing more can be done here
                    }
                }
            }
        }
    }

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception {

        if (log.isDebugEnabled()) {
            log.debug("Executing OrderDetailsPrepareRenderAction");
        }

        // Must run before the availability check, because the check reads the field that this call
        // sets.
        getPBService();
        if (pbServiceAvailable) {
            try {
                PortletApiUtils putils = PortletApiUtils.getUtilsInstance();
                // Defaults to false, so a missing utils instance clears the bean's flag rather
                // than leaving an old true value in place.
                boolean trackingIdIsWired = false;
                if (putils != null) {
                    PortletRequest pRequest = (PortletRequest)putils.getPortletRequest(request);

                    // Check if the tracking id is wired
                    if (pbService.areWiresActive(pRequest, TRACKING_ID)) {
                       trackingIdIsWired = true;
                    }
                }

                // Update trackingIdIsWired flag of the OrderDetail bean.
                OrderDetail od = (OrderDetail)request.getSession().getAttribute(Constants.ORDER_DETAILS_KEY);
                // A session without an OrderDetail is tolerated: nothing is updated and the render
                // still proceeds.
                if (od != null) {
                    od.setTrackingIdIsWired(trackingIdIsWired);
                }
            } catch (Exception e) {
                if (log.isDebugEnabled()) {
                    log.debug("OrderDetailsPrepareRenderAction exception " + e.getMessage());
                }
                // Wraps any failure from the wire check or the session cast, so the render fails
                // instead of showing a stale flag.
                throw new Exception( "OrderDetailsPrepareRenderAction", e );
            }
        }

        // Reached both when the service is unavailable and after a successful update.
        return (mapping.findForward("success"));
    }
}
