package com.ibm.wps.portlets.shipping;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * This is the Tracking portlet which uses request and response parameters to cycle between
 *    various stages of an order-tracking process.
 */
public class TrackingPortlet extends GenericPortlet
{
    // the following constant is used to set the prefix to attributes.
    private static final String PREFIX = "";

    // -------------------------------------------  String Constants      ------------------
    public static final String ACTION_NAME = PREFIX + "actionName";
    /**
     * These values are both the ACTION_NAME_PARAM value on action URLs and the ACTION_NAME value
     * kept in the session.
     */
    public static final String TRACKING_DETAILS = "trackingDetails";
    public static final String ROUTING_DETAILS = "routingDetails";
    public static final String TRACKING_ID_ENTRY = "trackingIdEntry";
    /**
     * TRACKING_ID is both the request parameter name and the session key for the current tracking
     * ID.
     */
    public static final String TRACKING_ID = PREFIX + "trackingId";
    public static final String TRACKING_DETAIL_BEAN = PREFIX + "trackingDetailBean";
    /**
     * Written to the session by processAction. This class never reads it.
     */
    public static final String CUSTOMER_NAME = PREFIX + "customerName";
    public static final String PBSERVICE = PREFIX + "pbService";
    public static final String PBSERVICEAVAILABLE = PREFIX + "pbServiceAvailable";

    public static final String ACTION_NAME_PARAM = "ACTION_NAME";

