package com.ibm.wps.portlets.struts.attributes;

import javax.servlet.http.HttpServletRequest;

/**
 * The Struts action key of a legacy portlet request: the encoded path that the action URL carried
 * in the request parameter "spf_strutsAction".
 */
public class ActionKeyAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";
    private static final String ATTRIBUTE_NAME = "spf_strutsAction";

    private String m_value;

    public ActionKeyAttribute(String value) {
        m_value = value;
    }

    public String getValue() {
        return m_value;
    }

    /** The request's action key, or null when the request carries none. */
    public static ActionKeyAttribute get(HttpServletRequest request) {
        String value = request.getParameter(ATTRIBUTE_NAME);
        return value == null ? null : new ActionKeyAttribute(value);
    }

    public String toString() {
        return m_value;
    }
}
