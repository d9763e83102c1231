package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter implementation for the ActionInformation interface.
 */
public class ActionInformationAdapter implements ActionInformation {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved." //$NON-NLS-1$
            + " US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$
    
    /** The portlet window for which the information is provided. */
    private PortletWindow window;
    /** The attributes to communicate from the calling code to the portlet. */
    private Map<String, Object> attributes;

    /**
     * Creates an action information object for the given portlet window.
     * 
     * @param window
     *            the portlet window for which the information is provided.
     */
    public ActionInformationAdapter(PortletWindow window) {
        // A null window throws IllegalStateException, not IllegalArgumentException, so callers
        // that catch only the latter will not see it. The window is never null afterwards.
        if (window == null) {
            throw new IllegalStateException("Portlet window must not be null"); //$NON-NLS-1$
        }
        this.window = window;
    }

    @Override
    public PortletWindow getPortletWindow() {
        return window;
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Returns null until setAttribute is first called. After that it returns the internal map
        // itself, so changes made by the caller affect this object.
        return attributes;
    }

    /**
     * Sets an attribute to communicate from the calling code to the portlet.
     * 
     * @param name
     *            the name of the attribute.
     * @param value
     *            the value of the attribute.
     */
    public void setAttribute(String name, Object value) {
        // The map is created lazily. A repeated name replaces the earlier value, and HashMap
        // accepts null names and values.
        if (attributes == null) {
            attributes = new HashMap<String, Object>();
        }
        attributes.put(name, value);
    }

    @Override
    public String toString() {
        return "[Action on " + window + " with " + attributes + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
