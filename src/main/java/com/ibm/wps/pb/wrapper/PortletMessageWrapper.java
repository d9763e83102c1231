/*
 * Implements a portlet message as a fixed text string plus a name-to-value attribute map that
 * callers can add to, read, remove from and empty.
 */
package com.ibm.wps.pb.wrapper;

import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletMessage;

public class PortletMessageWrapper implements PortletMessage {

    // Copyright statement
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Traders, 5724-E76 and 5724-E77, (C) Copyright Northwind Traders 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

    private String message = null;

    /**
     * Backed by HashMap, so null names and values are accepted, and setting an existing name
     * replaces its earlier value.
     */
    private HashMap map = new HashMap();

    /**
     * Constructor
     * @param message
     */
    public PortletMessageWrapper(String message) {
        this.message = message;
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletMessage#getMessage()
     */
    public String getMessage() {
        return message;
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletMessage#setAttribute(java.lang.String, java.lang.Object)
     */
    public void setAttribute(String name, Object value) {
        map.put(name, value);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletMessage#getAttribute(java.lang.String)
     */
    public Object getAttribute(String name) {
        // Returns null both for a name never set and for one set to null, so the two cases can't
        // be told apart here.
        return map.get(name);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletMessage#removeAttribute(java.lang.String)
     */
    public void removeAttribute(String name) {
        map.remove(name);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletMessage#clearAttributes()
     */
    public synchronized void clearAttributes() {
        // Removes every attribute; the message text given to the constructor is kept.
        map.clear();
    }

}
