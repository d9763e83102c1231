/*
 * Holds an int state in the portlet session under spf_SessionState; the inherited set stores it
 * and get reads it back.
 */
package com.ibm.wps.standard.struts.attributes;

import javax.portlet.PortletRequest;

public class SessionStateAttribute extends PortletSessionAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
    private static final String ATTRIBUTE_NAME = "spf_SessionState";

    private int m_state;

    public SessionStateAttribute(int state) {
        m_state = state;
    }

    public int getState() {
        return m_state;
    }

    public static SessionStateAttribute get(PortletRequest request) {
        // Returns null when no entry exists; a value of another type under this name would make
        // the cast throw ClassCastException.
        return (SessionStateAttribute) getAttribute(request, ATTRIBUTE_NAME);
    }

    public String toString() {
        return Integer.toString(m_state);
    }

    protected String getAttributeName() {
        return ATTRIBUTE_NAME;
    }
}
