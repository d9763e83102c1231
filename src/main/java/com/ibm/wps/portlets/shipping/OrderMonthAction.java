/*
 * Struts action that takes the month from the submitted form and loads that month's orders from
 * ShippingDB. When there are none, it saves a global error and forwards to "failure". Otherwise it
 * wraps the orders in an OrderMonth with both wired flags false, stores it in the session for
 * OrderMonthPrepareRenderAction and the view, and forwards to "success". It also copies the form's
 * orderId and customerId into request attributes.
 */
package com.ibm.wps.portlets.shipping;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This action class reads the orders for the submitted month, stores them
 * in the session and forwards to "success", or to "failure" if none are found
 */
public final class OrderMonthAction extends Action {
    private static Log log = LogFactory.getLog(com.ibm.wps.portlets.shipping.OrderMonthAction.class);

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
				 HttpServletRequest request,
				 HttpServletResponse response)
        throws Exception {

        if (log.isDebugEnabled()) {
            log.debug("Executing OrderMonthAction");
        }

        Locale locale = getLocale(request);
        MessageResources messages = getResources(request);
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;

        // Read reflectively, so the form bean must expose a String month property, or this call
        // throws.
        String month = (String) PropertyUtils.getSimpleProperty(form, "month");
        // A null or empty month from the form falls back to a request attribute named "month",
        // which may itself be null.
        if (month == null || month.length() == 0) {
           month = (String) request.getAttribute("month");
           if (log.isDebugEnabled()) {
              log.debug("OrderMonthAction, could not find a submitted month in form, checking for default month and found " + month);
           }
        }
        String orderId = (String) PropertyUtils.getSimpleProperty(form, "orderId");
        String customerId = (String) PropertyUtils.getSimpleProperty(form, "customerId");

        // Read the Orders Details for the specified month.

        OrderMonth orderMonth = null;
        Order[] orders = ShippingDB.getOrders(month);
        // A null result and a zero-length array are treated alike. The month is passed as the
        // message argument, so a missing month shows as null in the error text.
        if (orders == null || orders.length == 0){
           errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("ordermonth.no.orders.found.for.month", month));
        } else {
           orderMonth = new OrderMonth(month, orders, false, false);
        }

        // Report any errors we have discovered
        if (!errors.isEmpty()) {
            // On failure the session attribute is not touched, so an OrderMonth from an earlier
            // request stays in the session.
            saveErrors(request, errors);
            forward = mapping.findForward("failure");
        } else {
            // Make the order month available in the session
            request.getSession().setAttribute(Constants.ORDER_MONTH_KEY, orderMonth);
            // Only null is skipped, so an empty string from the form is still set as an attribute.
            if (orderId != null){
                request.setAttribute(Constants.ORDER_ID, orderId);
            }
            if (customerId != null){
                request.setAttribute(Constants.CUSTOMER_ID, customerId);
            }
            
            forward = mapping.findForward("success");
        }

        return (forward);

    }
}
