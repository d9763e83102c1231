/*
 * Prepare-render step for the order month view. It reads the OrderMonth from the session under
 * ORDER_MONTH_KEY and does nothing else when there is none. Otherwise it looks up the property
 * broker service once per action instance and caches it in fields. It asks the service whether the
 * order id and customer id properties have active wires, and writes both answers into the bean.
 * The bean's flags are always overwritten, with false when the service or utils are missing. It
 * always forwards to "success".
 */
package com.ibm.wps.portlets.shipping;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.portal.struts.action.IStrutsPrepareRender;
import com.ibm.portal.struts.common.PortletApiUtils;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletException;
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
 * This class updates the isWired flags of the order month in session before rendering
 */
public final class OrderMonthPrepareRenderAction extends Action implements IStrutsPrepareRender {
    private static Log log = LogFactory.getLog(com.ibm.wps.portlets.shipping.OrderMonthPrepareRenderAction.class);

    private static final String[] monthString = {
        "January","February","March","April",
        "May","June","July","August",
        "September","October","November","December"
    };

    /**
     * These fields cache the lookup result across requests handled by this action instance; the
     * flag turns true only after both lookup steps complete.
     */
    boolean pbServiceAvailable = false;
    PropertyBrokerService pbService = null;

    /*
    * Try obtaining the property broker service.
    */
    public synchronized void getPBService()
    throws PortletException {
        // While no service is cached, each call retries the lookup. The method is synchronized so
        // that concurrent requests do not assign these fields at the same time.
        if (pbService == null) {
            // get the Property Broker service, if available...
            Context context = null;
            try {
                context = new InitialContext();
                PortletServiceHome psHome = (PortletServiceHome)
                context.lookup("portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerService");
                pbService = (PropertyBrokerService)
                psHome.getPortletService(PropertyBrokerService.class);
                // Set only after the service is obtained, so a throw in either step leaves the
                // flag false.
                pbServiceAvailable = true;
            } catch (Throwable naming) {
                // PBS is not available
                if (log.isDebugEnabled()) {
                    log.debug("OrderMonthPrepareRenderAction could not find property broker service!");
                }
            } finally {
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
            log.debug("Executing OrderMonthPrepareRenderAction");
        }

        OrderMonth orderMonth = (OrderMonth) request.getSession().getAttribute(Constants.ORDER_MONTH_KEY);

        // Without an OrderMonth in the session, the service lookup is skipped entirely and the
        // render proceeds.
        if ( orderMonth != null ) {
            // Both flags start false, so an unavailable service or a missing utils instance resets
            // the bean's flags rather than keeping earlier values.
            boolean orderIdIsWired = false;
            boolean customerIdIsWired = false;

            getPBService();
            if (pbServiceAvailable) {
                try {
                    PortletApiUtils putils = PortletApiUtils.getUtilsInstance();
                    if (putils != null) {
                        PortletRequest pRequest = (PortletRequest)putils.getPortletRequest(request);

                        // Check if the order id is wired
                        if (pbService.areWiresActive(pRequest, Constants.ORDER_ID)) {
                            orderIdIsWired = true;
                        }

                        // Check if the customer id is wired
                        if (pbService.areWiresActive(pRequest, Constants.CUSTOMER_ID)) {
                            customerIdIsWired = true;
                        }
                    }
                } catch (Exception e) {
                    if (log.isDebugEnabled()) {
                        log.debug("OrderMonthPrepareRenderAction exception");
                    }
                    // The cause is kept as the wrapped exception, and the bean is left unchanged
                    // because the setters below are not reached.
                    throw new Exception("OrderMonthPrepareRenderAction", e ); 
                }
            }

            // Update the isWired flags of the OrderMonth bean.
            if (log.isDebugEnabled()) {
                log.debug("OrderMonthPrepareRenderAction, order month was found in session, setting orderIdIsWired = " + orderIdIsWired + ", customerIdIsWired = " + customerIdIsWired);
            }
            // Runs whether or not the service was available, so the bean always reflects the
            // outcome of this request.
            orderMonth.setOrderIdIsWired(orderIdIsWired);
            orderMonth.setCustomerIdIsWired(customerIdIsWired);
        }

        return (mapping.findForward("success"));
    }
}
