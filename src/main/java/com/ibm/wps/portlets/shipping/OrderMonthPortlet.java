package com.ibm.wps.portlets.shipping;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * This is the OrderMonth portlet which allows a user to specify a month and have 
 *    the backend return the set of orders for that month.
 */

//==========================================================================================
//  OrderMonthPortlet
//  	This portlet retrieves the orders for a month from the backend
//      and displays them.
//==========================================================================================
public class OrderMonthPortlet extends GenericPortlet {

    // the following constant is used to set the prefix to all attributes.
    private static final String PREFIX = "SHIPPINGORDERS";

    // -------------------------------------------  String Constants      ------------------
    public static final String ACTION_NAME =           PREFIX + "actionName";

    /**
     * These two values are used in both places: as the action parameter on generated URLs, and as
     * the ACTION_NAME value in the session. processAction and doView compare against the same
     * strings.
     */
    public static final String ORDERS_FOR_MONTH =      PREFIX + "ordersForMonth";
    public static final String MONTH_ENTRY =           PREFIX + "monthEntry";

    public static final String ORDER_MONTH =           "orderMonth";
    public static final String ORDER_ID =              "orderId";
    public static final String CUSTOMER_ID =           "customerId";

    public static final String ORDER_MONTH_BEAN =       PREFIX + "orderMonthBean";
    /**
     * MONTH is both the request parameter name and the session key that getMonth reads, so a month
     * stored by processAction is found again on later renders.
     */
    public static final String MONTH =                  PREFIX + "month";
    public static final String DEFAULTMONTH =           PREFIX + "defaultMonth";

    public static final String NLSFILENAME =    "nls.shippingc2a";

    public static final String ACTION_NAME_PARAM = "ACTION_NAME";

    /**
     * These are request attribute names for the JSPs. PBSERVICE is set only when the lookup in
     * init succeeded.
     */
    public static final String  PBSERVICE = PREFIX + "pbService";
    public static final String  PBSERVICEAVAILABLE = PREFIX + "pbServiceAvailable";

    // -------------------------------------------  Data Members      ------------------
    // Set up the array of months.
    private static final String[]  monthString = {
                        "January", "February", "March", "April",
                        "May", "June", "July", "August",
                        "September", "October", "November", "December" };
  
    // Property broker service, if it could be looked up.
    boolean pbServiceAvailable = false; 
    /**
     * Written only in init and read-only afterwards. If the lookup fails, both keep their
     * defaults.
     */
    PropertyBrokerService pbService = null;


    //---------------------------------------------------------------------------------------
    // Method: init ()
    //---------------------------------------------------------------------------------------
    /**
     * Initialize the property broker.
     *
     **/
    public void init(PortletConfig config)
                     throws PortletException 
    {
        // super.init must run first so that getPortletContext() works for the logging in the catch
        // block below.
        super.init(config);

        try {
            InitialContext  initialContext = new InitialContext();
            String serviceName
                = "portletservice/" + PropertyBrokerService.class.getName();
            // The JNDI name is "portletservice/" followed by the fully qualified name of the
            // PropertyBrokerService interface.
            Object o = initialContext.lookup(serviceName);
            PortletServiceHome psh = (PortletServiceHome)o;
            pbService = (PropertyBrokerService)psh.getPortletService(PropertyBrokerService.class);
            // This flag is set only after the lookup, the cast and getPortletService have all
            // succeeded, so any failure leaves it false.
            pbServiceAvailable = true;
        } catch (Throwable th) {
            // Any Throwable is logged and swallowed, so init still completes and the portlet
            // renders without the broker.
            getPortletContext().log("OrderMonthPortlet could not find property broker service!");
        }
    }

    // ------------------------------------------ public methods --------------------------

    //---------------------------------------------------------------------------------------
    // Method: beginPage()
    //---------------------------------------------------------------------------------------
    /**
     * Called at the beginning of each page. Does nothing.
     */
    public void beginPage(PortletRequest request, PortletResponse portletResponse) 
    {
    }

    //---------------------------------------------------------------------------------------
    // Method: endPage()
    //---------------------------------------------------------------------------------------
    /**
     * Called at the ending of each page. Does nothing.
     */
    public void endPage(PortletRequest request, PortletResponse portletResponse)
    {
    }
  
