package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for ActionInformation.
 *
 * @see com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation
 */
public class ActionInformationAdapter implements ActionInformation
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
    
    private Map<String, Object> attributes;

    private PortletWindow window;

    /**
     * Rejects a null window, so getPortletWindow never returns null.
     */
    public ActionInformationAdapter( final PortletWindow wnd )
    {
        if (wnd == null) throw new IllegalStateException("Portlet window must not" +
                                                         " be null");
        window = wnd;
    }

    /**
     * Get the portlet window.
     *
     * @return  The portlet window.
     */
    public PortletWindow getPortletWindow()
    {
        return window;
    }

    /**
     * Get the attributes map.
     *
     * @return The attributes
     */
    public Map<String, Object> getAttributes()
    {
        // Null until the first setAttribute call, as the interface allows. Callers get the live
        // map, not a copy.
        return attributes;
    }

    /**
     * Set an attribute.
     *
     * @param  key    The attribute key.
     * @param  value  The attribute value.
     */
    public void setAttribute( String key, Object value )
    {
        // The map is created lazily, so an action without attributes allocates nothing. A repeated
        // key replaces the earlier value.
        if (attributes == null) attributes = new HashMap<String, Object>();
        attributes.put(key, value);
    }

    /**
     * Return a string representation.
     *
     * @return The string
     */
    public String toString()
    {
        // Prints "null" for the attributes when none were set.
        return "[Action on " + window + " with " + attributes + "]";
    }
}
