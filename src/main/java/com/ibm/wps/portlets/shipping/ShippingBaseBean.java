/*
 * Holds the data a portlet's doView passes to its JSPs: the action URL that forms post back to,
 * and an error message. The portlets create a new bean for each render, store it as a request
 * attribute, and set the action URL before including the JSP. Subclasses add page-specific data
 * such as tracking details.
 */
package com.ibm.wps.portlets.shipping;

import javax.portlet.PortletURL;

/**
 * Helper bean for storing data from backend for portlet.
 * 
 */
public class ShippingBaseBean
{
    /**
     * Null until setActionURL is called, so getActionURLWithParam must not run before that.
     */
    private PortletURL actionURL = null;
    private String errorMsg;

    // -------------------------------------------  Methods      ------------------

    //---------------------------------------------------------------------------------------
    // Method:  setActionURL()
    //---------------------------------------------------------------------------------------
    public void setActionURL(PortletURL actionURL)
    {
        this.actionURL = actionURL;
    }

    //---------------------------------------------------------------------------------------
    // Method:  getActionURL()
    //---------------------------------------------------------------------------------------
    public PortletURL getActionURL()
    {
        return this.actionURL;
    }

    //---------------------------------------------------------------------------------------
    // Method:  getActionURLWithParam()
    //---------------------------------------------------------------------------------------
    public PortletURL getActionURLWithParam(String name, String value)
    {
        // Changes the stored URL itself, so the parameter also appears on anything later returned
        // by getActionURL, and a repeated name replaces the earlier value.
        this.actionURL.setParameter(name, value);
        return this.actionURL;
    }

    //---------------------------------------------------------------------------------------
    // Method:  setErrorMessage()
    //---------------------------------------------------------------------------------------
    public void setErrorMessage(String errorMsg)
    {
        // The portlets set this only on their not-found paths, for example "No orders found for
        // March.", before including an error JSP.
        this.errorMsg = errorMsg;
    }

    //---------------------------------------------------------------------------------------
    // Method:  getErrorMessage()
    //---------------------------------------------------------------------------------------
    public String getErrorMessage()
    {
        return this.errorMsg;
    }
}