    //---------------------------------------------------------------------------------------
    // Method: doView()
    //---------------------------------------------------------------------------------------
    /**
     * Computes the current state of the portlet and renders the content.  This method
     * determines what page of the portlet to display and maintains all the bean data required
     * by the pages to display portlet data.
     */
    public void doView(RenderRequest request, RenderResponse response) 
                       throws PortletException, IOException
    {
        getPortletContext().log("OrderMonthPortlet doView called");
        // The content type is set before any JSP include writes output.
        response.setContentType("text/html");

        // Get the last action performed if there was one.
        String action = (String)request.getPortletSession().getAttribute(ACTION_NAME);
        // The action comes from the session, not the request. It persists across renders until
        // processAction stores another value, and it is null before the first action.
        getPortletContext().log("OrderMonthPortlet action = " + action);

        // Create the OrderMonthBean in the request for the JSP's.
        OrderMonthBean bean = new OrderMonthBean();
        // The bean is stored before any dispatch so the included JSP can read it under
        // ORDER_MONTH_BEAN.
        request.setAttribute(ORDER_MONTH_BEAN, bean);

        // Provide the property broker service reference to the JSP.
        if (pbServiceAvailable) {
            // The JSPs receive the strings "true" or "false", not a Boolean.
            request.setAttribute(PBSERVICEAVAILABLE, "true");        
            request.setAttribute(PBSERVICE, pbService);        
        }
        else {
            request.setAttribute(PBSERVICEAVAILABLE, "false");        
        }

        // Generate the PortletURL's for the page.
        if (action != null && action.equals(MONTH_ENTRY)) {
            // Generate the PortletURL for the portlet
            bean.setActionURL(ShippingUtils.createSimpleActionURL(ORDERS_FOR_MONTH, response));
            // The entry form's action URL posts ORDERS_FOR_MONTH, which leads back to the order
            // list.
            getPortletContext().getRequestDispatcher("/WEB-INF/jsp/OrderMonthEntry.jsp")
                               .include(request, response);
        } else if (action == null || action.equals(ORDERS_FOR_MONTH)) {
            // A null action, as on a first render, lists orders for the resolved month. Any other
            // action value renders nothing.
            String month = getMonth(request);

            // Put the results into the bean so they can be displayed on the screen.
            Order[] orders = ShippingDB.getOrders(month);

            // Generate the PortletURL for the portlet
            bean.setActionURL(ShippingUtils.createSimpleActionURL(ORDERS_FOR_MONTH, response));

            // Render the results.
            if ((orders != null)) {
                bean.setOrders(orders);
                // The view shows the normalized month, while the error message below uses the
                // month exactly as resolved.
                bean.setMonth(ShippingDB.normalizeMonth(month));

                getPortletContext().getRequestDispatcher("/WEB-INF/jsp/OrderMonthView.jsp")
                                   .include(request, response);
            } else {
                // Only a null result counts as "no orders". An empty array still goes to the view
                // JSP.
                bean.setErrorMessage("No orders found for " + month + ".");
                getPortletContext().getRequestDispatcher("/WEB-INF/jsp/OrderMonthError.jsp")
                                   .include(request, response);
            }

        }
    }

    //---------------------------------------------------------------------------------------
    // Method: processAction ()
    //---------------------------------------------------------------------------------------
    /** 
     * This method processes the action/parameter tuple that was placed on the URL for
     * the portlet and executes the work defined by the action.
     *
     * @param request - the portlet request
     * @param response - the portlet response
     */
    public void processAction(ActionRequest request, ActionResponse response) 
    {
        getPortletContext().log("OrderMonthPortlet processAction entry");

        // Obtain the action from the request object.
        String action = request.getParameter(ACTION_NAME_PARAM);
        // A missing parameter becomes "" so the equals calls cannot throw. It matches no action,
        // so the session is left unchanged.
        if (action == null) {
            action = "";
        }

        // The month is resolved at action time and kept in the session, so later renders without a
        // month parameter reuse it.
        if (action.equals(ORDERS_FOR_MONTH)) {
            // Set the new action name.
            request.getPortletSession().setAttribute(ACTION_NAME, ORDERS_FOR_MONTH);

            // Set the month to display.
            request.getPortletSession().setAttribute(MONTH, getMonth(request));
        } else if (action.equals(MONTH_ENTRY)) {
            // Ask for user entry of a month.
            request.getPortletSession().setAttribute(ACTION_NAME, MONTH_ENTRY);
        }
    }

    //---------------------------------------------------------------------------------------
    // Method: getMonth()
    //---------------------------------------------------------------------------------------
    /**
     * Retrieve the month from the request parameters or the session.
     *
     * @param request - Portlet request object
     * @return String - returns the month string. Returns the current month if not set.
     */
    private String getMonth(PortletRequest request)
    {
        // Return the month from the request or the current month if none was passed.
        String rv = "";

        // Find the month parameter on the request, then in the session, or "this" month by default.
        String month = request.getParameter(MONTH);
        // Lookup order is the MONTH parameter, then the "defaultMonth" parameter, then the session
        // MONTH, then the current month. Blank or whitespace-only values count as missing. With
        // none set during March, this returns "March".
        if (isStringNullOrEmpty(month)) {
            month = request.getParameter("defaultMonth");
            if (isStringNullOrEmpty(month)) {
                month = (String) request.getPortletSession().getAttribute(MONTH);
                if (isStringNullOrEmpty(month)) {
                    GregorianCalendar cal = new GregorianCalendar();
                    // Calendar.MONTH is zero-based (0 = January), matching the index into
                    // monthString. It uses the default time zone and locale.
                    month = monthString[cal.get(Calendar.MONTH)];
                }
            }
        }
        // The value is not checked against monthString and is not trimmed. Any non-blank text
        // passes through unchanged.
        rv = month;
        getPortletContext().log("OrderMonthPortlet getMonth rv = " + rv);
        return rv;
    }

    //---------------------------------------------------------------------------------------
    // Method: isStringNullOrEmpty()
    //---------------------------------------------------------------------------------------
    /**
     * Checks a string for null or otherwise empty.
     * 
     * @param s
     * @return boolean - true if the string is null or contains only whitespace.
     */
    private boolean isStringNullOrEmpty(String s)
    {
        // Examples: null, "" and "   " give true; " May " gives false.
        boolean rv = true;
        if (s != null && s.trim().length() > 0) rv = false;
        return rv;
    }
}