    // -------------------------------------------  Data Members      ------------------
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
            Object o = initialContext.lookup(serviceName);
            PortletServiceHome psh = (PortletServiceHome)o;
            pbService = (PropertyBrokerService)psh.getPortletService(PropertyBrokerService.class);
            // This flag is set only after every lookup step has succeeded.
            pbServiceAvailable = true;
        } catch (Throwable th) {
            // Any Throwable is logged and swallowed, so the portlet still starts without the
            // broker.
            getPortletContext().log("TrackingPortlet could not find property broker service!");
        }
    }

    //---------------------------------------------------------------------------------------
    // Method: doView()
    //---------------------------------------------------------------------------------------
    /**
     * Render the tracking portlet view.
     *
     * @param request - the PortletRequest
     * @param response - the PortletResponse
     */
    public void doView(RenderRequest request, RenderResponse response) 
                       throws PortletException, IOException
    {
        getPortletContext().log("TrackingPortlet doView entry");
        // The content type is set before any JSP include writes output.
        response.setContentType("text/html");

        // Every Exception thrown during rendering, including IOException and PortletException from
        // the includes, is logged and swallowed. The portlet then shows whatever output was
        // already written instead of failing.
        try {
            //  Get the last action performed if there was one.
            String action = (String) request.getPortletSession().getAttribute(ACTION_NAME);
            getPortletContext().log("TrackingPortlet doView entry ActionName=" + action);
    
            //  Create the TrackingDetailBean in the request for the JSP's.
            TrackingDetailBean bean = new TrackingDetailBean();
            // The bean is stored before any dispatch so the included JSP can read it.
            request.setAttribute(TRACKING_DETAIL_BEAN, bean);
    
            // Provide the property broker service reference to the JSP.
            if (pbServiceAvailable) {
                // The JSPs receive the strings "true" or "false", not a Boolean.
                request.setAttribute(PBSERVICEAVAILABLE, "true");        
                request.setAttribute(PBSERVICE, pbService);        
            }
            else {
                request.setAttribute(PBSERVICEAVAILABLE, "false");        
            }
    
            //  Generate the PortletURL's for the page.
            if (action == null || action.equals(TRACKING_ID_ENTRY)) {
                //  Generate the PortletURL for the portlet
                bean.setActionURL(ShippingUtils.createSimpleActionURL(TRACKING_DETAILS, response));
    
                //  Render the template to request the tracking ID
                getPortletContext().getRequestDispatcher("/WEB-INF/jsp/TrackingDetailEntry.jsp")
                                   .include(request, response);
            } else if(action.equals(TRACKING_DETAILS) || action.equals(ROUTING_DETAILS)) {
                //  Generate the PortletURL's for the portlet
                bean.setActionURL(ShippingUtils.createSimpleActionURL(TRACKING_DETAILS, response));
                // The tracking view gets two URLs. The main one resubmits tracking details, and
                // the second switches to the routing view.
                bean.setRoutingDetailActionURL(ShippingUtils.createSimpleActionURL(ROUTING_DETAILS,
                                               response));
    
                //  Get the tracking ID out of the session.
                String trackingId = (String) request.getPortletSession().getAttribute(TRACKING_ID);
                // The ID may be null if no action has stored one. It is passed to
                // getTrackingDetail unchanged.
                getPortletContext().log("TrackingPortlet doView: Tracking id: " + trackingId);
    
                //  Render the tracking and routing details.
                TrackingDetail trackingDetail = ShippingDB.getTrackingDetail(trackingId);
    
                // The detail is looked up again on every render rather than taken from the
                // session.
                if (trackingDetail != null) {
                    bean.setTrackingDetail(trackingDetail);
    
                    if (action.equals(TRACKING_DETAILS)) {
                        getPortletContext().getRequestDispatcher("/WEB-INF/jsp/TrackingView.jsp")
                                           .include(request, response);
                    } else if (action.equals(ROUTING_DETAILS)) {
                        // Only a null segment array shows the error. An empty array still renders
                        // RoutingView.
                        if (trackingDetail.getRouteSegments() != null) {
                            getPortletContext().getRequestDispatcher("/WEB-INF/jsp/RoutingView.jsp")
                                               .include(request, response);
                        } else {
                            bean.setErrorMessage("Route for tracking Id " + trackingId + " not found.");
                            getPortletContext().getRequestDispatcher("/WEB-INF/jsp/TrackingDetailError.jsp")
                                               .include(request, response);
                        }
                    }
                } else {
                    // The message shows the ID as stored, which may be "null".
                    bean.setErrorMessage("Tracking Id " + trackingId + " not found.");
                    getPortletContext().getRequestDispatcher("/WEB-INF/jsp/TrackingDetailError.jsp")
                                       .include(request, response);
                }
            }
        } catch (Exception e) {
            getPortletContext().log("TrackingPortlet doView: Exception thrown", e);
        }
        getPortletContext().log("TrackingPortlet doView exit");
    }

    //---------------------------------------------------------------------------------------
    // Method: processAction ()
    //---------------------------------------------------------------------------------------
    /**
     * Process the action method from the request.
     *
     * @param request - the PortletRequest
     * @param response - the PortletResponse
     */
    public void processAction(ActionRequest request, ActionResponse response) 
    {
        getPortletContext().log("TrackingPortlet processAction entry");

        // get the action.
        String action = request.getParameter(ACTION_NAME_PARAM);
        // A missing parameter becomes "" so the equals calls cannot throw. It matches no action,
        // but the timestamp below is still updated.
        if (action == null) {
            action = "";
        }

        // set the last modified date.
        ShippingUtils.setLastModified(request);

        getPortletContext().log("TrackingPortlet processAction entry ActionName=" + action);

        // The last-modified time above has already been updated for every action, including
        // unrecognized ones.
        if (action.equals(TRACKING_DETAILS)) {
            //  Get the tracking ID and put it into the session
            request.getPortletSession().setAttribute(ACTION_NAME, TRACKING_DETAILS);

            String trackingId = request.getParameter(TRACKING_ID);
            // Under the Portlet API, a null parameter stored here has the same effect as removing
            // the attribute.
            request.getPortletSession().setAttribute(TRACKING_ID, trackingId);
            getPortletContext().log("TrackingPortlet processAction TrackingId=" + trackingId);

            // The detail is looked up here only to copy the customer name into the session. doView
            // looks it up again.
            TrackingDetail trackingDetail = ShippingDB.getTrackingDetail(trackingId);
            if (trackingDetail != null) {
                // If the lookup finds nothing, CUSTOMER_NAME keeps the value from an earlier
                // action.
                request.getPortletSession().setAttribute(CUSTOMER_NAME, trackingDetail.getCustomerName());
                getPortletContext().log("TrackingPortlet processAction CustomerName=" + trackingDetail.getCustomerName());
            }
        } else if (action.equals(ROUTING_DETAILS)) {
            request.getPortletSession().setAttribute(ACTION_NAME, ROUTING_DETAILS);

            //  Get the tracking ID and put it into the session
            String trackingId = request.getParameter(TRACKING_ID);
            // No lookup happens here, so CUSTOMER_NAME keeps its previous value.
            request.getPortletSession().setAttribute(TRACKING_ID, trackingId);
        } else if (action.equals(TRACKING_ID_ENTRY)) {
            // Only ACTION_NAME changes. The stored tracking ID is kept.
            request.getPortletSession().setAttribute(ACTION_NAME, TRACKING_ID_ENTRY);
        }

        getPortletContext().log("TrackingPortlet processAction exit");
    }

    
    //---------------------------------------------------------------------------------------
    // Method:  getLastModified()
    //---------------------------------------------------------------------------------------
    public long getLastModified(PortletRequest request) {
        // Returns the time of the last processAction in this session, or -1 if there has been
        // none.
        return ShippingUtils.getLastModified(request);
    }
}
