package com.ibm.wps.portlets.shipping;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;

/**
 * Class which contains static utility routines which may be used by other portlet
 *    helper classes.
 */
public class ShippingUtils 
{
    // Our portlet prefix to avoid collisions.
    private static final String SHIPPING_PREFIX = "SHIPPING";
    /**
     * Session key for the timestamp, so each portlet session keeps its own value.
     */
    private static final String LAST_MODIFIED = SHIPPING_PREFIX + "lastModified";

    public static final String NAMESPACE = "http://c2a.example/wps/c2a/examples/shipping";
    /**
     * Must equal ACTION_NAME_PARAM in the portlets, because their processAction reads the action
     * under this parameter name.
     */
    public static final String ACTION_NAME_PARAM = "ACTION_NAME";

    //---------------------------------------------------------------------------------------
    // Method: createActionURI()
    //---------------------------------------------------------------------------------------
    /**
     * This method returns an empty action URI.
     * 
     * @param s
     * @return String
     */
    public static String createActionURI(String s, PortletResponse response) {

        return new String();
    }

    //---------------------------------------------------------------------------------------
    // Method: createSimpleActionURL()
    //---------------------------------------------------------------------------------------
    /**
     * This method returns a PortletURL that performs a simple action
     * 
     * @return PortletURL
     */
    public static PortletURL createSimpleActionURL(String actionName, RenderResponse response) {
        // Create the URL and then add the parameters to it.
        PortletURL newURL = response.createActionURL();
        // The URL carries only the action name. Any other values have to be added later, for
        // example through getActionURLWithParam.
        newURL.setParameter(ShippingUtils.ACTION_NAME_PARAM, actionName);

        return newURL;
    }
 
    //---------------------------------------------------------------------------------------
    // Method: setLastModified()
    //---------------------------------------------------------------------------------------
    /**
     * This method sets the last modified date for the portlet.
     * 
     * @param request - the PortletRequest object
     */
    public static void setLastModified(PortletRequest request)
    {
        // Stores milliseconds since the epoch, boxed as a Long because getLastModified casts the
        // attribute to Long. Only this method writes the key.
        request.getPortletSession()
               .setAttribute(LAST_MODIFIED, new Long(System.currentTimeMillis()));
    }

    //---------------------------------------------------------------------------------------
    // Method: getLastModified()
    //---------------------------------------------------------------------------------------
    /**
     * This method gets the last modified date for the portlet, or -1 if it was never set.
     * 
     * @param request - the PortletRequest object
     */
    public static long getLastModified(PortletRequest request)
    {
        // Stays -1 when the session has no timestamp yet.
        long rv = -1;
        Long req = (Long) request.getPortletSession().getAttribute(LAST_MODIFIED);
        if (req != null) {
            rv = req.longValue();
        }

        return rv;
    }
}
